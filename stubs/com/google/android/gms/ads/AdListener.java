// Stand-in for the Mobile Ads AdListener, an ad service's callbacks; no ad ever calls it here.
package com.google.android.gms.ads;

public abstract class AdListener {
}
