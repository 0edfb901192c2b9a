/*
 * Builds a two-button alert dialog from string resource ids and reports the pressed button through
 * a Message the caller supplies. The dialog is the click listener for both buttons. Either press
 * stores the button code in the message's arg1, sends the message to its target Handler and closes
 * the dialog.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

@SuppressWarnings("unused")
public class AppAlertDialogWithAds extends AlertDialog implements DialogInterface.OnClickListener {
    private Message mResponse;

    public AppAlertDialogWithAds(Context context,
                                 int messageId,
                                 int titleId,
                                 int cancelButtonId,
                                 int okButtonId,
                                 Message response) {
        super(context);
        setTitle(titleId);
        setMessage(context.getString(messageId));
        setButton(BUTTON_NEGATIVE, context.getString(cancelButtonId), this);
        setButton(BUTTON_POSITIVE, context.getString(okButtonId), this);
        float scale = getContext().getResources().getDisplayMetrics().density;

        this.mResponse = response;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, and the Handler that receives the message
        // tells the two buttons apart by this arg1 value.
        mResponse.arg1 = which;
        mResponse.sendToTarget();
        dismiss();
    }
}
