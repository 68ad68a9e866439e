/*
 * Plays a muted, looping video through the platform VideoView while implementing OverlayVideoView.
 * When a media player is prepared, onPrepared stores it in mp, attaches the surface, mutes it,
 * turns looping on and starts it. mute, unmute, setLooping and stop then act on that stored
 * player. Loading a new source, or detaching from the window, stops playback and releases mp
 * first.
 */
package com.mirotec.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.OverlayVideoView;
import unnamed.OverlayVideoView.OnFinishedListener;

public class StockVideoView extends VideoView implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, OverlayVideoView {
    MediaPlayer mp;
    OnFinishedListener finishedListener;

    public StockVideoView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one layout inflation uses, registers the view as its own
     * prepared, completion and error listener.
     */
    public StockVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
    }

    public StockVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StockVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning true marks the error as handled, so VideoView does not show its error dialog.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            this.mp = mp;
            if (finishedListener != null) {
                mp.setOnCompletionListener(player -> finishedListener.onFinished());
            }
            mp.setDisplay(super.getHolder());
            mp.setVolume(0f,0f);
            mp.setLooping(true);
            mp.start();
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the player runs the detach cleanup, which releases
            // the player just stored in mp.
            detach();
        }
    }

    public void detach() {
        this.onDetachedFromWindow();
    }

    @Override
    public void loadUri(Uri videoPath) throws IOException {
        if (mp != null) {
            // The view stops and releases its own player (mp after a loadUri); release then frees
            // a player made by loadStream and does nothing to one already released.
            stopPlayback();
            mp.release();
            mp = null;
        }
        super.setVideoURI(videoPath);
        super.start();

    }

    @Override
    public void loadStream(InputStream inputStream) throws IOException {
        try {
            if (mp != null) {
                stopPlayback();
                mp.release();
                mp = null;
            }
            // The player reads from the file descriptor, so the stream must be a FileInputStream.
            // Any other stream type throws ClassCastException here, which is not turned into an
            // IOException.
            FileInputStream fileInputStream = (FileInputStream)inputStream;
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fileInputStream.getFD());

            // The new player is prepared asynchronously. It becomes mp, and starts playing, only
            // when onPrepared runs.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();

        } catch (IllegalStateException e) {
            // The IllegalStateException is rethrown as IOException, the checked exception the
            // interface method declares.
            throw new IOException(e);
        }

    }


    @Override
    public void stop() {
        if (mp != null) {
            mp.stop();
        } else {
            stopPlayback();
        }
    }

    /**
     * Before a player is prepared this has no effect. onPrepared also turns looping on for every
     * new player, replacing any earlier setting.
     */
    public void setLooping(boolean looping) {
        if (mp != null) {
            mp.setLooping(looping);
        }
    }

    @Override
    public void setOnFinishedListener(OverlayVideoView.OnFinishedListener listener) {
        this.finishedListener = listener;
    }

    public View getView() {
        return this;
    }

    @Override
    public void mute() {
        if (mp != null) {
            mp.setVolume(0f, 0f);
        }
    }

    @Override
    public void unmute() {
        if (mp != null) {
            mp.setVolume(1f, 1f);
        }
    }

    /**
     * The parent's detach handling runs first; the held player is then stopped and released, and
     * mp is cleared so later calls skip it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mp != null) {
            stopPlayback();
            mp.release();
            mp = null;
        }
    }
 }
