/*
 * Hands out a new PreCacheExecutor on each get and counts those handed out. isIdle reports whether
 * the count is zero. The count is read and written only while holding this object's lock, so the
 * two methods agree across threads.
 */
package unnamed;

import android.os.Handler;

import com.google.common.base.Supplier;

public final class PreloadTokenSupplier implements Supplier {
    public androidx.media3.exoplayer.source.preload.f preloadHelper;
    // number of executors handed out and not yet released
    public int activeCount;
    public final Handler handler;

    public PreloadTokenSupplier(Handler handler) {
        this.handler = handler;
    }

    public final boolean isIdle() {
        boolean z;
        synchronized (this) {
            z = this.activeCount == 0;
        }
        return z;
    }

    @Override
    public final Object get() {
        synchronized (this) {
            // The count rises before the executor exists, so isIdle is already false by the time a
            // caller gets it.
            this.activeCount++;
        }
        return new PreCacheExecutor(new PreCacheTask(this, (byte) 0));
    }
}
