/*
 * Exercises SignupActivity's form through its bound fields against the local backend. Tests read
 * that server's in-memory accounts map directly to see which fields a request carried. fillForm
 * completes every field: it picks 5 January 2000 in the date dialog and chooses male. Tests cover
 * a successful sign-up that opens LoginActivity, a username the server refuses, a request it
 * rejects with HTTP 400, the order of the form checks, and the login link. Server replies are
 * awaited with LocalBackend.idleUntil, while plain clicks need only one idle of the main looper.
 */
package com.branonex.oobenn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branonex.oobenn.LocalBackend;
import com.branonex.oobenn.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private BackendStub backend;
    /**
     * The controller is kept so that a test can recreate the activity as a configuration change
     * would.
     */
    private ActivityController<SignupActivity> controller;
    private SignupActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start();
        controller = Robolectric.buildActivity(SignupActivity.class).setup();
        activity = controller.get();
    }

    private void click(TextView view) {
        view.performClick();
        // Idling lets the work that the click posted to the main looper run, such as showing a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fillForm(String username) {
        activity.edtUsername.setText(username);
        activity.edtFullname.setText("Ann Example");
        activity.edtEmail.setText(username + "@example.com");
        activity.edtPassword.setText("secret1234");
        activity.edtComPassword.setText("secret1234");
        // Clicking the birthdate opens a DatePickerDialog, which then becomes ShadowDialog's
        // latest dialog.
        click(activity.tvBirthdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in updateDate count from zero, so (2000, 0, 5) is 5 January 2000. It should show
        // as "05-Jan-2000" and be sent as birth_day "5", birth_month "1", birth_year "2000".
        picker.updateDate(2000, 0, 5);
        // Pressing the positive button is what hands the picked date to the activity's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.rbMale.setChecked(true);
    }

    @Test
    public void signupReachesServerAndOpensLogin() throws Exception {
        fillForm("ann");
        assertEquals("05-Jan-2000", activity.tvBirthdate.getText().toString());

        click(activity.btnSignup);
        // The activity finishes only after a successful reply, so this waits for the whole success
        // path.
        LocalBackend.idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
        // The map holds the raw form fields the server received. These asserts check what the app
        // sent: gender "Male" from the radio button, and date parts without leading zeros, with a
        // one-based month.
        Map<String, String> account = backend.accounts.get("ann");
        assertEquals("Ann Example", account.get("fullname"));
        assertEquals("Male", account.get("gender"));
        assertEquals("5", account.get("birth_day"));
        assertEquals("1", account.get("birth_month"));
        assertEquals("2000", account.get("birth_year"));
    }

    @Test
    public void takenUsernameShowsServerMessageAndKeepsForm() throws Exception {
        // An entry already under "taken" makes the server's putIfAbsent fail, so it answers status
        // "0" with "Username already taken.".
        backend.accounts.put("taken", Map.of("username", "taken"));
        fillForm("taken");

        click(activity.btnSignup);
        LocalBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Username already taken.", ShadowToast.getTextOfLatestToast());
        // A refused sign-up must leave the form open: the activity is not finishing and no
        // activity is started.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverErrorShowsMessageAndKeepsForm() throws Exception {
        fillForm("eve");
        // Turning the phone keeps the fields on screen but loses the picked date's values, so the
        // request goes without them and the server answers HTTP 400 with no body for Retrofit.
        controller.recreate();
        // After recreate the controller holds a new activity instance, so the reference is read
        // again before clicking.
        activity = controller.get();

        click(activity.btnSignup);
        LocalBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);

        // A 400 reply has no body for Retrofit, so the app falls back to the generic toast rather
        // than a server message.
        assertEquals("Something went wrong, please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The server rejected the request before storing it, so no account exists for "eve".
        assertFalse(backend.accounts.containsKey("eve"));
    }

    @Test
    public void checksStopAtFirstFailure() {
        // On an empty form only the username gets an error, and the full name's error stays null,
        // showing that the checks stop at the first failure.
        click(activity.btnSignup);
        assertEquals(activity.getString(R.string.empty_username), activity.edtUsername.getError());
        assertNull(activity.edtFullname.getError());

        activity.edtUsername.setText("bob");
        activity.edtFullname.setText("Bob Example");
        // An address without "@" is expected to fail the e-mail check.
        activity.edtEmail.setText("bob-at-example");
        click(activity.btnSignup);
        assertEquals(activity.getString(R.string.invalid_email), activity.edtEmail.getError());

        activity.edtEmail.setText("bob@example.com");
        // Eight letters plus a trailing space are expected to fail the length check, while the
        // ten-character "secret1234" below passes it.
        activity.edtPassword.setText("secret12 ");
        click(activity.btnSignup);
        assertEquals(activity.getString(R.string.min_pwd), activity.edtPassword.getError());

        activity.edtPassword.setText("secret1234");
        // The confirmation differs by one trailing character, and the error goes on the
        // confirmation field, not the password.
        activity.edtComPassword.setText("secret12345");
        click(activity.btnSignup);
        assertEquals(activity.getString(R.string.errConfirmPasswordMismatch), activity.edtComPassword.getError());

        activity.edtComPassword.setText("secret1234");
        // Setting the text directly skips the picker but passes the birthdate check. The missing
        // gender is then reported in an AlertDialog rather than as a field error.
        activity.tvBirthdate.setText("05-Jan-2000");
        click(activity.btnSignup);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please select gender.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No check-failing click sent a request, so the server has no "bob".
        assertFalse(backend.accounts.containsKey("bob"));
    }

    @Test
    public void loginLinkOpensLogin() {
        // The login link starts LoginActivity and finishes the sign-up screen, with no server
        // call.
        click(activity.tvLogin);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
