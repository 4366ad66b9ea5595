/*
 * Adapts an executor to ReleasableExecutor in one of two modes, set by the constructor used. Mode
 * 0 owns a single-thread loader executor created here; on release it submits the stored pre-cache
 * task to that executor and then shuts it down. Mode 1 wraps a caller's executor; on release it
 * hands that executor to the stored consumer.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.util.ReleasableExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class PreCacheExecutor implements ReleasableExecutor {

    public final byte mode;
    public final Executor executor;
    /**
     * Holds the PreCacheTask in mode 0 and the Consumer in mode 1; release casts it by mode, so
     * target and mode must stay paired.
     */
    public final Object target;

    public PreCacheExecutor(Executor executor, Consumer consumer) {
        this.mode = 1;
        this.executor = executor;
        this.target = consumer;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.executor).execute(runnable);
                return;
            default:
                this.executor.execute(runnable);
                return;
        }
    }

    @Override
    public final void release() {
        byte b = this.mode;
        Executor executor = this.executor;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Run the pending task on the loader thread, then stop accepting work.
                execute((PreCacheTask) obj);
                ((ExecutorService) executor).shutdown();
                return;
            default:
                ((Consumer) obj).accept(executor);
                return;
        }
    }

    public PreCacheExecutor(PreCacheTask preCacheTask) {
        this.mode = 0;
        this.executor = Util.newSingleThreadExecutor("PreCacheHelper:Loader");
        this.target = preCacheTask;
    }
}
