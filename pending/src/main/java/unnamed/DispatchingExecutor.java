/*
 * Adapts six kinds of target to the Executor interface, with the dispatch strategy picked by a
 * kind byte fixed at construction. Kinds 0 and 1 pass a Guava service's name and the task to
 * MoreExecutors.a and start what it returns; kind 2 posts to an Android Handler; kind 3 hands the
 * task to a media3 background state handler; kind 4 targets a player's handler thread; and any
 * other kind goes through a Choreographer frame callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.HandlerWrapper;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final byte kind;
    public final Object target;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // target must be of the type cast for this kind, or the first execute call throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                AbstractExecutionThreadService abstractExecutionThreadService = (AbstractExecutionThreadService) this.target;
                LazyLogger lazyLogger = AbstractExecutionThreadService.b;
                MoreExecutors.a(abstractExecutionThreadService.serviceName(), runnable).start();
                return;
            case 1:
                // Kind 1 takes the name as a String from the idle service's a field rather than
                // calling serviceName.
                MoreExecutors.a((String) ((AbstractIdleService) this.target).a.get(), runnable).start();
                return;
            case 2:
                ((Handler) this.target).post(runnable);
                return;
            case 3:
                ((BackgroundThreadStateHandler) this.target).runInBackground(runnable);
                return;
            case 4:
                HandlerWrapper handlerWrapper = ((SimpleBasePlayer) this.target).c;
                // Run inline when already on the player's thread
                if (handlerWrapper.getLooper() == Looper.myLooper()) {
                    runnable.run();
                    return;
                } else {
                    // Off the player's thread the task is queued on its handler, so it runs later,
                    // in post order.
                    handlerWrapper.post(runnable);
                    return;
                }
            default:
                ((Choreographer) this.target).postFrameCallback(new RunnableCallback(runnable, (byte) 1));
                return;
        }
    }

    public DispatchingExecutor(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }
}
