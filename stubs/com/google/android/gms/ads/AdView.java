// Stand-in for the Mobile Ads AdView, an ad service: it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** destroy */
    public void a() {
    }

    /** loadAd */
    public void b(AdRequest request) {
    }

    /** pause */
    public void c() {
    }

    /** resume */
    public void d() {
    }

    public void setAdListener(AdListener listener) {
    }
}
