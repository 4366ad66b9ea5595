/*
 * Completes one TaskCompletionSource from whichever status callback arrives, through
 * TaskUtil.setResultOrApiException: a successful Status sets the task's result, and a failed one
 * sets an ApiException built from that Status. Callbacks that carry only a Status complete the
 * task with no value. Callbacks with a payload pass that payload as the result. zzq boxes its long
 * into the result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.internal.measurement.zzjo;
import com.google.android.gms.internal.measurement.zzjs;
import com.google.android.gms.internal.measurement.zzkr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback2 extends zzkr {
    public final TaskCompletionSource taskSource;

    public TaskResultCallback2(TaskCompletionSource watchfaceSource) {
        this.taskSource = watchfaceSource;
    }

    @Override
    public final void zzb(Status status) {
        // Each Status-only callback takes this same path: on success the task completes with no
        // value, and on failure it completes with the exception.
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zzc(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zzd(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zze(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zzf(Status status, zzjh zzjh2) {
        // The zzjh payload becomes the task's result only when the status succeeds; on failure it
        // is not used.
        TaskUtil.setResultOrApiException(status, zzjh2, this.taskSource);
    }

    @Override
    public final void zzg(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zzh(Status status, zzjl zzjl2) {
        TaskUtil.setResultOrApiException(status, zzjl2, this.taskSource);
    }

    @Override
    public final void zzi(Status status, zzjj zzjj2) {
        TaskUtil.setResultOrApiException(status, zzjj2, this.taskSource);
    }

    @Override
    public final void zzj(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zzk(Status status, zzjo zzjo2) {
        TaskUtil.setResultOrApiException(status, zzjo2, this.taskSource);
    }

    @Override
    public final void zzl(Status status, zzjh zzjh2) {
        TaskUtil.setResultOrApiException(status, zzjh2, this.taskSource);
    }

    @Override
    public final void zzm(Status status, long l) {
        // Unlike zzq, this completes with a null result.
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }

    @Override
    public final void zzn(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zzo(Status status, zzjs zzjs2) {
        TaskUtil.setResultOrApiException(status, zzjs2, this.taskSource);
    }

    @Override
    public final void zzp(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }

    @Override
    public final void zzq(Status status, long l) {
        // The long is boxed with Long.valueOf so the task's result is a Long.
        TaskUtil.setResultOrApiException(status, Long.valueOf(l), this.taskSource);
    }
}
