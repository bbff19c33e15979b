/*
 * Binds saved addresses to RecyclerView rows and sends a tap on a row to the edit screen.
 * onBindViewHolder and getItemCount read only addressList, while filter rebuilds addressList from
 * addressListFull. Whoever fills the adapter must therefore put every model in both lists, as two
 * separate ArrayList objects. context inflates the rows and builds intents, and activity starts
 * the edit screen for its result.
 */
package com.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.trikojis.R;
import com.app.trikojis.UpdateActivity;

import java.util.ArrayList;

/**
 * Shows addressList, one row per address with its name and address. addressListFull keeps every
 * address so that filter can narrow addressList and widen it again.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    public ArrayList<AddressModel> addressList = new ArrayList<>();
    /**
     * filter only reads this list and never changes it. A model that is in addressList but not
     * here disappears at the first filter call.
     */
    public ArrayList<AddressModel> addressListFull = new ArrayList<>();
    public Context context;
    /**
     * The edit screen is started through this activity rather than through context, so that
     * activity's onActivityResult receives request code 1.
     */
    public Activity activity;

    public AddressAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself; passing parent
        // still gives the row's root the right layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.address_row, parent, false));
    }

    /**
     * A tap on a row opens it in UpdateActivity; request code 1 makes the list reload on return.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // model is final, so each listener captures the model bound to this row now, not whatever
        // sits at this position when the row is tapped.
        final AddressModel model = addressList.get(position);
        holder.addressName.setText(model.addressName);
        holder.address.setText(model.address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UpdateActivity.class);
                // Only id, address and address_name travel to the edit screen; details, latitude
                // and longitude stay behind.
                intent.putExtra("id", model.id);
                intent.putExtra("address", model.address);
                intent.putExtra("address_name", model.addressName);
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Keeps the addresses whose name or address holds the text, ignoring case; empty text keeps all.
     */
    public void filter(String text) {
        // Both sides are lower-cased, so case is ignored: "hOM" becomes "hom" and is found in
        // "home" from "Home". A null text throws here, before the list is cleared.
        String query = text.toLowerCase();
        // The list is cleared before the loop so results never pile up across calls. If
        // addressList and addressListFull were the same object, this line would also empty the
        // source the loop reads.
        addressList.clear();
        for (AddressModel model : addressListFull) {
            if (model.addressName.toLowerCase().contains(query) || model.address.toLowerCase().contains(query)) {
                addressList.add(model);
            }
        }
        // The whole list is redrawn because any number of rows may have come or gone.
        notifyDataSetChanged();
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView addressName;
        public TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            addressName = itemView.findViewById(R.id.address_name_txt);
            address = itemView.findViewById(R.id.address_txt);
        }
    }
}
