/*
 * Stand-in for ExoMedia 3's EMVideoView (com.devbrackets.android:exomedia 3.x, not served on
 * Maven Central): android.widget.VideoView does the playing (setVideoURI, start, pause,
 * isPlaying, stopPlayback); this adds ExoMedia's prepared listener, volume and scale type.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Plays through VideoView's own MediaPlayer, not ExoPlayer as ExoMedia does. Each constructor
 * installs one internal prepared callback. That callback keeps the player, applies the stored
 * volume, asks for a new layout and then tells the ExoMedia-style listener. stopPlayback drops the
 * player, so volume and measuring wait for the next prepare.
 */
public class EMVideoView extends VideoView {

    private MediaPlayer player;
    private OnPreparedListener preparedListener;
    private float volume = 1f;
    private ScaleType scaleType;

    public EMVideoView(Context context) {
        super(context);
        listenForPrepared();
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForPrepared();
    }

    public EMVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listenForPrepared();
    }

    public EMVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listenForPrepared();
    }

    private void listenForPrepared() {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player = mediaPlayer;
                player.setVolume(volume, volume);
                requestLayout();
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** Sets the volume, 0 (mute) to 1; it holds for the videos loaded after it too. */
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    @Override
    public void stopPlayback() {
        player = null;
        super.stopPlayback();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only CENTER_CROP changes the measured size here. Any other scale type, or no size yet,
        // falls back to VideoView's measuring, unlike ExoMedia, which applies each ScaleType.
        if (scaleType != ScaleType.CENTER_CROP || player == null
                || player.getVideoWidth() == 0 || player.getVideoHeight() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        float scale = Math.max((float) width / videoWidth, (float) height / videoHeight);
        setMeasuredDimension(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
    }
}
