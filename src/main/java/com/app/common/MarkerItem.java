/*
 * Adapts a saved address to the clustering library's ClusterItem, which reads position, title and
 * snippet through the three getters. The fields are public, so they can change after construction
 * and the getters return whatever they hold then.
 */
package com.app.common;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One saved address on the map: its name as title and its address as snippet.
 */
public class MarkerItem implements ClusterItem {
    public String title;
    public LatLng position;
    public String snippet;

    public MarkerItem(String title, LatLng position, String snippet) {
        this.title = title;
        this.position = position;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
