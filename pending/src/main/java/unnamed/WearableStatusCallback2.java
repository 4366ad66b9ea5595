/*
 * Callback that turns a wearable response into a zzhp result and delivers it to the held result
 * holder.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzhp;
import com.google.android.gms.wearable.internal.zziy;

public final class WearableStatusCallback2 extends ResultHolderCallback {
    public WearableStatusCallback2(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzo(zzfx response) {
        // Only zza is converted through zziy.zza, while zzb is passed through unchanged.
        deliverResult(new zzhp(zziy.zza(response.zza), response.zzb));
    }
}
