/*
 * Forwards result-holder callbacks into a TaskCompletionSource. setResult hands a Status to
 * TaskUtil.setResultOrApiException with a null value, and setFailedResult completes the task with
 * an ApiException.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder {

    public final TaskCompletionSource taskCompletionSource;

    public TaskResultHolder(final TaskCompletionSource completionSource) {
        // checkNotNull rejects a null source at construction, so both callbacks always have a
        // source to complete.
        this.taskCompletionSource = Preconditions.checkNotNull(completionSource);
    }

    @Override
    public final void setResult(Object result) {
        // The result must be a Status; anything else fails with ClassCastException.
        TaskUtil.setResultOrApiException((Status) result, null, this.taskCompletionSource);
    }

    @Override
    public final void setFailedResult(Status status) {
        // A null status leaves the task untouched.
        if (status != null) {
            this.taskCompletionSource.setException(new ApiException(status));
        }
    }
}
