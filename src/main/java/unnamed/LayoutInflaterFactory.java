/*
 * Supplies a LayoutInflater obtained from the Application through AndroidModule and rejects a null
 * result. In the component the overlay service injector reads it through DoubleCheck, so one
 * inflater is reused.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;
import android.view.LayoutInflater;

/**
 * get() asks the module anew on each call.
 */
public final class LayoutInflaterFactory implements Factory {
    private final AndroidModule module;

    private final Provider<Application> applicationProvider;

    public LayoutInflaterFactory(
            AndroidModule module, Provider<Application> applicationProvider) {
        // assert checks only when assertions are enabled; without them a null would be stored and
        // fail at get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<LayoutInflater> create(
            AndroidModule module, Provider<Application> applicationProvider) {
        return new LayoutInflaterFactory(module, applicationProvider);
    }

    public LayoutInflater get() {
        // The inflater is bound to the Application context, so it does not carry an activity
        // theme.
        LayoutInflater inflater = module.provideLayoutInflater(applicationProvider.get());
        // A null lookup result stops injection here with a NullPointerException.
        if (inflater == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return inflater;
    }
}
