/*
 * Packs two different Guava async steps into one AsyncFunction, chosen by the mode byte. The
 * meaning of the two stored objects depends on that mode. Mode 0 hands a SettingsUpdateCallable to
 * an executor-like object reached through first, and returns the resulting future. Any other mode
 * passes the input to first and records second under a lock before echoing the input back as a
 * completed future.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzmj;
import com.google.android.gms.internal.measurement.zzqe;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzui;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final byte mode;
    public final Object first;
    public final Object second;

    public ChainedAsyncFunction(Object obj, Object obj2, byte mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException, ExecutionException {
        switch (this.mode) {
            case 0:
                // Reads first.d, casts the stored value to zzmj and submits a callable built from
                // both stored objects. checkNotNull makes a null result fail with
                // NullPointerException instead of returning no future.
                return Preconditions.checkNotNull(((zzmj) ((zzqe) this.first).d.get()).zze(new SettingsUpdateCallable((zzqe) this.first, (zzqm) this.second)));
            default:
                ((zzui) this.first).b((Uri) Futures.getDone(((zzui) this.first).b), obj);
                // The write of first.j is done while holding the monitor of first.h, and only
                // after the call above returns normally.
                synchronized (((zzui) this.first).h) {
                    ((zzui) this.first).j = (ListenableFuture) this.second;
                }
                return Futures.immediateFuture(obj);
        }
    }
}
