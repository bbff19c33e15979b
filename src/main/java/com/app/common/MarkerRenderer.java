/*
 * Adds nothing to DefaultClusterRenderer, so markers and clusters are drawn the library's default
 * way. The constructor only passes its three arguments on.
 */
package com.app.common;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws the saved addresses' markers for MapMarkersActivity.
 */
public class MarkerRenderer extends DefaultClusterRenderer<MarkerItem> {
    public MarkerRenderer(Context context, GoogleMap map, ClusterManager<MarkerItem> clusterManager) {
        super(context, map, clusterManager);
    }
}
