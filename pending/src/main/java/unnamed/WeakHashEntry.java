/*
 * Hash-chain entry that holds its key only weakly, so getKey yields null after collection; the
 * hash is stored because the key can no longer supply it then.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class WeakHashEntry extends WeakReference implements HashEntry {
    public final int hash;

    public WeakHashEntry(int hash, Object referent, ReferenceQueue referenceQueue) {
        super(referent, referenceQueue);
        this.hash = hash;
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final Object getKey() {
        return get();
    }

    @Override
    public HashEntry getNext() {
        return null;
    }
}
