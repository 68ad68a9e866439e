/* Stand-in for the IMA SDK's AdErrorEvent (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): tells a listener that no ad can be shown. */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }

    AdErrorEvent() {
    }
}
