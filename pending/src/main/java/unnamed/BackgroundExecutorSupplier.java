/*
 * Builds a new object on each get() call, choosing what to build from the mode byte. Modes 0 to 3
 * return a fresh instance of one of four helper types. Every other mode, including the shared
 * INSTANCE, wraps a new single-thread scheduled executor as a listening executor.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlk;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

public final class BackgroundExecutorSupplier implements Supplier {
    /**
     * Mode 4 matches no explicit case, so the shared instance always supplies executors.
     */
    public static final BackgroundExecutorSupplier INSTANCE = new BackgroundExecutorSupplier((byte) 4);
    public final byte mode;

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return new ConcurrentCounter();
            case 1:
                return new StripedCounter();
            case 2:
                return new ByteBufferPool();
            case 3:
                return new WeakCacheFactory();
            default:
                // Reading the field makes sure zzlk is initialised.
                Object ignored = zzlk.j;
                // Each call makes a separate executor and thread, so callers should keep and reuse
                // the result.
                return MoreExecutors.listeningDecorator(Executors.newSingleThreadScheduledExecutor(ThreadFactories.BACKGROUND));
        }
    }

    public BackgroundExecutorSupplier(byte mode) {
        this.mode = mode;
    }
}
