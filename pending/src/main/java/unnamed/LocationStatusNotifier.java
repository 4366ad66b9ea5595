/*
 * Runnable that reports a stop (mode 0) or a start (any other mode) to the transport's a field,
 * but only while the transport's b field is the exact executor captured here.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class LocationStatusNotifier implements Runnable {
    public final androidx.core.location.c transport;
    public final Executor executor;

    public LocationStatusNotifier(androidx.core.location.c transport, Executor executor, byte mode) {
        this.mode = mode;
        this.transport = transport;
        this.executor = executor;
    }

    public final byte mode;

    @Override
    public final void run() {
        androidx.core.location.c current;
        if (this.mode == 0) {
            current = this.transport;
            Executor stopExecutor = this.executor;
            // Identity comparison: if b no longer refers to this executor, nothing is called.
            if (current.b == stopExecutor) {
                current.a.onStopped();
                return;
            }
            return;
        }
        current = this.transport;
        Executor startExecutor = this.executor;
        // Same check for the start notice, so a start queued for an executor that b no longer
        // holds is skipped too.
        if (current.b == startExecutor) {
            current.a.onStarted();
        }
    }
}
