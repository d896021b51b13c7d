/*
 * Calls the login, logout and forgotPw endpoints synchronously against the local backend, after
 * putting account "carl" straight into its accounts map. Logout passes the token from the login
 * reply, so it succeeds only while the server still holds that token. The forgot-password e-mail
 * matches the seeded "regemail".
 */
package com.branonex.oobenn.retrofit;

import static org.junit.Assert.assertEquals;

import com.branonex.oobenn.LocalBackend;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Test
    public void loginLogoutAndForgotPasswordReachServer() throws Exception {
        LocalBackend.start().accounts.put("carl", Map.of("password", "secret1234", "regemail", "carl@example.com"));

        // execute() runs on the test thread and returns the reply directly, so no looper idling is
        // needed.
        JsonObject login = RestClient.get().login("carl", "secret1234", "device", "android").execute().body().getAsJsonObject();
        assertEquals("1", login.get("status").getAsString());

        String token = login.get("token").getAsString();
        assertEquals("1", RestClient.get().logout(token).execute().body().getAsJsonObject().get("status").getAsString());

        JsonObject forgot = RestClient.get().forgotPw("carl@example.com").execute().body().getAsJsonObject();
        assertEquals("Password reset mail sent.", forgot.get("message").getAsString());
    }
}
