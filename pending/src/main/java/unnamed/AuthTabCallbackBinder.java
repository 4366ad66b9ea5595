/*
 * Receives Auth Tab callbacks over Binder and forwards each one to a local AuthTabCallback.
 * One-way events are wrapped in small tasks and handed to callbackExecutor. The call that returns
 * a result runs the callback directly on the calling thread. Every method first checks that a
 * callback was given, and wraps its work in a clear and restore of the Binder calling identity.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.IAuthTabCallback;

import androidx.browser.auth.AuthTabCallback;

import java.util.concurrent.Executor;

public final class AuthTabCallbackBinder extends IAuthTabCallback.Stub {
    public final AuthTabCallback callback;
    public final Executor callbackExecutor;
    public final Executor providedExecutor;

    public AuthTabCallbackBinder(AuthTabCallback callback, Executor executor) {
        this.providedExecutor = executor;
        this.callback = callback;
        // With no executor supplied, events go to a DispatchingExecutor built on a main-looper
        // Handler. providedExecutor keeps the original argument, which may be null.
        this.callbackExecutor = executor == null ? new DispatchingExecutor(new Handler(Looper.getMainLooper()), (byte) 2) : executor;
    }

    public final int getInterfaceVersion() {
        return 1;
    }

    public final void onExtraCallback(String callbackName, Bundle extrasBundle) {
        AuthTabCallback callback = this.callback;
        if (callback != null) {
            // Clearing the identity makes work started here run as this process rather than as the
            // remote caller. The finally restores it even if execute throws.
            long identityToken = Binder.clearCallingIdentity();
            try {
                this.callbackExecutor.execute(new ExtraCallbackTask(callback, callbackName, extrasBundle, (byte) 10));
            } finally {
                Binder.restoreCallingIdentity(identityToken);
            }
        }
    }

    public final Bundle onExtraCallbackWithResult(String callbackName, Bundle extrasBundle) {
        AuthTabCallback callback = this.callback;
        if (callback == null) {
            return Bundle.EMPTY;
        }
        long identityToken = Binder.clearCallingIdentity();
        try {
            // Runs synchronously because the Bundle must go back to the Binder caller. A null
            // callback yields Bundle.EMPTY instead.
            return callback.onExtraCallbackWithResult(callbackName, extrasBundle);
        } finally {
            Binder.restoreCallingIdentity(identityToken);
        }
    }

    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        AuthTabCallback callback = this.callback;
        if (callback != null) {
            long identityToken = Binder.clearCallingIdentity();
            try {
                this.callbackExecutor.execute(new DispatchRunnable(callback, navigationEvent, extras, (byte) 3));
            } finally {
                Binder.restoreCallingIdentity(identityToken);
            }
        }
    }

    public final void onWarmupCompleted(Bundle bundle) {
        AuthTabCallback authTabCallback = this.callback;
        if (authTabCallback != null) {
            long clearCallingIdentityToken = Binder.clearCallingIdentity();
            try {
                this.callbackExecutor.execute(new WarmupCompletedTask(authTabCallback, bundle, (byte) 14));
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentityToken);
            }
        }
    }
}
