// Stand-in for the Mobile Ads start-up, an ad service: there is none to reach here, so it reports
// completion at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning; the SDK calls back later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
