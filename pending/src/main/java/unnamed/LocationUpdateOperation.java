/*
 * Describes one Play services location call. It keeps a LocationRequest and a PendingIntent until
 * the API client runs it.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdateOperation extends ClientApiCall {
    public final PendingIntent $callbackPendingIntent;
    public final LocationRequest $request;

    public LocationUpdateOperation(GoogleApiClient googleApiClient, LocationRequest locationRequest, PendingIntent pendingIntent) {
        super(googleApiClient, (byte) 1);
        this.$request = locationRequest;
        this.$callbackPendingIntent = pendingIntent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zzaz zzazVar = (zzaz) anyClient;
        zzazVar.zzE(this.$request, this.$callbackPendingIntent, new LocationCallbackAdapter(this));
    }
}
