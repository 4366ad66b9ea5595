/*
 * Delivers one captured capability change to a listener. The listener holder passes each
 * registered listener to notifyListener, which casts it to a capability listener and hands it the
 * stored info; a failed notification is ignored.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.internal.zzao;

public final class CapabilityChangedNotifier implements ListenerHolder.Notifier {
    public final zzao capabilityInfo;

    public CapabilityChangedNotifier(zzao capabilityInfo) {
        this.capabilityInfo = capabilityInfo;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((CapabilityApi.CapabilityListener) listener).onCapabilityChanged(this.capabilityInfo);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
