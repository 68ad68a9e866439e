/* Stand-in for ExoMedia 3's OnPreparedListener (com.devbrackets.android:exomedia 3.x, not served on Maven Central): told when a video can start. */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
