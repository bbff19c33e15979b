// Stand-in for the marker-clustering library's ClusterManager: it keeps the items and has its
// renderer n show one marker per item on the map.
package com.google.maps.android.clustering;

import android.content.Context;

import c.c.e.a.f.b_2.a_2;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ClusterManager<T extends ClusterItem> {
    /** The markers of single items, and of clusters. */
    public final a_2 k;
    public final a_2 l;
    public final Algorithm<T> m = new Algorithm<>();
    public DefaultClusterRenderer<T> n;
    public OnClusterItemInfoWindowClickListener<T> s;

    public ClusterManager(Context context, GoogleMap map) {
        k = new a_2(map);
        l = new a_2(map);
        n = new DefaultClusterRenderer<>(context, map, this);
        n.c();
    }

    /** Has the renderer show the items as they are now. */
    public void c() {
        List<T> items;
        m.e();
        try {
            items = new ArrayList<>(m.b.items);
        } finally {
            m.f();
        }
        n.render(items);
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
