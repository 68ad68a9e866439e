/*
 * Stand-in for VideoTextureView (jp.satorufujiwara.player, not served on Maven Central): a
 * TextureView; the app's subclass calls only its constructor.
 */
package jp.satorufujiwara.player;

import android.content.Context;
import android.view.TextureView;

public class VideoTextureView extends TextureView {

    public VideoTextureView(Context context) {
        super(context);
    }
}
