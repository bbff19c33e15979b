// Stand-in for the Mobile Ads InitializationStatus, an ad service's start-up report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
