package com.branonex.oobenn.retrofit;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AppUtils {

    /**
     * Shows the message in a dialog that the OK button closes.
     */
    public static void showMsgDialog(String message, Context context) {
        // A null listener still closes the dialog on OK. The context must carry an AppCompat
        // theme.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
