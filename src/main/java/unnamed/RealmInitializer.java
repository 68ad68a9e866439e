package unnamed;

import android.content.Context;

/**
 * Stand-in for the start of an outside crash-reporting kit (called as init(context, kit) at
 * start-up): that kit isn't served, so this only keeps the kits it was started with.
 */
public final class RealmInitializer {
    private static RealmConfig[] kits = new RealmConfig[0];

    private RealmInitializer() {
    }

    public static void init(Context context, RealmConfig... kits) {
        RealmInitializer.kits = kits;
    }
}
