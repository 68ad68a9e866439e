/*
 * Holder base whose bind and unbind hooks do nothing at all.
 */
package unnamed;

import android.view.View;

public abstract class EmptyViewHolder<T> extends BaseViewHolder<T> {
    @Override
    protected void bindView(View itemView) {

    }

    @Override
    protected void unbindView(View itemView) {

    }
}
