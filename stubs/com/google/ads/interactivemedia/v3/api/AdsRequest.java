/* Stand-in for the IMA SDK's AdsRequest (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): what an ad is asked for with; every request is answered with no ad. */
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {

    AdsRequest() {
    }

    /**
     * This setter and the two below drop their argument in this stub, unlike the IMA SDK, whose
     * request keeps it.
     */
    public void setAdTagUrl(String adTagUrl) {
    }

    public void setAdDisplayContainer(AdDisplayContainer adDisplayContainer) {
    }

    public void setContentProgressProvider(ContentProgressProvider contentProgressProvider) {
    }
}
