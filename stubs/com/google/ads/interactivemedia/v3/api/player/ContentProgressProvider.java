/* Stand-in for the IMA SDK's ContentProgressProvider (com.google.ads.interactivemedia.v3; an ad service, not rebuilt): tells how far the content has played. */
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
