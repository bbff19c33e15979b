// Stand-in for a holder of two library helpers: p, a null check, and p0, the Mobile Ads start-up,
// which has no ad service to reach here and reports completion at once.
package b.b.k;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class k {
    public static final k i = new k();

    public <T> T p(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public void p0(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
