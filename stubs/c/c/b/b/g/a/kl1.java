// Stand-in for the Google Maps SDK's camera update factory: z makes the update that moves the
// camera to a position, which GoogleMap.moveCamera carries out.
package c.c.b.b.g.a;

import com.google.android.gms.maps.model.CameraPosition;

public class kl1 {
    public static CameraPosition z(CameraPosition position) {
        return position;
    }
}
