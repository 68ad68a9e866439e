/* Stand-in for the IMA SDK's AdDisplayContainer (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): the view group an ad would be shown in; no ad is. */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public class AdDisplayContainer {

    AdDisplayContainer() {
    }

    /**
     * The container is dropped in this stub, unlike the IMA SDK, which shows ads in it.
     */
    public void setAdContainer(ViewGroup container) {
    }
}
