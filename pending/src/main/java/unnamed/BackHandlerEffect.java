/*
 * Registers a back-event handler with a dispatcher when invoked as an effect body, and returns the
 * object the effect keeps for later cleanup. Mode 0 expects a DisposableEffectScope and returns an
 * onDispose object built from the dispatcher and handler. Any other mode expects a
 * LifecycleStartStopEffectScope and returns an onStopOrDispose object that also receives that
 * scope. Each call to invoke performs one addHandler and returns one new cleanup object, so
 * callers must keep the returned object paired with that registration.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1;
import androidx.activity.compose.BackHandlerKt$BackHandler$lambda$6$0$$inlined$onStopOrDispose$1;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class BackHandlerEffect implements Function1 {
    public final BackHandlerDispatcherCompat dispatcher;
    public final BackEventHandler handler;
    public final byte mode;

    public BackHandlerEffect(BackHandlerDispatcherCompat backHandlerDispatcher, BackEventHandler currentHandler, byte mode) {
        this.mode = mode;
        this.dispatcher = backHandlerDispatcher;
        this.handler = currentHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        BackEventHandler backEventHandler = this.handler;
        BackHandlerDispatcherCompat backHandlerDispatcherCompat = this.dispatcher;
        switch (mode) {
            case 0: {
                // The cast checks the argument type: anything other than a DisposableEffectScope
                // throws ClassCastException before the handler is added.
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                backHandlerDispatcherCompat.addHandler(backEventHandler);
                return new BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1(backHandlerDispatcherCompat, backEventHandler);
            }
            default: {
                // Unlike mode 0, the scope itself is handed to the returned object together with
                // the dispatcher and handler.
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) obj;
                backHandlerDispatcherCompat.addHandler(backEventHandler);
                return new BackHandlerKt$BackHandler$lambda$6$0$$inlined$onStopOrDispose$1(scope, backHandlerDispatcherCompat, backEventHandler);
            }
        }
    }
}
