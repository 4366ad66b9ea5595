/*
 * Routes zzf callbacks into a TaskCompletionSource: zzb completes the task with the list, and zzc
 * fails it with an ApiException that wraps the Status.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class TaskResultCallback extends zzf
{

  public final TaskCompletionSource taskCompletionSource;

  public TaskResultCallback(TaskCompletionSource taskCompletionSource)
  {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void zzb(List list)
  {
    taskCompletionSource.setResult(list);
  }

  @Override
  public final void zzc(Status status)
  {
    // trySetException does nothing if the task has already finished, so a late failure cannot
    // override a result.
    taskCompletionSource.trySetException(new ApiException(status));
  }
}
