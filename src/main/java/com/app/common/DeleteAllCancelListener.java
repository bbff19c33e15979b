/*
 * onClick is empty because an AlertDialog dismisses itself after any button click. Nothing else
 * needs undoing, and which is ignored.
 */
package com.app.common;

import android.content.DialogInterface;

import com.app.trikojis.SavedActivity;

/**
 * The No of SavedActivity's delete-all dialog: the dialog closes and the addresses stay.
 */
public class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    public SavedActivity activity;

    public DeleteAllCancelListener(SavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
