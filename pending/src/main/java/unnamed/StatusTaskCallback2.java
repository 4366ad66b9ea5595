/*
 * Bridges a binder status callback to a Task. A successful Status completes the
 * TaskCompletionSource with a null result, and any other Status fails it with the ApiException
 * built from that status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.auth_api.zbad;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback2 extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public StatusTaskCallback2(zbad client, TaskCompletionSource taskCompletionSource) {

        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        // A TaskCompletionSource completes only once, so a second onResult on the same instance
        // would throw IllegalStateException.
        if (status.isSuccess()) {
            this.taskSource.setResult(null);
        } else {
            this.taskSource.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
