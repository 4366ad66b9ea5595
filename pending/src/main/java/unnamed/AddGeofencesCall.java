/*
 * Carries a geofencing request and a PendingIntent so that, when the API client runs this call,
 * doExecute hands both to the client's zzv method together with this call object.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.GeofencingRequest;

public final class AddGeofencesCall extends ClientApiCall {
   public final GeofencingRequest geofencingRequest;
   public final PendingIntent pendingIntent;

   public AddGeofencesCall(GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
      super(client, (byte) 0);
      this.geofencingRequest = request;
      this.pendingIntent = intent;
   }

   /**
    * The client given here must be a zzaz; any other Api.AnyClient makes the cast throw
    * ClassCastException.
    */
   @Override
   public final void doExecute(Api.AnyClient client) {
      ((zzaz)client).zzv(this.geofencingRequest, this.pendingIntent, this);
   }
}
