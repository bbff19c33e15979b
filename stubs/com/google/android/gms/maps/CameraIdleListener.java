// Stand-in for the Google Maps SDK's camera-idle listener wrapper: after each camera move it has
// the cluster manager show its items again.
package com.google.android.gms.maps;

import com.google.maps.android.clustering.ClusterManager;

public class CameraIdleListener implements Runnable {
    private final ClusterManager<?> clusterManager;

    public CameraIdleListener(ClusterManager<?> clusterManager) {
        this.clusterManager = clusterManager;
    }

    @Override
    public void run() {
        clusterManager.cluster();
    }
}
