/*
 * Adapts a zztp source to zzth by chaining an asynchronous transform onto a future obtained from
 * that source.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzth;
import com.google.android.gms.internal.measurement.zztp;
import com.google.android.gms.internal.measurement.zzuy;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class AsyncTransformAdapter implements zzth {
    public final zztp source;

    public AsyncTransformAdapter(zztp source) {
        this.source = source;
    }

    @Override
    public final ListenableFuture zza(AsyncFunction asyncFunction, Executor executor) {
        // nonCancellationPropagating stops a cancel of the returned future from reaching the
        // source future. The caller's executor is handed to TransformAsyncCallback, while
        // transformAsync itself runs on the direct executor.
        return zzuy.zza(Futures.transformAsync(Futures.nonCancellationPropagating(this.source.e.zza()), zzxa.zzc(new TransformAsyncCallback(this, asyncFunction, executor, (byte) 2)), MoreExecutors.directExecutor()));
    }
}
