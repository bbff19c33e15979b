// Stand-in for the Google Maps SDK's MapView, which needs Google Play services on a device. It
// draws no tiles: its GoogleMap shows each marker as a plain child view.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map to the callback on the main thread, after the caller has returned. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** This map has nothing to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** This map holds nothing to release. */
    public void onDestroy() {
    }

    /** This map has nothing to resume. */
    public void onResume() {
    }
}
