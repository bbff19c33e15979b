/*
 * Writes rows straight into my_library and reads them back, bypassing every screen. Each call
 * makes a new DatabaseHelper on the Robolectric application, which opens the same Library.db the
 * activities use. Rows saved here are therefore what the screens under test load.
 */
package com.app.trikojis;

import android.content.ContentValues;
import android.database.Cursor;

import com.app.common.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

/** Puts the tests' own rows in the app's database and reads them back. */
final class SavedRows {
    static String save(String name, String address, String latitude, String longitude) {
        ContentValues values = new ContentValues();
        values.put("address_name", name);
        values.put("address", address);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        // insert returns the new _id, or -1 on failure. As text, it matches the id extra the
        // screens pass around. details stays NULL.
        return String.valueOf(helper().getWritableDatabase().insert("my_library", null, values));
    }

    static int count() {
        return helper().getAddressCount();
    }

    /** Columns address_name, address, latitude, longitude of the row with this id. */
    static String row(String id) {
        Cursor c = helper().getReadableDatabase().rawQuery(
                "SELECT address_name, address, latitude, longitude FROM my_library WHERE _id=?", new String[]{id});
        // Gives null when no row has the id, which is how the tests detect a deleted row.
        return c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) : null;
    }

    private static DatabaseHelper helper() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }
}
