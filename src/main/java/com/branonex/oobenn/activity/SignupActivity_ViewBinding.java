/*
 * Connects SignupActivity's annotated fields and click method to the views of its layout. The
 * constructor looks each view up by ID in the given root, casts it to the field's type and assigns
 * it; the four views named in @OnClick also get a listener that forwards to onViewClicked, and
 * those views are kept so unbind can detach their listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.branonex.oobenn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branonex.oobenn.R;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SignupActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View viewEdtUsername;

  private View viewTvBirthdate;

  private View viewBtnSignup;

  private View viewTvLogin;

  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error Utils raises when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.edtUsername, "field 'edtUsername' and method 'onViewClicked'");
    target.edtUsername = Utils.castView(view, R.id.edtUsername, "field 'edtUsername'", EditText.class);
    viewEdtUsername = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.edtFullname = Utils.findRequiredViewAsType(source, R.id.edtFullname, "field 'edtFullname'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtComPassword = Utils.findRequiredViewAsType(source, R.id.edtComPassword, "field 'edtComPassword'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBirthdate, "field 'tvBirthdate' and method 'onViewClicked'");
    target.tvBirthdate = Utils.castView(view, R.id.tvBirthdate, "field 'tvBirthdate'", EditText.class);
    viewTvBirthdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.radioGender, "field 'radioGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnSignup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btnSignup, "field 'btnSignup'", Button.class);
    viewBtnSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtFullname = null;
    target.edtPassword = null;
    target.edtComPassword = null;
    target.edtEmail = null;
    target.tvBirthdate = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.radioGender = null;
    target.btnSignup = null;
    target.tvLogin = null;

    // Detaching the listeners stops these views from calling back into the activity.
    viewEdtUsername.setOnClickListener(null);
    viewEdtUsername = null;
    viewTvBirthdate.setOnClickListener(null);
    viewTvBirthdate = null;
    viewBtnSignup.setOnClickListener(null);
    viewBtnSignup = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
