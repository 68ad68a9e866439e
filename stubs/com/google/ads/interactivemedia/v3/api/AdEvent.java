/* Stand-in for the IMA SDK's AdEvent (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): the events of a playing ad; none is sent here, since no ad plays. */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    enum AdEventType {
        AD_BREAK_READY,
        LOADED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    AdEventType getType();
}
