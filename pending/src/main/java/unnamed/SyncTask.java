/*
 * Runs one of three background jobs against a zzpg instance, chosen by tag. Tag 0 calls its b
 * method, and tag 1 hands FILE, its d value and the shared FileCallback to the file client. Any
 * other tag builds a sync request from the key and ByteIntPair in the holder returned by a,
 * choosing the request form from the client's config.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabz;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzmb;
import com.google.android.gms.internal.measurement.zzmc;
import com.google.android.gms.internal.measurement.zzmd;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.internal.measurement.zzmk;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzqn;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class SyncTask implements Runnable {
    public final byte tag;
    public final zzpg syncer;

    public SyncTask(zzpg syncer, byte tag) {
        this.tag = tag;
        this.syncer = syncer;
    }

    @Override
    public final void run() {
        byte tag = this.tag;
        zzpg syncer = this.syncer;
        switch (tag) {
            case 0:
                syncer.b();
                return;
            case 1:
                zzlk fileClient = syncer.b;
                fileClient.zzf().zza(zzabz.FILE, syncer.d, FileCallback.INSTANCE);
                return;
            default:
                ResultHolder holder = syncer.a();
                String key = (String) holder.value;
                zzlk client = syncer.b;
                zzqn config = client.zzd().zzc(false);
                ListenableFuture future;
                // When zze holds, the request is sent through zzc as a built message. An empty key
                // is accepted only when zzd also holds; otherwise nothing is sent.
                if (config.zze()) {
                    if (Strings.isNullOrEmpty(key) && !config.zzd()) {
                        Futures.immediateVoidFuture();
                        return;
                    }
                    // Builds the request from the stored type/value pair and optional key
                    zzmb builder = zzme.zzb();
                    ByteIntPair pair = (ByteIntPair) holder.extra;
                    byte type = pair.type;
                    zzmc pairBuilder = zzmd.zza();
                    pairBuilder.zza(type);
                    pairBuilder.zzb(pair.value);
                    builder.zzb((zzmd) pairBuilder.zzbd());
                    if (!Strings.isNullOrEmpty(key)) {
                        builder.zza(key);
                    }
                    // The syncer's c value is included only when zzd holds.
                    if (config.zzd()) {
                        builder.zzc(syncer.c);
                    }
                    future = client.zzh().zzc((zzme) builder.zzbd());
                } else {
                    // The other form needs a non-empty key, and a null or empty key sends nothing.
                    if (Strings.isNullOrEmpty(key)) {
                        Futures.immediateVoidFuture();
                        return;
                    }
                    future = client.zzh().zzb(key);
                }
                // Only zzmk failures are routed to SyncFallback, run on the client's zzg executor.
                // Other failures pass through unchanged.
                Futures.catchingAsync(future, zzmk.class, new SyncFallback(syncer, (byte) 0), client.zzg());
                return;
        }
    }
}
