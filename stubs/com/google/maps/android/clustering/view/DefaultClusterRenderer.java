// Stand-in for the marker-clustering library's DefaultClusterRenderer: once onAdd() puts it on the map,
// it shows one marker per item in its manager's marker collection.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;

public class DefaultClusterRenderer<T extends ClusterItem> {
    public final ClusterManager<T> clusterManager;
    /** Click listeners for clusters and items; no marker here is clicked. */
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public ClusterManager.OnClusterItemInfoWindowClickListener<T> infoWindowClickListener;
    public Object t;
    private boolean added;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    public void onAdd() {
        added = true;
    }

    public void render(Collection<T> items) {
        if (!added) {
            return;
        }
        // Removes and re-adds every marker on each render, where the library reuses and animates
        // the markers it already shows.
        clusterManager.markers.clear();
        for (T item : items) {
            clusterManager.markers.add(item.getPosition(), item.getTitle(), item.getSnippet());
        }
    }
}
