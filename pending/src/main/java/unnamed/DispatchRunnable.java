/*
 * Defers one of eleven callbacks into a Runnable: the constructor stores a kind byte, a target, an
 * int argument and a payload, and run casts target and payload to the types that kind expects and
 * makes the call. Kinds 0 to 9 are matched explicitly, and any other byte value takes the last
 * branch. A kind that does not match its target type fails with ClassCastException when run.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.browser.auth.AuthTabCallback;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * Runs one of several deferred callbacks, chosen by {@code tag}.
 */
public final class DispatchRunnable implements Runnable {
    public final byte tag;
    public final Object target;
    public final int intArg;
    public final Object payload;

    public DispatchRunnable(Object target, Object payload, int intArg, byte kind) {
        this.tag = kind;
        this.target = target;
        this.payload = payload;
        this.intArg = intArg;
    }

    /**
     * Same fields as the other constructor, with the int and payload parameters swapped, so
     * callers can use either order.
     */
    public DispatchRunnable(Object target, int intArg, Object payload, byte kind) {
        this.tag = kind;
        this.target = target;
        this.intArg = intArg;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0 -> ((com.google.common.util.concurrent.s) this.target).n(this.intArg, (ListenableFuture) this.payload);
            case 1 -> {
                var registry = (ComponentActivity$activityResultRegistry$1) this.target;
                // Delivers the unwrapped synchronous value under request code intArg.
                registry.dispatchResult(this.intArg, ((ActivityResultContract.SynchronousResult) this.payload).getValue());
            }
            case 2 -> {
                var registry = (ComponentActivity$activityResultRegistry$1) this.target;
                var exc = (IntentSender.SendIntentException) this.payload;
                // Reports a failed intent-sender launch as result code 0, with the exception
                // carried in the intent extra.
                registry.dispatchResult(
                    this.intArg, 0,
                    new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exc));
            }
            case 3 -> ((AuthTabCallback) this.target).onNavigationEvent(this.intArg, (Bundle) this.payload);
            case 4 -> {
                var dispatcher = (DrmSessionEventListener.EventDispatcher) this.target;
                var listener = (DrmSessionEventListener) this.payload;
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, this.intArg);
            }
            case 5 -> {
                var futures = (PendingFutures) this.target;
                var list = (ImmutableList) this.payload;
                // Each input index must be dispatched once: the slot is cleared here, and
                // requireNonNull throws on a second run for the same index.
                var future = futures.inputFutures[this.intArg];
                Objects.requireNonNull(future);
                futures.inputFutures[this.intArg] = null;
                // Hands the input to the first output at or after delegateIndex that accepts it.
                // With delegateIndex 2 and four outputs, where output 2 refuses and output 3
                // accepts, delegateIndex becomes 4; if none accept, it is set to the list size.
                for (int i = futures.delegateIndex; i < list.size(); i++) {
                    if (((AbstractFuture) list.get(i)).setFuture(future)) {
                        futures.recordCompletion();
                        futures.delegateIndex = i + 1;
                        return;
                    }
                }
                futures.delegateIndex = list.size();
            }
            case 6 -> {
                var listeners = (CopyOnWriteArraySet<androidx.media3.common.util.c>) this.target;
                var event = (ListenerSet.Event) this.payload;
                for (androidx.media3.common.util.c helper : listeners) {
                    // Elements with flag d set are skipped, and intArg -1 means no int is added to
                    // b.
                    if (!helper.d) {
                        if (this.intArg != -1) helper.b.add(this.intArg);
                        helper.c = true;
                        event.invoke(helper.a);
                    }
                }
            }
            case 7 -> {
                var androidListener = (ExecutorStatusListener) this.target;
                var executor = (Executor) this.payload;
                // Forwarded only while the listener still holds this same executor instance;
                // otherwise the status is dropped.
                if (androidListener.executor == executor) androidListener.callback.onStatusChanged(this.intArg);
            }
            case 8 -> {
                var helper = (androidx.core.location.c) this.target;
                var executor = (Executor) this.payload;
                // Same guard: the fix is forwarded only if field b is still this executor.
                if (helper.b == executor) helper.a.onFirstFix(this.intArg);
            }
            case 9 -> {
                var holder = (DrmSessionHolder) this.target;
                var identifiers = (Pair) this.payload;
                // The pair carries the window index first and the media period id second, and
                // intArg is passed as the third argument.
                holder.parent.eventListener.onDrmSessionAcquired((Integer) identifiers.first, (MediaSource.MediaPeriodId) identifiers.second, this.intArg);
            }
            default -> {
                var mainView = (WSMainView) this.target;
                var state = (WSState) this.payload;
                // The pending flag is cleared before updateIndicators runs.
                mainView.sceneChangePending = false;
                mainView.updateIndicators(state, this.intArg);
            }
        }
    }
}
