/*
 * A Google API client call that registers the captured LocationListener for updates under the
 * captured LocationRequest.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdatesTask extends ClientApiCall {
    public final LocationListener listener;
    public final LocationRequest request;

    public LocationUpdatesTask(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener locationListener) {
        super(googleApiClient, (byte) 1);
        this.request = locationRequest;
        this.listener = locationListener;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        // The cast fails with ClassCastException unless the client is a zzaz.
        zzaz locationClient = (zzaz) anyClient;
        LocationRequest locationRequest = this.request;
        LocationCallbackAdapter locationCallbackAdapter = new LocationCallbackAdapter(this);
        Looper looper = zzbj.zzb();
        // Wraps the listener in a ListenerHolder bound to the looper from zzbj.zzb() and tagged
        // "LocationListener", so its callbacks are dispatched on that looper.
        ListenerHolder createListenerHolder = ListenerHolders.createListenerHolder(this.listener, looper, "LocationListener");
        // The LocationCallbackAdapter built from this task is passed on along with the request and
        // the holder.
        locationClient.zzC(locationRequest, createListenerHolder, locationCallbackAdapter);
    }
}
