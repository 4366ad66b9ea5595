/*
 * Passes a List result to another thread: the callback stores it in the shared AtomicReference and
 * wakes every thread waiting on that reference's monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zznl;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ListResultCallback extends zzgd {
    public final AtomicReference resultReference;

    public ListResultCallback(zznl zznl, AtomicReference atomicReference) {
        this.resultReference = atomicReference;
    }

    @Override
    public final void zze(List list) {
        AtomicReference atomicReference = this.resultReference;
        synchronized (atomicReference) {
            // Setting and notifying under the reference's own lock means a waiter that checks the
            // value and waits while holding that lock cannot miss the result.
            atomicReference.set(list);
            atomicReference.notifyAll();
        }
    }
}
