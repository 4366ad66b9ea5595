/*
 * API call that, when run against a client, passes it a LocationCallbackAdapter wrapping this
 * call.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;

public final class ExecuteOnClient extends ClientApiCall {

    public ExecuteOnClient(GoogleApiClient googleApiClient, byte mode) {
        super(googleApiClient, mode);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        ((zzaz) anyClient).zzK(new LocationCallbackAdapter(this));
    }
}
