/*
 * Stand-in for VideoTextureView (jp.satorufujiwara.player, not served on Maven Central): a
 * TextureView that plays a video through android.media.MediaPlayer once its surface is there.
 */
package jp.satorufujiwara.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private Uri uri;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenPrepared;
    private float volume = 1f;

    public VideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /** Loads the video; it is prepared as soon as the view's surface is there. */
    public void setVideoURI(Uri uri) throws IOException {
        this.uri = uri;
        release();
        if (surface != null) {
            prepare();
        }
    }

    public void start() {
        playWhenPrepared = true;
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (prepared) {
            player.pause();
        }
    }

    /** Sets the volume, 0 (mute) to 1; it holds for the videos loaded after it too. */
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    private void prepare() throws IOException {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                if (playWhenPrepared) {
                    mediaPlayer.start();
                }
            }
        });
        player.setDataSource(getContext(), uri);
        player.setSurface(surface);
        player.setVolume(volume, volume);
        player.prepareAsync();
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (uri != null) {
            try {
                prepare();
            } catch (IOException e) {
                release();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
