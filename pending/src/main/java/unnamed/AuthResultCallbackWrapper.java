/*
 * Connects a Play services auth binder callback to a Tasks TaskCompletionSource. When zzb arrives
 * with a Status and result Bundle, both are handed to AuthResultHandler.completeTask together with
 * the stored task source.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzj;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthResultCallbackWrapper extends zzj {
    public final byte variant;
    public final TaskCompletionSource taskSource;

    public AuthResultCallbackWrapper(TaskCompletionSource taskCompletionSource, byte variant) {
        this.variant = variant;
        this.taskSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.auth.zzj
    public final void zzb(Status status, Bundle bundle) {
        // Both branches make the identical call, so the variant byte has no effect on the outcome.
        switch (this.variant) {
            case 0:
                AuthResultHandler.completeTask(status, bundle, this.taskSource);
                return;
            default:
                AuthResultHandler.completeTask(status, bundle, this.taskSource);
                return;
        }
    }
}
