// Stand-in for the marker-clustering library's marker collection: the markers that one renderer put
// on the map.
package c.c.e.a.f.b_2;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Listeners for this collection's markers; no marker here is clicked or dragged. */
    public Object c;
    public Object d;
    public Object e;
    private final GoogleMap map;
    private final List<View> markers = new ArrayList<>();

    public a_2(GoogleMap map) {
        this.map = map;
    }

    public void add(LatLng position, String title, String snippet) {
        markers.add(map.addMarker(position, title, snippet));
    }

    /** Removes this collection's markers from the map. */
    public void a() {
        for (View marker : markers) {
            map.removeMarker(marker);
        }
        markers.clear();
    }
}
