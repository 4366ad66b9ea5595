/*
 * Defers one fragment lifecycle call with a stored bundle until run: type 0 calls
 * onSaveInstanceState, 1 onCreate, 2 onActivityCreated, and any other value onViewStateRestored.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleRunnable implements Runnable {
    public final byte type;
    public final Fragment fragment;
    public final Bundle savedState;

    public FragmentLifecycleRunnable(Fragment fragment, Bundle bundle, byte b) {
        this.type = b;
        this.fragment = fragment;
        this.savedState = bundle;
    }

    @Override
    public final void run() {
        int i = this.type;
        Bundle bundle = this.savedState;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The same bundle object is handed to whichever callback runs, so a save writes
                // into the bundle the creator passed in.
                fragment.onSaveInstanceState(bundle);
                return;
            case 1:
                fragment.onCreate(bundle);
                return;
            case 2:
                fragment.onActivityCreated(bundle);
                return;
            default:
                fragment.onViewStateRestored(bundle);
                return;
        }
    }
}
