/*
 * Holds a single shared progress dialog in a static field. showProgress creates and shows it only
 * when none is held, and dismissProgress closes it and clears the field so that a later call can
 * create a new one.
 */
package com.branonex.oobenn.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.branonex.oobenn.R;

public class ProgressDialogHelper {
    private static ProgressDialog progress;

    public static void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
            progress.cancel();
            progress = null;
        }
    }


    public static void showProgress(Context context) {

        // A repeat call while a dialog is held does nothing, even if it passes a different
        // Context.
        if (progress != null)
            return;

        progress = new ProgressDialog(context);

        final View dialogView = View.inflate(context, R.layout.progress_bar_layout, null);
        progress.setView(dialogView);

        progress.setMessage(context.getResources().getString(R.string.loading));
        progress.show();
    }
}
