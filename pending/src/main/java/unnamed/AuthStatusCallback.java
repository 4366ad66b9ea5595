/*
 * Receives a Status and Bundle through the zzb override and passes both, with the
 * TaskCompletionSource given at construction, to AuthResultHandler.completeTask.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthStatusCallback extends zzn {
    /**
     * Fixed at construction; every zzb call passes this same source on.
     */
    public final TaskCompletionSource completionSource;

    public AuthStatusCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.auth.zzn
    public final void zzb(Status status, Bundle bundle) {
        AuthResultHandler.completeTask(status, bundle, this.completionSource);
    }
}
