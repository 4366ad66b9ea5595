package unnamed;

import android.content.Context;

/**
 * Stand-in for the start-up hook that InitManager.initImportantStuff calls between the retention
 * offer reset and the network receiver (the oldest InitManager calls StartupInitializer.initialize
 * at the same step). Its code is not in the tree and nothing in it shows what it starts, so here it
 * starts nothing; the rest of the start runs as written.
 */
public final class nl {
    private nl() {
    }

    public static void b(Context context) {
    }
}
