/*
 * Runs a queued request while holding the manager's lock object f. It adds the task source to the
 * manager's e collection and attaches a completion listener built from the manager and that
 * source. It then bumps the counter k and starts the wrapped request task through the manager.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzl;
import com.google.android.play.core.review.internal.zzt;

public final class ReviewTaskRunnable extends zzj {
    public final zzt connectionManager;
    public final zzj requestTask;
    public final TaskCompletionSource taskSource;

    public ReviewTaskRunnable(zzt connectionManager, TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, zzj requestTask) {
        super(taskCompletionSource);
        this.connectionManager = connectionManager;
        this.taskSource = taskCompletionSource2;
        this.requestTask = requestTask;
    }

    @Override
    public final void zza() {
        synchronized (this.connectionManager.f) {
            zzt manager = this.connectionManager;
            TaskCompletionSource source = this.taskSource;
            manager.e.add(source);
            source.getTask().addOnCompleteListener(new zzl(manager, source));
            // The counter is incremented on every run. When its previous value was already above
            // zero, a message is only logged, and the request is still passed on below.
            if (this.connectionManager.k.getAndIncrement() > 0) {
                this.connectionManager.b.zzc("Already connected to the service.");
            }
            zzt.a(this.connectionManager, this.requestTask);
        }
    }
}
