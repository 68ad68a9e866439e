/* Stand-in for the IMA SDK's AdsManager (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): plays loaded ads; never handed out here, since no ad loads. */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void init();

    void start();

    void destroy();
}
