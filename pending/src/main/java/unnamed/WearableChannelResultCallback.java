/*
 * Turns a wearable channel result into a delivered result that holds a status and, when a file
 * descriptor came back, an open channel.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzbn;
import com.google.android.gms.wearable.internal.zzch;
import com.google.android.gms.wearable.internal.zzcm;
import com.google.android.gms.wearable.internal.zzet;

public final class WearableChannelResultCallback extends ResultHolderCallback {
    public final zzbn converter;
    public final zzcm callback;

    public WearableChannelResultCallback(BaseImplementation.ResultHolder resultHolder, zzcm callback, zzbn converter) {
        super(resultHolder);
        this.callback = callback;
        this.converter = converter;
    }

    @Override
    public final void zzv(zzet result) {
        zzch channel;
        ParcelFileDescriptor pfd = result.zzb;
        // Only a non-null descriptor yields a channel. The descriptor is wrapped in an auto-close
        // output stream, which closes it when the stream closes, and the callback then gets a
        // dispatcher for that channel.
        if (pfd != null) {
            channel = new zzch(new ParcelFileDescriptor.AutoCloseOutputStream(pfd), result.zzc, this.converter);
            this.callback.zzb(new TaskResultDispatcher(channel, (byte) 24));
        } else {
            channel = null;
        }
        // The status code is delivered in every case, and the channel is null whenever no
        // descriptor came back.
        deliverResult(new ChannelResult2(new Status(result.zza), channel));
    }
}
