/* Stand-in for the IMA SDK's AdsManagerLoadedEvent (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): never sent here, since no ad loads. */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
