/*
 * Result callback that turns each zzx response into a Status built from the response's zza value
 * and delivers it through the base class's deliverResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzck;

public final class WearableStatusCallback extends ResultHolderCallback
{
    public WearableStatusCallback(BaseImplementation.ResultHolder holder)
    {
        super(holder);
    }

    @Override
    public final void zzx(zzck response)
    {
        final Status status = new Status(response.zza);
        deliverResult(status);
    }
}
