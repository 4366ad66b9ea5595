/*
 * Completes a Task from a Play services callback: when zbb receives a Status and a PendingIntent,
 * TaskUtil sets resultSource to the PendingIntent on success, or fails it with an ApiException
 * built from the status. The parent argument is not kept.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbat;
import com.google.android.gms.internal.auth_api.zbn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthPendingIntentCallback extends zbn {
    public final TaskCompletionSource resultSource;

    public AuthPendingIntentCallback(zbat parent, TaskCompletionSource taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }

    @Override
    public final void zbb(Status status, PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, pendingIntent, this.resultSource);
    }
}
