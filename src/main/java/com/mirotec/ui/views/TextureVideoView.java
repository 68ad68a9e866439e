/*
 * Plays a muted, looping video onto a TextureView through a MediaPlayer that exists only while the
 * view's surface texture does. When loadUri or loadStream runs before the player exists, it
 * installs a surface texture listener that builds the player once the texture becomes available
 * and then calls the same load method again. That second call takes the other branch, which sets
 * the data source and prepares asynchronously, and playback begins in the prepared callback.
 * releasePlayer tears the surface and player down when the texture is destroyed or the view is
 * detached, after which the next load starts the deferred path again.
 */
package com.mirotec.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.OverlayVideoView;
import unnamed.OverlayVideoView.OnFinishedListener;

public class TextureVideoView extends TextureView implements OverlayVideoView {

    /**
     * Surface wrapping this view's texture; it is set and cleared together with mediaPlayer, and
     * releasePlayer uses it to decide whether there is anything to release.
     */
    private Surface surface;
    private MediaPlayer mediaPlayer;
    /**
     * Called from the player's completion callback; MediaPlayer reports no completion while
     * looping is on, so this fires only after setLooping(false).
     */
    OnFinishedListener onFinishedListener = null;


    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Removes the listener first so a later texture does not build a new player until another load
     * installs one, then stops, resets and releases the player; with no surface it does nothing,
     * so a second call is a no-op.
     */
    private void releasePlayer() {
        if (surface != null) {
            this.setSurfaceTextureListener(null);
            surface.release();
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            surface = null;
        }
    }

    /**
     * Defers playback until the surface texture exists: the player is built there, then
     * loadUri takes its non-null branch.
     */
    private void startPlaybackFromUri(final Uri uri) {
        this.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Builds the surface and player and points the player at the surface before any
                // load, so the video renders into this view's texture.
                surface = new Surface(surfaceTexture);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setSurface(surface);
                mediaPlayer.setLooping(true);
                // A null uri leaves an idle player in place, which a later loadUri uses directly.
                if (uri != null) {
                    try {
                        loadUri(uri);
                    } catch (IOException e) {
                        // do nothing
                    }
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets TextureView release the SurfaceTexture itself, since the
                // player that drew into it is already gone.
                releasePlayer();
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    /**
     * Same deferred set-up as startPlaybackFromUri, but replays the stream through loadStream once
     * the texture exists.
     */
    private void startPlaybackFromStream(final InputStream inputStream) {
        this.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                surface = new Surface(surfaceTexture);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setSurface(surface);
                mediaPlayer.setLooping(true);
                if (inputStream != null) {
                    try {
                        loadStream(inputStream);
                    } catch (IOException e) {
                        // do nothing
                    }
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                releasePlayer();
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    @Override
    public void loadUri(Uri uri) throws IOException {
        try {
            // The player exists, so reset returns it to the idle state, where a new data source
            // may be set.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(getContext(), uri);
                // Starts muted; unmute raises the volume to full on both channels.
                mediaPlayer.setVolume(0f, 0f);
                // Playback starts only when asynchronous preparation finishes, so this method
                // returns before any frame appears.
                mediaPlayer.setOnPreparedListener((player) -> mediaPlayer.start());
                mediaPlayer.setOnCompletionListener((player) -> {
                    if (onFinishedListener != null) {
                        onFinishedListener.onFinished();
                    }
                });
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
            } else {
                startPlaybackFromUri(uri);
            }
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void loadStream(InputStream stream) throws IOException {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                // The player reads from a file descriptor, so the stream must be a
                // FileInputStream; any other type raises a ClassCastException, which is not caught
                // here.
                FileInputStream fis = (FileInputStream) stream;
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.setOnPreparedListener((player) -> mediaPlayer.start());
    			mediaPlayer.setOnCompletionListener((player) -> {
    				if( onFinishedListener != null ) {
    					onFinishedListener.onFinished();
    				}
    			});
    			mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
            } else {
                startPlaybackFromStream(stream);
            }
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
    }

    /**
     * Before the texture exists there is no player, so start and stop do nothing.
     */
    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public View getView() {
        return this;
    }


    /**
     * Unlike start and stop, mute, unmute and setLooping do not check for a player, so they
     * require the texture to be available first.
     */
    @Override
    public void mute() {
        mediaPlayer.setVolume(0, 0);
    }

    @Override
    public void unmute() {
        mediaPlayer.setVolume(1, 1);
    }

    /**
     * Releases the player when the view leaves the window; if the texture callback already
     * released it, the null check in releasePlayer makes this call a no-op.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public void setLooping(boolean isLooping) {
        mediaPlayer.setLooping(isLooping);
    }


    @Override
    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
		this.onFinishedListener = onFinishedListener;
	}
}
