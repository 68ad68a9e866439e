/* Stand-in for Places' Place (play-services-places; a service, not rebuilt): a picked place. */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
