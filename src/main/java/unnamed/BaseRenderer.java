/*
 * Adapts the Renderers library's Renderer to two hooks: the library's inflate step goes to
 * createView, and each render call goes to bind, which reads the current content through getItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pedrogomez.renderers.Renderer;

/**
 * The app's renderers on the Renderers library: createView inflates and binds the views, bind
 * shows the item (getItem).
 */
public abstract class BaseRenderer<T> extends Renderer<T> {

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void bind();

    protected T getItem() {
        return getContent();
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    /**
     * Left empty, as is hookListeners, so view lookup and listeners belong in createView, which
     * returns the finished root.
     */
    @Override
    protected void setUpView(View rootView) {
    }

    @Override
    protected void hookListeners(View rootView) {
    }

    @Override
    public void render() {
        bind();
    }
}
