/*
 * Delivers one stored LocationAvailability value to the LocationCallback it is given. A failed
 * notification is ignored, because onNotifyListenerFailed does nothing.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier<LocationCallback> {
   public final LocationAvailability availability;

   public LocationAvailabilityNotifier(LocationAvailability availability) {
      this.availability = availability;
   }

   public final void notifyListener(LocationCallback callback) {
      callback.onLocationAvailability(this.availability);
   }

   public final void onNotifyListenerFailed() {
   }
}
