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
    public void setSource(InputStream inputStream) throws IOException {

    }

    @Override
    public void setSource(Uri videoPath) throws IOException {
        if (super.c()) {
            super.b();
        }
        super.setVideoURI(videoPath);
        mute();
        super.setScaleType(ScaleType.CENTER_CROP);
        super.setOnPreparedListener(this::d);
    }

    @Override
    public void setOnFinishedListener(OverlayVideoView.OnFinishedListener listener) {

    }

    public View getView() {
        return this;
    }

    @Override
    public void mute() {
        mute();
    }

    @Override
    public void unmute() {
        unmute();
    }

    public void setLooping(boolean looping) {

    }
}
