/*
 * Contract for a video view: content is loaded from a Uri or a stream, playback is driven by
 * start, stop, mute and looping, and OnFinishedListener reports when playback ends.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

public abstract interface OverlayVideoView {
  void loadUri(Uri uri) throws IOException;
  void loadStream(InputStream stream) throws IOException;

  void start();
  void stop();

  void mute();
  void unmute();
  void setLooping(boolean looping);
  View getView();

  void setLayoutParams(ViewGroup.LayoutParams params);
  void setOnFinishedListener(OnFinishedListener listener);
  void setVisibility(int visibility);

  interface OnFinishedListener {
    void onFinished();
  }
}
