/*
 * Checks that ProgressDialogHelper keeps at most one dialog: a second showProgress while one is
 * showing adds none. dismissProgress hides it, and the next showProgress creates a fresh dialog
 * instead of reusing the dismissed one.
 */
package com.branonex.oobenn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHelperTest {

    @Test
    public void showsOneDialogUntilDismissed() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        ProgressDialogHelper.showProgress(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        ProgressDialogHelper.showProgress(activity);
        // getShownDialogs counts every dialog shown so far in this test, so a size of 1 means the
        // second call showed nothing new.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ProgressDialogHelper.dismissProgress();
        assertFalse(first.isShowing());

        ProgressDialogHelper.showProgress(activity);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        // Dismissing at the end leaves no dialog showing once the test finishes.
        ProgressDialogHelper.dismissProgress();
    }
}
