/*
 * Adapts the ExoMedia EMVideoView to the OverlayVideoView interface so callers can drive it like
 * the other overlay player. loadUri stops any current playback, sets the new source muted and
 * centre-cropped, and starts playback once the player reports it is prepared. Volume goes through
 * setVolume, with 0 for mute and 1 for full.
 */
package com.mirotec.ui.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;

import java.io.IOException;
import java.io.InputStream;

import unnamed.OverlayVideoView;

public class ExoPlayerView extends EMVideoView implements OverlayVideoView {
    public ExoPlayerView(Context context) {
        super(context);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void loadStream(InputStream inputStream) throws IOException {

    }

    @Override
    public void loadUri(Uri videoPath) throws IOException {
        // Playback stops before the URI is swapped, so the old video does not keep running under
        // the new source.
        if (super.isPlaying()) {
            super.stopPlayback();
        }
        super.setVideoURI(videoPath);
        mute();
        super.setScaleType(ScaleType.CENTER_CROP);
        // Playback begins in the prepared callback, when the video is ready, rather than when
        // loadUri returns.
        super.setOnPreparedListener(this::start);
    }

    @Override
    public void setOnFinishedListener(OverlayVideoView.OnFinishedListener listener) {

    }

    @Override
    public void stop() {
        stopPlayback();
    }

    public View getView() {
        return this;
    }

    @Override
    public void mute() {
        setVolume(0f);
    }

    @Override
    public void unmute() {
        setVolume(1f);
    }

    public void setLooping(boolean looping) {

    }
}
