/*
 * Opens Library.db at version 1 and creates the single my_library table the first time it is
 * opened. It then offers a read of every row, a count and deletes. Each call goes through
 * SQLiteOpenHelper, which opens the database on demand and keeps it open.
 */
package com.app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved addresses, one row each in my_library. Column order: 0 _id, 1 details, 2 address,
 * 3 latitude, 4 longitude, 5 address_name; the screens read the columns by these positions.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public Context context;

    public DatabaseHelper(Context context) {
        // A null cursor factory gives plain cursors. Raising the version above 1 would call
        // onUpgrade, which changes nothing.
        super(context, "Library.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE my_library (_id INTEGER PRIMARY KEY AUTOINCREMENT, details TEXT,"
                + " address TEXT, latitude TEXT, longitude TEXT, address_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one.
    }

    public Cursor readAllData() {
        // The caller owns the returned cursor and must close it. SELECT * gives the columns in the
        // CREATE TABLE order that readers index by.
        return getReadableDatabase().rawQuery("SELECT * FROM my_library", null);
    }

    public int getAddressCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "my_library");
    }

    public void deleteOneRow(String id) {
        // The id is bound as an argument, not spliced into the SQL. An id that matches no row
        // deletes nothing.
        getWritableDatabase().delete("my_library", "_id=?", new String[]{id});
    }

    public void deleteAllData() {
        // A null where clause removes every row. AUTOINCREMENT keeps counting from the highest id
        // ever used, so new rows never reuse old ids.
        getWritableDatabase().delete("my_library", null, null);
    }
}
