/*
 * Declares the two hooks a holder gets for its item view: one fills it, the other releases it.
 */
package unnamed;

import android.view.View;

/**
 * A holder that sets up its item view in bindView and releases it in unbindView.
 */
public abstract class BaseViewHolder<T> {
    protected abstract void bindView(View itemView);

    protected abstract void unbindView(View itemView);
}
