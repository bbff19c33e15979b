// Stand-in for the marker-clustering library's MarkerManager: a Collection holds the markers that
// one renderer put on the map.
package com.google.maps.android.collections;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MarkerManager {
    public static class Collection {
        /** Listeners for this collection's markers; no marker here is clicked or dragged. */
        public Object c;
        public Object d;
        public Object e;
        private final GoogleMap map;
        private final List<View> markers = new ArrayList<>();

        public Collection(GoogleMap map) {
            this.map = map;
        }

        public void add(LatLng position, String title, String snippet) {
            // Takes the marker's fields directly and returns nothing, where the library's
            // addMarker takes MarkerOptions and returns the Marker.
            markers.add(map.addMarker(position, title, snippet));
        }

        /** Removes this collection's markers from the map. */
        public void clear() {
            for (View marker : markers) {
                map.removeMarker(marker);
            }
            markers.clear();
        }
    }
}
