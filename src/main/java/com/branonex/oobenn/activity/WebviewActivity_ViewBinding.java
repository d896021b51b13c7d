/*
 * Binds WebviewActivity's bottom navigation bar and toolbar title by ID, using the window's decor
 * view as root in the one-argument constructor; unbind clears both fields and throws
 * IllegalStateException if called a second time.
 */
package com.branonex.oobenn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.branonex.oobenn.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing ID makes the binding fail instead of leaving the
    // field null.
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigation = null;
    target.tvToolbarTitle = null;
  }
}
