/*
 * Runnable carrying one of three deferred jobs, picked by which constructor built it: kind 0 adds
 * a media browser subscription, kind 1 runs a Callable and wakes a waiting thread, kind 2 asks a
 * Play services measurement object for a list and hands it to a callback. The five Object fields
 * mean different things per kind, so run reads all of them and casts only those its kind uses.
 * Each constructor fixes kind, so the branch taken never changes after creation.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.media.MediaBrowserCompatUtils;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DispatchRunnable5 implements Runnable {
    public final byte kind;
    public final Object holder;
    public final Object token;
    public final Object extras;
    public final Object source;
    public final Object payload;

    public DispatchRunnable5(zzjd zzjdHolder, zzr zzrToken, Bundle bundle, zzge zzgeSource, String payload) {
        kind = 2;
        this.holder = zzjdHolder;
        this.token = zzrToken;
        this.extras = bundle;
        this.source = zzgeSource;
        this.payload = payload;
    }

    /**
     * Kind 0 layout: source holds the ServiceHolder, holder the BinderWrapper, payload the
     * subscription id, token the callback binder and extras the options bundle.
     */
    public DispatchRunnable5(ServiceHolder serviceHolder, BinderWrapper binderWrapper, String str, IBinder iBinder, Bundle bundle) {
        kind = 0;
        this.source = serviceHolder;
        this.holder = binderWrapper;
        this.payload = str;
        this.token = iBinder;
        this.extras = bundle;
    }

    /**
     * Kind 1 layout: the Callable's result goes into holder, and token, extras and source are the
     * lock, the still-waiting flag and the condition a waiter sleeps on.
     */
    public DispatchRunnable5(AtomicReference holder, Callable payload, ReentrantLock token, AtomicBoolean extras, Condition source) {
        this.kind = 1;
        this.holder = holder;
        this.payload = payload;
        this.token = token;
        this.extras = extras;
        this.source = source;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object payload = this.payload;
        Object source = this.source;
        Object extras = this.extras;
        Object token = this.token;
        Object holder = this.holder;
        switch (kind) {
            case 0:
                String callbackId = (String) payload;
                IBinder binder = ((BinderWrapper) holder).callbacks.getBinder();
                MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) ((ServiceHolder) source).service;
                // The lookup key is the binder of the wrapper's callbacks; a null result means
                // that client never registered, which is logged below and ignored.
                androidx.media.e connection = (androidx.media.e) service.h.get(binder);
                if (connection != null) {
                    HashMap subscriptions = connection.e;
                    IBinder callbackBinder = (IBinder) token;
                    Bundle bundle = (Bundle) extras;
                    List callbacks = (List) subscriptions.get(callbackId);
                    // A first subscription for this id starts with an empty list, stored in the
                    // map only if a new pair is added.
                    if (callbacks == null) {
                        callbacks = new ArrayList();
                    }
                    Iterator iterator = callbacks.iterator();
                    Pair pair = null;
                    // Scans existing pairs for the same callback binder (by identity) with
                    // equivalent options; a match breaks out without changes, so a repeated
                    // subscribe is a no-op. Only running off the end appends the pair and notifies
                    // the service.
                    while (true) {
                        if (!iterator.hasNext()) {
                            callbacks.add(new Pair(callbackBinder, bundle));
                            subscriptions.put(callbackId, callbacks);
                            service.a(callbackId, connection, bundle, (Bundle) null);
                            // The field i holds the entry only while onSubscribe runs and is
                            // cleared right after.
                            service.i = connection;
                            service.onSubscribe(callbackId, bundle);
                            service.i = null;
                            break;
                        }
                        pair = (Pair) iterator.next();
                        if (callbackBinder == pair.first && MediaBrowserCompatUtils.areSameOptions(bundle, (Bundle) pair.second)) {
                            break;
                        }
                    }
                } else {
                    Log.w("MBServiceCompat", "addSubscription for callback that isn't registered id=" + callbackId);
                }
                break;
            case 1:
                ReentrantLock lock = (ReentrantLock) token;
                // Any exception from the Callable is swallowed, so holder keeps its previous value
                // and the waiter is still released below.
                try {
                    ((AtomicReference) holder).set(((Callable) payload).call());
                } catch (Exception e) {
                }
                // Condition.signal requires the owning lock to be held, otherwise ReentrantLock's
                // condition throws IllegalMonitorStateException; clearing the flag first lets a
                // waiter that rechecks it in a loop stop waiting.
                lock.lock();
                try {
                    ((AtomicBoolean) extras).set(false);
                    ((Condition) source).signal();
                } finally {
                    lock.unlock();
                }
                break;
            default:
                zzjd zzjdHolder = (zzjd) holder;
                zzr zzrToken = (zzr) token;
                Bundle bundle2 = (Bundle) extras;
                zzge zzgeSource = (zzge) source;
                String callbackId2 = (String) payload;
                zzpg service2 = zzjdHolder.a;
                service2.Q();
                List list = service2.Y(zzrToken, bundle2);
                try {
                    // A RemoteException while delivering the list is logged with the payload
                    // string and not rethrown, so the runnable ends normally.
                    zzgeSource.zze(list);
                } catch (RemoteException e2) {
                    service2.zzaW().zzb().zzc("Failed to return trigger URIs for app", callbackId2, e2);
                }
                break;
        }
    }
}
