/*
 * Serves four steps of a future-based flow on one zzui instance, picked by tag. Tag 0 returns its
 * j future under the h lock, and tag 1 applies a to the URI resolved in b. Tag 2 passes that URI
 * and the input to b, and any other tag restores a backup file. Each step returns a
 * ListenableFuture, so it can be chained as an AsyncFunction.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzru;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzuz;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class UriAsyncFunction implements AsyncFunction {
    public final byte tag;
    public final zzui uploader;

    public UriAsyncFunction(zzui uploader, byte tag) {
        this.tag = tag;
        this.uploader = uploader;
    }

    public final ListenableFuture apply(Object obj) throws IOException {
        byte tag = this.tag;
        zzui uploader = this.uploader;
        switch (tag) {
            case 0:
                synchronized (uploader.h) {
                    return uploader.j;
                }
            case 1:
                Void ignored = (Void) obj;
                // getDone requires b to be complete already and throws IllegalStateException
                // otherwise, so this step must run only after b resolves.
                return Futures.immediateFuture(uploader.a((Uri) Futures.getDone(uploader.b)));
            case 2:
                uploader.b((Uri) Futures.getDone(uploader.b), obj);
                return Futures.immediateVoidFuture();
            default:
                Uri uri = (Uri) obj;
                // Throws NullPointerException early if uploader is null.
                uploader.getClass();
                // Restores the ".bak" copy over the original when one exists
                Uri backupUri = zzuz.zza(uri, ".bak");
                try {
                    zzru storage = uploader.e;
                    if (storage.zzc(backupUri)) {
                        storage.zzd(backupUri, uri);
                    }
                } catch (IOException e) {
                    // A storage failure becomes a failed future instead of escaping apply.
                    return Futures.immediateFailedFuture(e);
                }
                return Futures.immediateVoidFuture();
        }
    }
}
