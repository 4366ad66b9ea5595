/*
 * Issues a sign-in service call for a GoogleApiClient. doExecute casts the bound client, obtains
 * its service, and hands it a SignInServiceCallback tied to this request.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.auth.api.signin.internal.zbs;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInClientRequest extends ClientApiMethod {
    public SignInClientRequest(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status itself implements Result, so a failure is reported as the bare status.
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zbe signInClient = (zbe) anyClient;
        ((zbs) signInClient.getService()).zbd(new SignInServiceCallback(this, (byte) 0), signInClient.zba());
    }
}
