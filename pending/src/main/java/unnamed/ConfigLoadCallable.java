/*
 * Builds an asynchronous step over a zzui loader. The kind byte either loads from the already
 * resolved Uri in the loader's future b, with a recovery path on IOException, or chains a function
 * onto b on the loader's executor d.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzsg;
import com.google.android.gms.internal.measurement.zztf;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ConfigLoadCallable implements AsyncCallable {
    public final byte kind;
    public final zzui source;

    public ConfigLoadCallable(zzui loader, byte b) {
        this.kind = b;
        this.source = loader;
    }

    @Override // com.google.common.util.concurrent.AsyncCallable
    public final ListenableFuture call() {
        byte b = this.kind;
        zzui loader = this.source;
        switch (b) {
            case 0:
                // Futures.getDone throws if b has not completed, so this branch relies on the Uri
                // being available already.
                Uri uri = (Uri) Futures.getDone(loader.b);
                try {
                    return Futures.immediateFuture(loader.a(uri));
                } catch (IOException e) {
                    TaskAdapter taskAdapter = new TaskAdapter(loader, (byte) 15);
                    Optional optional = loader.f;
                    // With no handler in f, or when the exception or its direct cause is a zzsg,
                    // the failure is returned as is. Otherwise the handler gets the exception and
                    // the TaskAdapter, and its future is chained into a kind 1 UriAsyncFunction on
                    // executor d.
                    return !optional.isPresent() ? Futures.immediateFailedFuture(e) : !(e instanceof zzsg) && !(e.getCause() instanceof zzsg) ? Futures.transformAsync(((zztf) optional.get()).zza(e, taskAdapter), zzxa.zzc(new UriAsyncFunction(loader, (byte) 1)), loader.d) : Futures.immediateFailedFuture(e);
                }
            default:
                // Throws NullPointerException when loader is null, before any future is built.
                loader.getClass();
                AsyncFunction function = zzxa.zzc(new UriAsyncFunction(loader, (byte) 3));
                Executor executor = loader.d;
                // Because of nonCancellationPropagating, cancelling the returned future does not
                // cancel b.
                return Futures.nonCancellationPropagating(Futures.transformAsync(loader.b, function, executor));
        }
    }
}
