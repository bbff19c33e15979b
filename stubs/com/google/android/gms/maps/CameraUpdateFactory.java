// Stand-in for the Google Maps SDK's CameraUpdateFactory: the update that moves the camera to a
// position, which GoogleMap.moveCamera carries out.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdateFactory {
    /**
     * Hands back the position itself; the SDK returns a CameraUpdate.
     */
    public static CameraPosition newCameraPosition(CameraPosition position) {
        return position;
    }
}
