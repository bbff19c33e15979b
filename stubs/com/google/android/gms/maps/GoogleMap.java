// Stand-in for the Google Maps SDK's GoogleMap, which renders through Google Play services on a
// device. It keeps the map type and the camera, and shows each marker as a plain view on its MapView.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {
    public final Delegate delegate = new Delegate();
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = 1;
    private float minZoom = 2;
    private float maxZoom = 21;
    private CameraPosition cameraPosition;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Moves the camera within the zoom bounds, then tells the camera-idle listener. */
    public void moveCamera(CameraPosition update) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        cameraPosition = new CameraPosition(update.target, zoom, update.tilt, update.bearing);
        if (delegate.cameraIdleListener != null) {
            delegate.cameraIdleListener.run();
        }
    }

    /**
     * Returns null until moveCamera has run, whereas the SDK's map always reports a position.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Removes every marker. */
    public void clear() {
        mapView.removeAllViews();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    /** Shows no location here; without fine location permission this throws, as the SDK does. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && mapView.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("My location needs ACCESS_FINE_LOCATION.");
        }
    }

    /** Shows a marker as a line of text under the ones before it. */
    public View addMarker(LatLng position, String title, String snippet) {
        TextView marker = new TextView(mapView.getContext());
        marker.setText(title + "\n" + snippet);
        marker.setTag(position);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // Markers are stacked 120 pixels apart by child count, not placed at their coordinates as
        // on the SDK's map. position is kept only as the view's tag.
        params.topMargin = mapView.getChildCount() * 120;
        mapView.addView(marker, params);
        return marker;
    }

    public void removeMarker(View marker) {
        mapView.removeView(marker);
    }

    /** The map's remote end: it keeps the listener that runs after each camera move. */
    public static class Delegate {
        private Runnable cameraIdleListener;

        public void setOnCameraIdleListener(Runnable listener) throws RemoteException {
            cameraIdleListener = listener;
        }
    }

    /** The map's controls; the stand-in map shows none, so the settings change nothing. */
    public static class UiSettings {
        public void setMyLocationButtonEnabled(boolean enabled) {
        }

        public void setZoomControlsEnabled(boolean enabled) {
        }
    }
}
