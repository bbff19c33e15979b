/*
 * savedId is read from the activity at click time, so it must be set before the dialog appears.
 * After the delete, finish returns to the screen that opened this one.
 */
package com.app.common;

import android.content.DialogInterface;

import com.app.trikojis.UpdateActivity;

/**
 * The Yes of UpdateActivity's delete dialog: deletes the address the screen shows and closes it.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public UpdateActivity activity;

    public DeleteConfirmListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.databaseHelper.deleteOneRow(activity.savedId);
        activity.finish();
    }
}
