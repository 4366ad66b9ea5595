/*
 * Waits for one broadcast and then starts deferred work. On the first delivery it unregisters
 * itself, submits the async callable on the stored executor, and wires the callable's future into
 * the shared result. Later deliveries do nothing, because the shared AtomicBoolean has already
 * been flipped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserManager;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzky;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootUnlockReceiver extends BroadcastReceiver {
    public final AtomicBoolean handled;
    public final Context context;
    public final SettableFuture result;
    public final AsyncCallable callable;
    public final Executor executor;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // compareAndSet lets only one delivery through, even if broadcasts arrive repeatedly or
        // race. Any later call sees true and returns without acting.
        if (this.handled.compareAndSet(false, true)) {
            Context receiverContext = this.context;
            // Reading the field makes sure zzky is initialised.
            UserManager userManager = zzky.a;
            try {
                // Unregistering throws IllegalArgumentException if the receiver is no longer
                // registered. That case is logged and the work is still submitted.
                receiverContext.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
            ListenableFuture future = Futures.submitAsync(this.callable, this.executor);
            // The result completes with whatever the submitted future produces, including failure.
            // If the result was already cancelled, setFuture passes the cancellation on to the
            // submitted future.
            this.result.setFuture(future);
        }
    }

    public DirectBootUnlockReceiver(AtomicBoolean handled, Context context, SettableFuture result, AsyncCallable callable, Executor executor) {
        this.handled = handled;
        this.context = context;
        this.result = result;
        this.callable = callable;
        this.executor = executor;
    }
}
