/*
 * Google Play services API call that sends the stored account name to the service behind the
 * connected client. Its result comes back through a GmsResultCallback that wraps this call. On
 * failure, the framework receives a WorkAccountAddResult that carries the failure status and a
 * null second value.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzam;

public final class ScopedApiMethodImpl extends BaseImplementation.ApiMethodImpl {
    public final String accountName;

    public ScopedApiMethodImpl(Api api, GoogleApiClient googleApiClient, String accountName) {
        super(api, googleApiClient);
        this.accountName = accountName;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new WorkAccountAddResult(status, null);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zze) ((zzam) anyClient).getService()).zzd(new GmsResultCallback(this, (byte) 0), this.accountName);
    }
}
