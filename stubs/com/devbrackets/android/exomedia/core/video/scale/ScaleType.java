/* Stand-in for ExoMedia 3's ScaleType (com.devbrackets.android:exomedia 3.x, not served on Maven Central): how a video fills its view. */
package com.devbrackets.android.exomedia.core.video.scale;

/**
 * Only CENTER_CROP exists here; ExoMedia's ScaleType also has others, such as FIT_CENTER and
 * FIT_XY.
 */
public enum ScaleType {
    /** Scaled to cover the whole view, keeping its aspect ratio; the overflow is cut off. */
    CENTER_CROP
}
