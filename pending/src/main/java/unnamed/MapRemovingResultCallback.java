/*
 * Completes a result with a Status and, when that status is not a success, removes the key's entry
 * from a shared map and calls zzu on the removed value.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzko;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class MapRemovingResultCallback extends g77 {
    public final WeakReference keyRef;
    public final WeakReference mapRef;

    public MapRemovingResultCallback(HashMap hashMap, Object obj, BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
        // Weak references let the map and key be collected; if either is gone, the failure path
        // skips removal but still reports the status.
        this.mapRef = new WeakReference(hashMap);
        this.keyRef = new WeakReference(obj);
    }

    @Override // unnamed.g77
    public final void zzy(Status status) {
        Map map = (Map) this.mapRef.get();
        Object obj = this.keyRef.get();
        // On failure, drop the registration for this key and release it.
        if (!status.getStatus().isSuccess() && map != null && obj != null) {
            synchronized (map) {
                zzko removed = (zzko) map.remove(obj);
                if (removed != null) {
                    removed.zzu();
                }
            }
        }
        setResult(status);
    }
}
