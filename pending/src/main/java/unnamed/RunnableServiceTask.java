/*
 * Adapts a Runnable to the measurement task base class, so zze runs it on the calling thread.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcu;

public final class RunnableServiceTask extends zzcu {
    public final Runnable runnable;

    public RunnableServiceTask(ServiceCallbackTarget serviceCallbackTarget, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void zze() {
        this.runnable.run();
    }
}
