/*
 * Turns a wearable zzep response into a zzaf result and hands it to the waiting result holder
 * through setResult.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzad;
import com.google.android.gms.wearable.internal.zzaf;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zziy;

public final class DataItemResultCallback extends WearableResultCallback {
    public DataItemResultCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzA(zzep response) {
        zzao dataItem;
        // A null zzb yields null in the result rather than a zzad wrapper.
        setResult(new zzaf(zziy.zza(response.zza), (dataItem = response.zzb) == null ? null : new zzad(dataItem)));
    }
}
