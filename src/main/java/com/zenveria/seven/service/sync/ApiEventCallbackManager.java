/*
 * Holds the observer lists for each kind of sync and account event and delivers events to them on
 * the Android main thread. Each notify method wraps the loop over one list in a Runnable posted to
 * a Handler on the main Looper. Callers on worker threads therefore return at once, and listeners
 * run later, in subscription order, on the UI thread. The list is read only when the Runnable
 * runs, so a listener added or removed between the notify call and that moment is included or left
 * out accordingly. Subscribing the same listener twice means it is called twice, and one
 * unsubscribe removes only one of those entries.
 */
package com.zenveria.seven.service.sync;

import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;

import java.util.ArrayList;
import java.util.List;

public class ApiEventCallbackManager {

    private volatile List<UsernameResultListener> usernameResultObservers = new ArrayList<>();
    private volatile List<SignupResultListener> signupResultObservers  = new ArrayList<>();
    private volatile List<SignoutResultListener> signoutResultObservers  = new ArrayList<>();
    private volatile List<AcquireTokenResultListener> acquireTokenResultObservers  = new ArrayList<>();
    private volatile List<RemoveAccountResultListener> removeAccountResultObservers  = new ArrayList<>();
    private volatile List<SyncReadResultListener> syncReadResultResultObservers  = new ArrayList<>();
    private volatile List<ConnectionErrorListener> connectionErrorObservers  = new ArrayList<>();
    private volatile List<SyncProgressChangedListener> syncProgressChangedObservers = new ArrayList<>();

    /**
     * Package-private, so instances come only from this package. ApiCoordinator creates the one it
     * returns from getApiEventCallbackManager.
     */
    ApiEventCallbackManager() {}

    public interface ConnectionErrorListener {
        void onConnectionError(RequestServerError error);
    }
    public interface UsernameResultListener {
        void onUsernameResult(String username, boolean taken, boolean invalid);
    }
    public interface SyncReadResultListener {
        void onReadSync(boolean success);
    }
    /**
     * One listener covers both sides of the progress flag; notifySyncProgressChangedObservers
     * picks the method from its boolean.
     */
    public interface SyncProgressChangedListener {
        void onSyncInProgress();
        void onSyncEnded();
    }
    public interface SignupResultListener {
        void onUserCreated(boolean success);
    }
    /**
     * The boolean of this listener and of the next two carries the success value passed to the
     * matching notify method.
     */
    public interface SignoutResultListener {
        void onSignedOut(boolean token);
    }
    public interface AcquireTokenResultListener {
        void onTokenAcquired(boolean token);
    }
    public interface RemoveAccountResultListener {
        void onRemovedAccount(boolean token);
    }

    void notifyConnectionErrorObservers(final RequestServerError requestError) {
        // A new Handler per call is bound to the main Looper whatever the calling thread, so the
        // loop always runs on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // A listener must not subscribe or unsubscribe on this same list from inside its
                // callback, because the for-each loop over an ArrayList would then throw
                // ConcurrentModificationException.
                for(ApiEventCallbackManager.ConnectionErrorListener listener : connectionErrorObservers) {
                    listener.onConnectionError(requestError);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    void notifyRemoveAccountResultObservers(final boolean success) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for(ApiEventCallbackManager.RemoveAccountResultListener listener : removeAccountResultObservers) {
                    listener.onRemovedAccount(success);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    void notifySignoutResultObservers(final boolean success) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for(ApiEventCallbackManager.SignoutResultListener listener : signoutResultObservers) {
                    listener.onSignedOut(success);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    void notifySignupResultObservers(final boolean success) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for(ApiEventCallbackManager.SignupResultListener listener : signupResultObservers) {
                    listener.onUserCreated(success);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    void notifySyncProgressChangedObservers(final boolean syncInProgress) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for(SyncProgressChangedListener listener : syncProgressChangedObservers) {
                    // For example, true calls onSyncInProgress on every listener, and false calls
                    // onSyncEnded on every listener.
                    if(syncInProgress) {
                        listener.onSyncInProgress();
                    } else {
                        listener.onSyncEnded();
                    }
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    void notifySyncReadResultObservers(final boolean success) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for (SyncReadResultListener listener : syncReadResultResultObservers) {
                    listener.onReadSync(success);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * exists is the success value from the coordinator: true after a token arrives, false when the
     * account was not found.
     */
    void notifyTokenAcquiredResultObservers(final boolean exists) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for(ApiEventCallbackManager.AcquireTokenResultListener listener : acquireTokenResultObservers) {
                    listener.onTokenAcquired(exists);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * taken and invalid are forwarded as given. The coordinator sends invalid true with taken
     * false when it cannot build a username request.
     */
    void notifyUsernameResultObservers(final String username, final boolean taken, final boolean invalid) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for (UsernameResultListener listener : usernameResultObservers) {
                    listener.onUsernameResult(username, taken, invalid);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    public void subscribeToAcquireTokenResultObservers(AcquireTokenResultListener listener) {
        // There is no duplicate check; the listener is appended even if it is already present.
        acquireTokenResultObservers.add(listener);
    }
    public void subscribeToConnectionErrorObservers(ConnectionErrorListener listener) {
        connectionErrorObservers.add(listener);
    }
    public void subscribeToRemoveAccountResultObservers(RemoveAccountResultListener listener) {
        removeAccountResultObservers.add(listener);
    }
    public void subscribeToSignoutResultObservers(SignoutResultListener listener) {
        signoutResultObservers.add(listener);
    }
    public void subscribeToSignupResultObservers(SignupResultListener listener) {
        signupResultObservers.add(listener);
    }
    public void subscribeToSyncProgressChangedObservers(SyncProgressChangedListener listener) {
        syncProgressChangedObservers.add(listener);
    }
    public void subscribeToSyncReadResultObservers(SyncReadResultListener listener) {
        syncReadResultResultObservers.add(listener);
    }
    public void subscribeToUsernameResultObservers(UsernameResultListener listener) {
        usernameResultObservers.add(listener);
    }
    public void unsubscribeFromAcquireTokenResultObservers(AcquireTokenResultListener listener) {
        // Removes the first entry equal to the listener; a listener that is not present is
        // ignored.
        acquireTokenResultObservers.remove(listener);
    }
    public void unsubscribeFromConnectionErrorObservers(ConnectionErrorListener listener) {
        connectionErrorObservers.remove(listener);
    }
    public void unsubscribeFromRemoveAccountResultObservers(RemoveAccountResultListener listener) {
        removeAccountResultObservers.remove(listener);
    }
    public void unsubscribeFromSignoutResultObservers(SignoutResultListener listener) {
        signoutResultObservers.remove(listener);
    }
    public void unsubscribeFromSignupResultObservers(SignupResultListener listener) {
        signupResultObservers.remove(listener);
    }
    public void unsubscribeFromSyncProgressChangedObservers(SyncProgressChangedListener listener) {
        syncProgressChangedObservers.remove(listener);
    }
    public void unsubscribeFromSyncReadResultObservers(SyncReadResultListener listener) {
        syncReadResultResultObservers.remove(listener);
    }
    public void unsubscribeFromUsernameResultObservers(UsernameResultListener listener) {
        usernameResultObservers.remove(listener);
    }
}
