/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps; maps are a service, not rebuilt): it
 * draws nothing, so the markers, camera moves and zoom it is given change nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();

    GoogleMap() {
    }

    public void setMinZoomPreference(float minZoomPreference) {
    }

    public void clear() {
    }

    public void addMarker(MarkerOptions options) {
    }

    public void moveCamera(CameraUpdate update) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
