/*
 * Targets a child of a Toolbar found by id; if no child has that id, findViewById returns null and
 * the ViewTarget constructor throws IllegalArgumentException.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

class ToolbarTarget extends ViewTarget {

    ToolbarTarget(Toolbar toolbar, @IdRes int viewId, CharSequence title,
                  @Nullable CharSequence description) {
        super(toolbar.findViewById(viewId), title, description);
    }
}
