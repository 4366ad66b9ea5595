/*
 * Registers a data listener with the given client, forwarding the result holder, the listener
 * holder and the intent filters captured at construction.
 */
package unnamed;

import android.content.IntentFilter;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.zzkf;

public final class IntentFilterDataListenerRegistration implements ListenerRegistrar {
    public final IntentFilter[] filters;

    public IntentFilterDataListenerRegistration(IntentFilter[] intentFilterArr) {
        this.filters = intentFilterArr;
    }

    @Override
    public final void register(zzkf client, RegistrationResult resultHolder, Object obj, ListenerHolder listenerHolder) {
        // The listener must be a DataApi.DataListener; any other object throws ClassCastException.
        client.zzx(resultHolder, (DataApi.DataListener) obj, listenerHolder, this.filters);
    }
}
