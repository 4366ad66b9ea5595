/*
 * Connects Blockstore retrieval callbacks to a Task, with kind deciding which callback completes
 * it. Kind 1 completes the task from the byte-array callback and kind 0 from the
 * RetrieveBytesResponse callback. Each callback hands any other kind to the superclass. The status
 * passed in decides between setting a result and failing the task.
 */
package unnamed;

import com.google.android.gms.auth.blockstore.RetrieveBytesResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_blockstore.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BlockstoreRetrieveCallback extends zze {
    public final byte kind;
    /**
     * The task the caller waits on; only the callback that matches kind completes it.
     */
    public final TaskCompletionSource taskSource;

    public BlockstoreRetrieveCallback(TaskCompletionSource taskSource, byte kind) {
        this.kind = kind;
        this.taskSource = taskSource;
    }

    @Override
    public final void zza(Status status, byte[] bytes) {
        switch (this.kind) {
            case 1:
                TaskUtil.setResultOrApiException(status, bytes, this.taskSource);
                return;
            default:
                super.zza(status, bytes);
                return;
        }
    }

    @Override
    public final void zzb(Status status, RetrieveBytesResponse response) {
        switch (this.kind) {
            case 0:
                TaskUtil.setResultOrApiException(status, response, this.taskSource);
                return;
            default:
                super.zzb(status, response);
                return;
        }
    }
}
