/*
 * Result callback that turns a wearable service response into a zzdf result and delivers it to the
 * held result holder.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzdf;
import com.google.android.gms.wearable.internal.zzfr;
import com.google.android.gms.wearable.internal.zziy;

public final class DataItemResultCallback2 extends ResultCallback {
    public DataItemResultCallback2(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzn(zzfr response) {
        // The response's zza field is converted through zziy.zza and paired with its zzb field.
        deliverResult(new zzdf(zziy.zza(response.zza), response.zzb));
    }
}
