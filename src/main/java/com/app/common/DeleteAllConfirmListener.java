/*
 * Deletes through the activity's databaseHelper first, then recreates the activity. The delete
 * must come first so that the rebuilt screen reads the already emptied table.
 */
package com.app.common;

import android.content.DialogInterface;

import com.app.trikojis.SavedActivity;

/**
 * The Yes of SavedActivity's delete-all dialog: deletes every saved address and rebuilds the list,
 * which then shows its empty state.
 */
public class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public SavedActivity activity;

    public DeleteAllConfirmListener(SavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.databaseHelper.deleteAllData();
        activity.recreate();
    }
}
