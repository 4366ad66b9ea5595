/*
 * Runs one Google Play services account call for a fixed account through the client's API method
 * machinery. When it runs, the connected client is cast to its service, which is asked to act on
 * the stored account. A callback wrapping this method is passed along so the reply can settle it.
 * If the call cannot complete, the base class builds a failed result from the status through
 * createFailedResult.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzam;

public final class AccountApiMethod extends BaseImplementation.ApiMethodImpl {
    public final Account account;

    public AccountApiMethod(com.google.android.gms.common.api.Api api, GoogleApiClient googleApiClient, Account account) {
        super(api, googleApiClient);
        this.account = account;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new FailedApiResult(status, (byte) 1);
    }

    /**
     * Assumes the client passed in is the auth client type, since any other client makes the cast
     * throw ClassCastException before the service is reached.
     */
    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void doExecute(Api.AnyClient anyClient) {
        ((zze) ((zzam) anyClient).getService()).zze(new GmsResultCallback(this, (byte) 1), this.account);
    }

    /**
     * Bridge from the untyped setter to the typed one: an argument that is not a Result throws
     * ClassCastException here.
     */
    @Override
    public final void setResult(Object obj) {
        setResult((Result) obj);
    }
}
