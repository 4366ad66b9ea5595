package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.zzbq;

public final class LocationRequestCall extends ClientApiCall {
   public final zzbq request;

   public LocationRequestCall(GoogleApiClient client, zzbq request) {
      super(client, (byte)0);
      this.request = request;
   }

   /**
    * Casts the connected client to zzaz and passes the stored request, with this call object as
    * the second argument.
    */
   @Override
   public final void doExecute(Api.AnyClient client) {
      ((zzaz)client).zzw(this.request, this);
   }
}
