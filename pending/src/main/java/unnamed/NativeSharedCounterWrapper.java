/*
 * Implements DataStore's SharedCounter by passing the stored handle to NativeSharedCounter's
 * native methods, so both calls act on one counter.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;
import androidx.datastore.core.SharedCounter;

public final class NativeSharedCounterWrapper implements SharedCounter {
    public final NativeSharedCounter counter;
    public final long counterHandle;

    public NativeSharedCounterWrapper(NativeSharedCounter nativeSharedCounter, long j) {
        this.counter = nativeSharedCounter;
        this.counterHandle = j;
    }

    @Override // androidx.datastore.core.SharedCounter
    public int incrementAndGetValue() {
        // Increments the counter and returns its new value in the same native call.
        return this.counter.nativeIncrementAndGetCounterValue(this.counterHandle);
    }

    @Override // androidx.datastore.core.SharedCounter
    public int getValue() {
        return this.counter.nativeGetCounterValue(this.counterHandle);
    }
}
