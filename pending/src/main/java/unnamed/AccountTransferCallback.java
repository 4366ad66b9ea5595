/*
 * Turns byte-array and device-metadata callbacks into Task results. The kind byte chooses which of
 * the two result callbacks completes the result holder's task source, and the other callback is
 * passed to the superclass unchanged. A Status callback instead fails the task holder's source
 * with an AccountTransferException that wraps that status.
 */
package unnamed;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferClient;
import com.google.android.gms.auth.api.accounttransfer.AccountTransferException;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzan;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AccountTransferCallback extends zzan {
    // 0 completes with raw bytes, 1 with device metadata.
    public final byte kind;
    /**
     * Both result paths cast this to AccountTransferResultCall, so it must be one whenever a
     * matching result arrives.
     */
    public final AccountTransferCall resultHolder;
    /**
     * Receives only failures, and is passed in apart from resultHolder, so success and failure can
     * complete different task sources.
     */
    public final AccountTransferCall taskHolder;

    public AccountTransferCallback(AccountTransferCall resultHolder, AccountTransferCall taskHolder, byte kind) {
        this.kind = kind;
        this.resultHolder = resultHolder;
        this.taskHolder = taskHolder;
    }

    @Override
    public void zzb(byte[] bArr) {
        // Only kind 0 takes bytes; for kind 1 the bytes go to the superclass.
        switch (this.kind) {
            case 0:
                ((AccountTransferResultCall) this.resultHolder).taskSource.setResult(bArr);
                return;
            default:
                super.zzb(bArr);
                return;
        }
    }

    @Override
    public void zzc(DeviceMetaData deviceMetaData) {
        switch (this.kind) {
            case 1:
                ((AccountTransferResultCall) this.resultHolder).taskSource.setResult(deviceMetaData);
                return;
            default:
                super.zzc(deviceMetaData);
                return;
        }
    }

    @Override
    public final void zzd(Status status) {
        TaskCompletionSource taskSource = this.taskHolder.taskSource;
        Api api = AccountTransferClient.k;
        taskSource.setException(new AccountTransferException(status));
    }
}
