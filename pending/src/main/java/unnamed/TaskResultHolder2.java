/*
 * Bridges a Wearable API ResultHolder to a Task. A failure status becomes an ApiException on the
 * task. A GetOutputStreamResult completes the task with its output stream when its status is
 * success, or with an ApiException otherwise. The owner argument is not stored.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.internal.zzbo;

public final class TaskResultHolder2 implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource taskSource;

    public TaskResultHolder2(zzbo owner, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setFailedResult(Status status) {
        // The ApiException wraps the given status, so callers of the task can read the status code
        // from it.
        this.taskSource.setException(new ApiException(status));
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder
    public final void setResult(Object obj) {
        // The result must be a Channel.GetOutputStreamResult; anything else throws
        // ClassCastException before the task is touched.
        Channel.GetOutputStreamResult getOutputStreamResult = (Channel.GetOutputStreamResult) obj;
        TaskUtil.setResultOrApiException(getOutputStreamResult.getStatus(), getOutputStreamResult.getOutputStream(), this.taskSource);
    }
}
