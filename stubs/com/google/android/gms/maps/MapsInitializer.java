// Stand-in for the Google Maps SDK's MapsInitializer: the stand-in map needs no Play services to set up.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
    /**
     * Does nothing in this stub, unlike the SDK, which loads the maps renderer.
     */
    public static void initialize(Context context) {
    }
}
