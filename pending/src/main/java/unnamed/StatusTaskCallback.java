/*
 * Turns one Status result into the outcome of a Play services task. A successful status completes
 * the task with null, and any other status fails it with the exception ApiExceptionUtil builds
 * from that status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.auth_api.zbad;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource completionSource;

    public StatusTaskCallback(zbad client, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        if (status.isSuccess()) {
            this.completionSource.setResult(null);
        } else {
            this.completionSource.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
