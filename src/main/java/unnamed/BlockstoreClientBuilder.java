/*
 * Builds the Api.Client for a Google Play services API that takes no options, passing the context,
 * looper, client settings and connection callbacks straight to the zzf client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_blockstore.zzf;

public final class BlockstoreClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // Options must be Api.ApiOptions.NoOptions; any other type makes the cast throw
        // ClassCastException. Nothing from the options object reaches the client.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        return new zzf(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
