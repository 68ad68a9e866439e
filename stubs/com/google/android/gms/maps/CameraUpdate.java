/* Stand-in for Google Maps' CameraUpdate (play-services-maps; not rebuilt): where the camera goes. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
