/*
 * No undo is needed: the dialog closes by itself after the click, the row and screen stay as they
 * were, and which is ignored.
 */
package com.app.common;

import android.content.DialogInterface;

import com.app.trikojis.UpdateActivity;

/**
 * The No of UpdateActivity's delete dialog: the dialog closes and the address stays.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public UpdateActivity activity;

    public DeleteCancelListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
