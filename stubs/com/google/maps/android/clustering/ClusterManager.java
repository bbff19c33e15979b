// Stand-in for the marker-clustering library's ClusterManager: it keeps the items and has its
// renderer show one marker per item on the map.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ClusterManager<T extends ClusterItem> {
    /** The markers of single items, and of clusters. */
    public final MarkerManager.Collection markers;
    public final MarkerManager.Collection clusterMarkers;
    public final Algorithm<T> m = new Algorithm<>();
    public DefaultClusterRenderer<T> renderer;
    public OnClusterItemInfoWindowClickListener<T> infoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        markers = new MarkerManager.Collection(map);
        clusterMarkers = new MarkerManager.Collection(map);
        renderer = new DefaultClusterRenderer<>(context, map, this);
        renderer.onAdd();
    }

    /** Has the renderer show the items as they are now. */
    public void cluster() {
        List<T> items;
        m.e();
        try {
            items = new ArrayList<>(m.b.items);
        } finally {
            m.f();
        }
        // Renders right away on the calling thread, one marker per item with no grouping, where
        // the library clusters the items in a background task.
        renderer.render(items);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    /** The items in b change only between e(), which locks them, and f(), which unlocks them. */
    public static class Algorithm<T> {
        public final Items<T> b = new Items<>();
        private final ReentrantLock lock = new ReentrantLock();

        public void e() {
            lock.lock();
        }

        public void f() {
            lock.unlock();
        }
    }

    /** d adds an item, c removes them all. */
    public static class Items<T> {
        private final Set<T> items = new LinkedHashSet<>();

        public void d(T item) {
            items.add(item);
        }

        public void c() {
            items.clear();
        }
    }
}
