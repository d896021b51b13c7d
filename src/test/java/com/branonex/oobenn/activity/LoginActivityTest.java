/*
 * Drives LoginActivity over real HTTP against the server that LocalBackend starts, with RestClient
 * pointed at it. setUp registers "dana" with password "secret1234" before each test. The login
 * helper types into the bound fields and clicks the button. The reply comes back on a network
 * thread and is then posted to the main looper, so the tests wait with LocalBackend.idleUntil.
 */
package com.branonex.oobenn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.branonex.oobenn.LocalBackend;
import com.branonex.oobenn.R;
import com.branonex.oobenn.retrofit.RestClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        // execute() is synchronous, so the account exists before any click. If "dana" is already
        // registered, the server answers "Username already taken." and keeps the existing account,
        // which has the same password.
        RestClient.get().signup("dana", "Dana Example", "secret1234", "dana@example.com", "Female", "1", "2", "1990").execute();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void login(String username, String password) {
        activity.edtUsername.setText(username);
        activity.edtPassword.setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        // One idle runs the click handler and its synchronous steps; the server's answer arrives
        // later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightPasswordOpensWebview() throws Exception {
        login("dana", "secret1234");
        // The activity finishes only on status "1", so isFinishing marks the moment the success
        // path is complete.
        LocalBackend.idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login successful.", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress dialog from loginUser, which must be dismissed once
        // the reply is handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        login("dana", "wrong-password");
        // The failure path does not finish the activity, so the wait is for any toast instead.
        LocalBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFieldShowsErrorAndSendsNothing() {
        login("", "secret1234");
        assertEquals(activity.getString(R.string.empty_username), activity.edtUsername.getError());

        login("dana", "");
        assertEquals(activity.getString(R.string.empty_password), activity.edtPassword.getError());
        // The empty password takes the focus, the second branch of the check.
        assertTrue(activity.edtPassword.hasFocus());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
