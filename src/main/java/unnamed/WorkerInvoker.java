/*
 * Exposes a Worker as a Kotlin Function0. Kind 0 runs doWork and returns its Result, and any other
 * kind returns getForegroundInfo; both run on whatever thread calls invoke.
 */
package unnamed;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;

public final class WorkerInvoker implements Function0 {

    public final byte kind;
    public final Worker worker;

    public WorkerInvoker(Worker worker, byte b) {
        this.kind = b;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Worker worker = this.worker;
        switch (b) {
            case 0:
                return worker.doWork();
            default:
                return worker.getForegroundInfo();
        }
    }
}
