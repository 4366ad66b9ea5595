/*
 * Delivers one fixed location result to a listener held by a ListenerHolder, which calls this
 * notifier.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult locationResult;

    public LocationResultNotifier(LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    /**
     * The held listener must be a LocationCallback, or the cast throws ClassCastException.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationResult(this.locationResult);
    }

    /**
     * Nothing is done when delivery fails.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
