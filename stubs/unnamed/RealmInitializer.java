package unnamed;

import android.content.Context;

/**
 * Stand-in for the start of an outside crash-reporting kit (called as init(context, kit) at
 * start-up): that kit isn't served, so starting it does nothing.
 */
public final class RealmInitializer {
    private RealmInitializer() {
    }

    public static void init(Context context, RealmConfig... kits) {
    }
}
