// Stand-in for the Google Maps SDK's camera-idle listener wrapper: after each camera move it has
// the cluster manager show its items again.
package c.c.b.b.i;

import com.google.maps.android.clustering.ClusterManager;

public class s implements Runnable {
    private final ClusterManager<?> clusterManager;

    public s(ClusterManager<?> clusterManager) {
        this.clusterManager = clusterManager;
    }

    @Override
    public void run() {
        clusterManager.cluster();
    }
}
