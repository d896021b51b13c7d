/*
 * Collects sign-up details from a form, checks them in a fixed order and sends them to the server
 * through RestClient's signup call. onCreate binds the views with ButterKnife, wires the gender
 * listener and gives each input a focus listener that swaps its left icon between a blue and a
 * plain version. The date picker and radio-group callbacks store the birth date parts and gender
 * in fields that registerUser later sends. A reply whose "status" is "1" opens LoginActivity and
 * closes this screen; any other status only shows the server's message.
 */
package com.branonex.oobenn.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.branonex.oobenn.R;
import com.branonex.oobenn.retrofit.AppUtils;
import com.branonex.oobenn.retrofit.RestClient;
import com.branonex.oobenn.util.DateTimeUtils;

import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {

    /**
     * ButterKnife assigns these fields from the generated SignupActivity_ViewBinding, which is why
     * they are package-visible rather than private.
     */
    @BindView(R.id.btnSignup)
    Button btnSignup;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * Built in ProgressDialogSetup during onCreate; registerUser shows it and both network
     * callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.edtUsername)
    EditText edtUsername;
    @BindView(R.id.edtFullname)
    EditText edtFullname;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtComPassword)
    EditText edtComPassword;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.tvBirthdate)
    EditText tvBirthdate;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.radioGender)
    RadioGroup radioGender;
    private RadioButton radioSexButton;

    /**
     * Birth date parts as decimal strings without zero padding, filled only by the date picker
     * callback; the month is 1-based, so 5 March 1990 gives "5", "3" and "1990".
     */
    private String datevalue;
    private String monthvalue;
    private String yearvalue;
    /**
     * Display text of the checked gender button, set by the listener from initialization; it stays
     * null until a button is checked, and ValidateData rejects that through TextUtils.isEmpty.
     */
    private String genderValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and fails on any required view it cannot find.
        ButterKnife.bind(this);

        // Needs radioGender, so it can only run after the bind above.
        initialization();
        ProgressDialogSetup();



        // Gaining focus also opens the date picker, so moving into the field shows it; a tap on
        // the field while it already has focus reaches onViewClicked instead.
        tvBirthdate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    selectBirthDate();
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_birthday_blue));
                    tvBirthdate.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }else{
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_birthday));
                    tvBirthdate.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }
            }
        });

        // Same pattern for the other inputs: the blue icon while focused, the plain one otherwise,
        // with the top, right and bottom slots left empty.
        edtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_profile_blue));
                    edtUsername.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }else{
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_profile));
                    edtUsername.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }
            }
        });
        edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_password_blue));
                    edtPassword.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }else{
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_password));
                    edtPassword.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }
            }
        });
        // The confirm field reuses the password icons.
        edtComPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_password_blue));
                    edtComPassword.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }else{
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_password));
                    edtComPassword.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }
            }
        });
        edtFullname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_fullname_blue));
                    edtFullname.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }else{
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_fullname));
                    edtFullname.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }
            }
        });

        edtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_email_blue));
                    edtEmail.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }else{
                    final Drawable newdrawable = DrawableCompat.wrap(getDrawable(R.drawable.ic_email));
                    edtEmail.setCompoundDrawablesWithIntrinsicBounds(newdrawable, null, null, null);
                }
            }
        });


    }

    private void initialization() {

        // Fires only when the checked button changes, and stores the button's visible label, so
        // the server receives whatever text the layout shows for it.
        radioGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An ID with no case, such as -1 after the group is cleared, leaves genderValue
                // unchanged.
                switch(checkedId)
                {
                    case R.id.rbMale:
                        genderValue = rbMale.getText().toString();
                        break;

                    case R.id.rbFemale:
                        genderValue = rbFemale.getText().toString();
                        break;
                }
            }
        });
    }


    @OnClick({R.id.tvLogin, R.id.btnSignup,R.id.tvBirthdate, R.id.edtUsername})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // Finishing here keeps the back button from returning to the sign-up form from the
                // login screen.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btnSignup:
                // Sends the request only after every check passes.
                ValidateData();
                break;

            case R.id.tvBirthdate:
                selectBirthDate();
                break;
        }
    }


    private void selectBirthDate() {

        // The picker opens on today's date.
        final DateTimeUtils dateTimeUtils = new DateTimeUtils();
        final Calendar mCalendar = Calendar.getInstance();
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int month = mCalendar.get(Calendar.MONTH);
        int year = mCalendar.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based, the same convention the picker uses, so it is passed
        // unchanged.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yearSelected, int monthSelected, int daySelected) {
                // Adding 1 makes the month 1-based: year 1990, month 2, day 5 give "1990/3/5",
                // which goes with the "yyyy/MM/dd" and "dd-MMM-yyyy" patterns to changeDateFormat
                // for the displayed text.
                tvBirthdate.setText(dateTimeUtils.changeDateFormat(yearSelected + "/" + (monthSelected + 1) + "/" + daySelected, "yyyy/MM/dd", "dd-MMM-yyyy"));
                mCalendar.set(Calendar.DAY_OF_MONTH, daySelected);
                mCalendar.set(Calendar.MONTH, monthSelected);
                mCalendar.set(Calendar.YEAR, yearSelected);
                // These strings, not the displayed text, are what registerUser sends, so the shown
                // date is never parsed back.
                yearvalue = String.valueOf(yearSelected);
                datevalue = String.valueOf(daySelected);
                monthvalue = String.valueOf(monthSelected + 1);
            }

        }, year, month, day);

        // Today's time becomes the picker's maximum date, which rules out future birthdays.
        Calendar maxCalendar = Calendar.getInstance();
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Shows the progress dialog and queues the call asynchronously; Retrofit on Android delivers
     * both callbacks on the main thread, which lets them touch views and show toasts directly.
     */
    private void registerUser(){

        progressDialog.show();

        // The arguments go in this order: username, full name, password, email, gender, day, month
        // and year; the text fields are trimmed, while gender and date parts are sent as stored.
        RestClient.get().signup(edtUsername.getText().toString().trim(), edtFullname.getText().toString().trim(),
                edtPassword.getText().toString().trim(), edtEmail.getText().toString().trim(), genderValue,
                datevalue, monthvalue, yearvalue).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Dismissing first closes the dialog on every path, including the exception path
                // below.
                progressDialog.dismiss();
                try{
                    // A null body, for example on an HTTP error, throws here; the catch below
                    // then tells the user that the request failed.
                    Log.e("Register res ", response.body().toString());
                    // The Gson element is turned back into JSON text and parsed with org.json;
                    // getString throws JSONException when "status" or "message" is missing, and
                    // the catch handles that.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // Android's org.json getString converts a number to text, so both 1 and "1" in
                    // the reply count as success.
                    if(jsonObject.getString("status").equals("1")){
                        Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // The toast shows the server's message, even after the screen has been
                        // finished.
                        Toast.makeText(SignupActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(SignupActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(SignupActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Runs when no HTTP response arrives at all, such as on a network error; HTTP
                // error codes arrive in onResponse instead.
                progressDialog.dismiss();
                Toast.makeText(SignupActivity.this, "somthing", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Checks username, full name, email, password, confirmation, birth date and gender in that
     * order and stops at the first failure, so only one field shows an error and takes focus.
     */
    private void ValidateData() {

        if(!ValidateUsername(edtUsername)){
            return;
        }else if(!ValidateFullname(edtFullname)){
            return;
        }else if(!ValidateEmail(edtEmail)){
            return;
        }else if(!ValidatePassword(edtPassword)){
            return;
        }else if(!validateConfirmPassword()){
            return;
        }else if(tvBirthdate.getText().toString().trim().equals("")) {
            tvBirthdate.setError(getString(R.string.empty_birthdate));
            tvBirthdate.requestFocus();
            return;
        }else if(TextUtils.isEmpty(genderValue)){
            // A radio group has no error text of its own, so the missing gender is reported in a
            // dialog.
            AppUtils.showMsgDialog("Please select gender." , this);
            return;
        }
        registerUser();

    }
    /**
     * Each Validate helper sets the field's error and moves focus there before returning false.
     */
    private boolean ValidateUsername(EditText username){
        if(username.getText().toString().trim().equals("")){
            username.setError(getString(R.string.empty_username));
            username.requestFocus();
            return false;
        }
        return true;
    }

    private boolean ValidateFullname(EditText fullname){
        if(fullname.getText().toString().trim().equals("")){
            fullname.setError(getString(R.string.empty_fullname));
            fullname.requestFocus();
            return false;
        }
        return true;
    }

    private boolean ValidateEmail(EditText account_email){
        if(account_email.getText().toString().trim().equals("")){
            account_email.setError(getString(R.string.empty_email));
            account_email.requestFocus();
            return false;
        }else if(!Patterns.EMAIL_ADDRESS.matcher(account_email.getText().toString().trim()).matches()){
            account_email.setError(getString(R.string.invalid_email));
            account_email.requestFocus();
            return false;
        }

        return true;
    }
    private boolean ValidatePassword(EditText account_pwd){
        if(account_pwd.getText().toString().trim().equals("")){
            account_pwd.setError(getString(R.string.empty_password));
            account_pwd.requestFocus();
            return false;
        }else if(account_pwd.getText().toString().trim().length() < 9){
            account_pwd.setError(getString(R.string.min_pwd));
            account_pwd.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks for empty text, then a length of 9 to 30 on the untrimmed text, then equality of the
     * trimmed confirmation and password; for example "password1 " is 10 characters, passes the
     * range and trims to "password1".
     */
    private boolean validateConfirmPassword() {

        // Take EditText value in String
        String confirmPassword = edtComPassword.getText().toString().trim();

        if (edtComPassword.getText().toString().trim().isEmpty()) {

            edtComPassword.setError(getResources().getString(R.string.errConfirmPasswordRequired));

            // mutate gives this field's background its own drawable state, so the filter does not
            // spread to other views sharing the same drawable.
            edtComPassword.getBackground().mutate().setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent), PorterDuff.Mode.SRC_ATOP);
            edtComPassword.requestFocus();
            return false;
        } else if (edtComPassword.getText().toString().length() < 9 || edtComPassword.getText().toString().length() > 30) {

            edtComPassword.setError(getResources().getString(R.string.errConPasswordRange));

            edtComPassword.getBackground().mutate().setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent), PorterDuff.Mode.SRC_ATOP);
            edtComPassword.requestFocus();

            return false;
        } else {

            // Take EditText value in String
            String password = edtPassword.getText().toString().trim();

            if (!password.equals(confirmPassword)){
                edtComPassword.setError(getResources().getString(R.string.errConfirmPasswordMismatch));

                edtComPassword.getBackground().mutate().setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent),  PorterDuff.Mode.SRC_ATOP);
                edtComPassword.requestFocus();
                return false;
            }else {
                edtComPassword.getBackground().mutate().setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent), PorterDuff.Mode.SRC_ATOP);
                return true;
            }
        }
    }
    /**
     * Built once in onCreate and reused by every registerUser call.
     */
    private void ProgressDialogSetup() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Being cancelable lets the back button hide the dialog, but the queued request keeps
        // running and its callbacks still fire.
        progressDialog.setCancelable(true);
    }



}
