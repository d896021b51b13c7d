/*
 * Checks the two login fields, then posts them through RestClient's login call together with the
 * device's ANDROID_ID and the fixed platform string "android", with a progress dialog showing
 * until the server replies. ButterKnife fills edtUsername and edtPassword in onCreate and routes
 * the button's click to onViewClicked, which calls loginUser only when both fields are non-empty.
 * The JSON reply's "status" field decides the outcome, and its "message" field is shown in a toast
 * whether login succeeds or fails. A network failure or an unreadable reply gives one generic
 * toast instead.
 */
package com.branonex.oobenn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.branonex.oobenn.R;
import com.branonex.oobenn.retrofit.RestClient;
import com.branonex.oobenn.util.ProgressDialogHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: sends the username and password to the login endpoint and moves to
 * WebviewActivity when the server reports success.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.edtUsername)
    EditText edtUsername;
    @BindView(R.id.edtPassword)
    EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ButterKnife.bind must come after setContentView because it looks the views up in the
        // inflated layout; until it runs, both fields are null.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLogin)
    public void onViewClicked() {
        // Both values are trimmed, so a field holding only spaces counts as empty, and the
        // password sent never has leading or trailing spaces.
        String username = edtUsername.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        // The username is checked first, so when both fields are empty only the username gets the
        // error and the focus. Each return stops before loginUser, so no dialog or request is
        // made.
        if(username.equals("")){
            edtUsername.setError(getString(R.string.empty_username));
            edtUsername.requestFocus();
            return;
        }else if(password.equals("")){
            edtPassword.setError(getString(R.string.empty_password));
            edtPassword.requestFocus();
            return;
        }
        loginUser(username, password);
    }

    private void loginUser(String username, String password){

        // Both callback paths, onResponse and onFailure, dismiss this dialog first, so it never
        // outlives the request.
        ProgressDialogHelper.showProgress(this);

        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RestClient.get().login(username, password, deviceId, "android").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                ProgressDialogHelper.dismissProgress();
                try{
                    // For a non-2xx reply such as HTTP 400, Retrofit's body() is null, so this
                    // line throws and the catch below shows the generic toast. A reply without
                    // "status" or "message" ends up in the same catch.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // As on sign-up, only status "1" counts as success.
                    if(jsonObject.getString("status").equals("1")){
                        Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                        startActivity(intent);
                        Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        // finish() after startActivity takes this screen off the back stack, so
                        // Back from WebviewActivity does not return to the login form.
                        finish();
                    }else{
                        // On any status other than "1" the screen stays open with the typed values
                        // kept, and only the server's message is shown.
                        Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Reached on transport errors such as an unreachable server, where no HTTP reply
                // exists to read a message from.
                ProgressDialogHelper.dismissProgress();
                Toast.makeText(LoginActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
