/* Stand-in for the IMA SDK's ImaSdkSettings (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): no ad plays, so no setting matters. */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {

    /**
     * The value is ignored in this stub.
     */
    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
    }
}
