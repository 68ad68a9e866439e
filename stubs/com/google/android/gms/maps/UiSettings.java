/* Stand-in for Google Maps' UiSettings (play-services-maps; not rebuilt): no map, no controls. */
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
