/*
 * Lifecycle observer that delivers a pending fragment result for one request key when its owner
 * starts, and unregisters itself when the owner is destroyed. It reads and clears entries directly
 * in the FragmentManager's result and listener maps, which that manager shares with other code.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentResultObserver implements LifecycleEventObserver {
    public final FragmentManager fragmentManager;
    public final String requestKey;
    public final FragmentResultListener listener;
    public final Lifecycle lifecycle;

    public FragmentResultObserver(FragmentManager fragmentManager, String str, FragmentResultListener fragmentResultListener, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.requestKey = str;
        this.listener = fragmentResultListener;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // A result stored while the owner was not yet started waits in mResults until this
            // event.
            Bundle bundle = (Bundle) this.fragmentManager.mResults.get(this.requestKey);
            if (bundle != null) {
                String str = this.requestKey;
                this.listener.onFragmentResult(str, bundle);
                // Clearing after delivery keeps the same bundle from being delivered again on the
                // next start.
                this.fragmentManager.clearFragmentResult(str);
            }
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.lifecycle.removeObserver(this);
            // The listener entry for the key is removed along with this observer, so neither is
            // left behind once the owner is destroyed.
            this.fragmentManager.mResultListeners.remove(this.requestKey);
        }
    }
}
