package com.mirotec.ui.views;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import jp.satorufujiwara.player.VideoTextureView;

import unnamed.OverlayVideoView;
import unnamed.OverlayVideoView.OnFinishedListener;

/**
 * Every OverlayVideoView call here but setLayoutParams returns without acting, so no playback
 * starts and no finished callback fires.
 */
public class TextureExoPlayerView extends VideoTextureView implements OverlayVideoView {
    public TextureExoPlayerView(Context context) {
        super(context);
    }

    public void setLooping(boolean isLooping) {

    }

    @Override
    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {

    }

    @Override
    public void loadStream(InputStream stream) throws IOException {

    }

    @Override
    public void loadUri(Uri uri) throws IOException {

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    /**
     * Returns the params stored by View, which a parent reads when it measures and lays it out.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return super.getLayoutParams();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public View getView() {
        return this;
    }

    @Override
    public void mute() {

    }

    @Override
    public void unmute() {

    }

    /**
     * Overridden to ignore the value, so visibility stays as it was set by inflation.
     */
    @Override
    public void setVisibility(int visibility) {

    }
}
