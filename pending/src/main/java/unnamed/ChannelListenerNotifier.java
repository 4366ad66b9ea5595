/*
 * Adapts a wearable Play services object to the listener-holder notifier interface, handing each
 * notified listener, cast to a channel listener, to that object's zza method.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.internal.zzbq;

public final class ChannelListenerNotifier implements ListenerHolder.Notifier {
    public final zzbq channelApi;

    public ChannelListenerNotifier(zzbq channelApi) {
        this.channelApi = channelApi;
    }

    @Override
    public final void notifyListener(Object obj) {
        this.channelApi.zza((ChannelApi.ChannelListener) obj);
    }

    /**
     * Failures are ignored, with no cleanup or retry.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
