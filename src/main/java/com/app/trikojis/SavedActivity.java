/*
 * Lists every saved address in a searchable RecyclerView and offers a menu action that deletes all
 * of them after a confirmation dialog. onCreate reads all rows into AddressModel objects, hands
 * that list to the adapter and shows an empty-state image and text when there are no rows. Each
 * change in the search text goes to the adapter's filter. A result with request code 1 recreates
 * the activity, which reloads the rows through onCreate.
 */
package com.app.trikojis;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.AddressAdapter;
import com.app.common.AddressModel;
import com.app.common.DatabaseHelper;
import com.app.common.DeleteAllCancelListener;
import com.app.common.DeleteAllConfirmListener;

import java.util.ArrayList;

public class SavedActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    /**
     * This is the same list object the adapter is given as addressList.
     */
    public ArrayList<AddressModel> addresses = new ArrayList<>();
    public DatabaseHelper databaseHelper;
    public AddressAdapter addressAdapter;
    public ImageView empty_imageview;
    public TextView no_data;
    public SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        recyclerView = findViewById(R.id.recyclerView);
        databaseHelper = new DatabaseHelper(this);
        empty_imageview = findViewById(R.id.imageView2);
        no_data = findViewById(R.id.textView9);
        searchView = findViewById(R.id.SearchViewSaved);
        searchView.setOnQueryTextListener(this);
        // The search view starts expanded but without focus.
        searchView.setIconified(false);
        searchView.clearFocus();
        Cursor c = databaseHelper.readAllData();
        if (c.getCount() == 0) {
            empty_imageview.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            // Columns are read by position: 0 id, 1 details, 2 address, 3 latitude, 4 longitude
            // and 5 address name.
            while (c.moveToNext()) {
                AddressModel addressesModel = new AddressModel();
                addressesModel.id = c.getString(0);
                addressesModel.details = c.getString(1);
                addressesModel.address = c.getString(2);
                addressesModel.latitude = c.getString(3);
                addressesModel.longitude = c.getString(4);
                addressesModel.addressName = c.getString(5);
                addresses.add(addressesModel);
            }
            empty_imageview.setVisibility(View.GONE);
            no_data.setVisibility(View.GONE);
        }
        c.close();
        addressAdapter = new AddressAdapter(SavedActivity.this, this);
        recyclerView.setAdapter(addressAdapter);
        // The adapter is set on the view before its list is filled, so the range insert below is
        // what reports the rows to it.
        addressAdapter.addressList = addresses;
        // This is a separate ArrayList holding the same rows, so later changes to addressList do
        // not change it.
        addressAdapter.addressListFull = new ArrayList<AddressModel>(addressAdapter.addressList);
        addressAdapter.notifyItemRangeInserted(0, addressAdapter.addressList.size());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter's filter runs on every change to the text. Returning false leaves the search
        // view's own handling in place.
        addressAdapter.filter(newText);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.delete_all:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Delete all saved addresses?");
                alertDialog.setMessage("Are you sure you want to delete all saved addresses?");
                // Both listeners receive this activity. The dialog itself only shows the title,
                // the message and the two buttons.
                alertDialog.setPositiveButton("Yes", new DeleteAllConfirmListener(this));
                alertDialog.setNegativeButton("No", new DeleteAllCancelListener(this));
                alertDialog.create().show();
                return true;
            case R.id.map_markers:
                Intent intent1 = new Intent(SavedActivity.this, MapMarkersActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent1);
                return true;
            case R.id.menu_item2:
                Intent intent2 = new Intent(SavedActivity.this, AboutActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent2);
                return true;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // For request code 1 the activity is recreated, so onCreate reads the rows from the
            // database again. Results with any other code are ignored.
            recreate();
        }
    }
}
