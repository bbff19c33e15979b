/*
 * Edits or deletes one saved address, chosen by the id, address and address_name values in the
 * starting intent. The update button writes the trimmed field text back to the "my_library" table
 * row whose _id matches, reports the outcome in a toast and closes the screen. The delete button
 * opens a confirmation dialog whose listeners receive this activity. The menu shows a badge with
 * the saved-address count, and onStart invalidates the menu so the count is rebuilt each time the
 * screen becomes visible.
 */
package com.app.trikojis;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.common.DatabaseHelper;
import com.app.common.DeleteCancelListener;
import com.app.common.DeleteConfirmListener;

public class UpdateActivity extends AppCompatActivity {
    public EditText addressNameInput;
    public EditText addressInput;
    public Button updateButton;
    public Button deleteButton;
    public DatabaseHelper databaseHelper;
    /**
     * These are set only when all three extras are present. Otherwise they stay null and the
     * fields stay empty.
     */
    public String savedId;
    public String savedAddress;
    public String savedAddressName;
    public TextView notificationCount;
    public MenuItem notificationItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        addressNameInput = findViewById(R.id.address_name_input);
        addressInput = findViewById(R.id.address_input);
        updateButton = findViewById(R.id.update_button);
        deleteButton = findViewById(R.id.delete_button);
        databaseHelper = new DatabaseHelper(this);
        // All three extras must be present. If any one is missing, a "No data." toast is shown and
        // none of the values are read.
        if (getIntent().hasExtra("id") && getIntent().hasExtra("address") && getIntent().hasExtra("address_name")) {
            savedId = getIntent().getStringExtra("id");
            savedAddress = getIntent().getStringExtra("address");
            savedAddressName = getIntent().getStringExtra("address_name");
            addressInput.setText(savedAddress);
            addressNameInput.setText(savedAddressName);
        } else {
            Toast.makeText(this, "No data.", Toast.LENGTH_SHORT).show();
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh helper is used for the write, so the databaseHelper field, which the
                // menu count closes, is not involved. This helper is closed before finish().
                DatabaseHelper helper = new DatabaseHelper(UpdateActivity.this);
                savedAddress = addressInput.getText().toString().trim();
                savedAddressName = addressNameInput.getText().toString().trim();
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("address", savedAddress);
                values.put("address_name", savedAddressName);
                // Only the address and address_name columns change, in the row whose _id equals
                // savedId. update returns the number of rows changed, so 0 means no row matched
                // and the toast says "ERROR!".
                long result = db.update("my_library", values, "_id=?", new String[]{savedId});
                Toast.makeText(helper.context, result == 0L ? "ERROR!" : "Updated.", Toast.LENGTH_SHORT).show();
                helper.close();
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpdateActivity.this);
                alertDialog.setTitle("Delete address?");
                alertDialog.setMessage("Are you sure you want to delete this saved address?");
                alertDialog.setPositiveButton("Yes", new DeleteConfirmListener(UpdateActivity.this));
                alertDialog.setNegativeButton("No", new DeleteCancelListener(UpdateActivity.this));
                alertDialog.create().show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The badge appears only when the count is above zero. The helper is closed right after
        // counting.
        notificationItem = menu.findItem(R.id.menu_item1);
        int count = databaseHelper.getAddressCount();
        databaseHelper.close();
        if (count == 0) {
            notificationItem.setActionView(null);
        } else {
            notificationItem.setActionView(R.layout.notification_badge);
            notificationCount = notificationItem.getActionView().findViewById(R.id.notification_count);
            notificationCount.setText(String.valueOf(count));
            // The custom badge view does not pass on the normal item click, so it forwards to
            // performIdentifierAction. That call reaches onOptionsItemSelected, which opens
            // SavedActivity.
            notificationItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menu.performIdentifierAction(notificationItem.getItemId(), 0);
                }
            });
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_item1:
                Intent intent1 = new Intent(UpdateActivity.this, SavedActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent1);
                return true;
            case R.id.menu_item2:
                Intent intent2 = new Intent(UpdateActivity.this, AboutActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent2);
                return true;
            case R.id.map_markers:
                Intent intent3 = new Intent(UpdateActivity.this, MapMarkersActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent3);
                return true;
            // Sends the task to the background and then ends the app's own process.
            case R.id.menu_item3:
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Invalidating the menu makes onCreateOptionsMenu run again, so the badge count is read
        // fresh, for example after returning from a screen where an address was deleted.
        invalidateOptionsMenu();
    }
}
