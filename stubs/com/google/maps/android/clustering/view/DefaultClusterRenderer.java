// Stand-in for the marker-clustering library's DefaultClusterRenderer: once c() puts it on the map,
// it shows one marker per item in its manager's marker collection.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;

public class DefaultClusterRenderer<T extends ClusterItem> {
    public final ClusterManager<T> c_4;
    /** Click listeners for clusters and items; no marker here is clicked. */
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public ClusterManager.OnClusterItemInfoWindowClickListener<T> s;
    public Object t;
    private boolean added;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        c_4 = clusterManager;
    }

    public void c() {
        added = true;
    }

    public void render(Collection<T> items) {
        if (!added) {
            return;
        }
        c_4.k.a();
        for (T item : items) {
            c_4.k.add(item.getPosition(), item.getTitle(), item.getSnippet());
        }
    }
}
