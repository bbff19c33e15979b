// Stand-in for the Mobile Ads AdRequest, an ad service's request.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
