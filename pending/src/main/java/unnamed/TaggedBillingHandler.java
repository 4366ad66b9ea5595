/*
 * Bundles several unrelated Play services callbacks into one object whose mode byte and two
 * untyped slots, first and second, decide what each interface method does. In mode 9, first holds
 * billing log metadata and second a LogSink. The log methods build a log record from that metadata
 * plus an entry or event and hand it to the sink, catching every Throwable and reporting "Unable
 * to log." under the "BillingLogger" tag. accept serves remote calls that pass a client and a
 * TaskCompletionSource into a service method, with one case per mode. then chains fallback or
 * resend tasks, the zza overloads run auth binder calls or map lookups, and the IBinder
 * constructor wraps a messenger.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.UnregisterRequest;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.auth.zzby;
import com.google.android.gms.internal.auth_api.zbat;
import com.google.android.gms.internal.auth_api.zbau;
import com.google.android.gms.internal.auth_api.zbba;
import com.google.android.gms.internal.auth_api.zbv;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.internal.cloudmessaging.zzm;
import com.google.android.gms.internal.cloudmessaging.zzq;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjn;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzka;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzkg;
import com.google.android.gms.internal.play_billing.zzko;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.play_billing.zzld;
import com.google.android.gms.internal.play_billing.zzlg;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.internal.zzba;
import com.google.android.gms.wearable.internal.zzbm;
import com.google.android.gms.wearable.internal.zzbo;
import com.google.android.gms.wearable.internal.zzcm;
import com.google.android.gms.wearable.internal.zzgq;
import com.google.android.gms.wearable.internal.zzkf;

import java.util.Map;
import java.util.Objects;

/**
 * The runtime types of first and second depend entirely on mode. Each method casts them without
 * checking, so an object built with one mode and called through a method meant for another fails
 * with ClassCastException.
 */
public final class TaggedBillingHandler
implements RemoteCall,
BinderRemoteListener,
ChannelResultListener,
zzo,
Continuation,
zzjp,
OnTokenCanceledListener {
    /**
     * Fixed by the constructor; then, zza(IBinder) and accept switch on it.
     */
    public final byte mode;
    /**
     * Not final because the billing log methods replace first with rebuilt metadata; second stays
     * the LogSink in mode 9.
     */
    public Object second;
    public Object first;

    /**
     * Sets mode 6 and leaves both slots null.
     */
    public TaggedBillingHandler() {
        this.mode = 6;
    }

    /**
     * Stores first and second in the order given; the caller supplies the mode.
     */
    public TaggedBillingHandler(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * The flag argument is not stored, and the object arguments arrive in second-then-first order.
     */
    public TaggedBillingHandler(Object second, boolean flag, Object first, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * The client argument is not kept. Mode 8 is the sleep-segment case in accept, which reads the
     * pending intent from first and the request from second.
     */
    public TaggedBillingHandler(ActivityRecognitionClient client, PendingIntent pendingIntent, SleepSegmentRequest request) {
        this.mode = 8;
        this.first = pendingIntent;
        this.second = request;
    }

    /**
     * Sends entry with the metadata currently in first. Any failure, including a cast failure, is
     * logged rather than thrown.
     */
    public void logEvent(zzjl entry) {
        try {
            this.sendLog(entry, (zzkg)this.first);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Sets up mode 9: it initializes TransportRuntime and obtains a "PLAY_BILLING_LIBRARY"
     * transport for zzkw records with proto encoding and zzfa::zzQ as serializer. If any step
     * throws, the sink is marked disabled instead, so construction itself never fails on transport
     * errors.
     */
    public TaggedBillingHandler(Context context, zzkg metadata) {
        this.mode = 9;
        LogSink logSink = new LogSink();
        try {
            TransportRuntime.initialize(context);
            logSink.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", zzkw.class, Encoding.of("proto"), zzfa::zzQ);
        }
        catch (Throwable throwable) {
            logSink.disabled = true;
        }
        this.second = logSink;
        this.first = metadata;
    }

    /**
     * Rebuilds the metadata with code set through zzc and stores it back in first, so the code
     * stays on every later record. For example, logWithCode(a, 3) followed by logEvent(b) sends b
     * with code 3 as well.
     */
    public void logWithCode(zzjl entry, int combinementFlags) {
        try {
            zzke metadataBuilder = (zzke)((zzkg)this.first).zzq();
            metadataBuilder.zzc(combinementFlags);
            this.first = (zzkg)metadataBuilder.zzi();
            this.logEvent(entry);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * The code is stored in first just as logWithCode stores it. The value is applied only to a
     * local copy for this one record, so later records do not carry it.
     */
    public void logWithCodeAndValue(zzjl entry, int code, long value) {
        try {
            zzke metadataBuilder = (zzke)((zzkg)this.first).zzq();
            metadataBuilder.zzc(code);
            zzkg metadata = (zzkg)metadataBuilder.zzi();
            this.first = metadata;
            // A value of 0 skips the extra rebuild, so the record uses exactly the stored
            // metadata.
            if (value != 0L) {
                zzke valueBuilder = (zzke)metadata.zzq();
                valueBuilder.zze(value);
                metadata = (zzkg)valueBuilder.zzi();
            }
            this.sendLog(entry, metadata);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Copies entry with its nested details (from zze) rebuilt with flag set. If building the copy
     * fails, nothing is sent. The stored metadata in first is never changed here.
     */
    public void logWithFlag(zzjl entry, long value, boolean flag) {
        zzjl updatedEntry;
        try {
            zzjj entryBuilder = (zzjj)entry.zzq();
            zzko detailsBuilder = (zzko)entry.zze().zzq();
            detailsBuilder.zza(flag);
            entryBuilder.zzd(detailsBuilder);
            updatedEntry = (zzjl)entryBuilder.zzi();
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
            return;
        }
        zzkg metadata = (zzkg)this.first;
        try {
            // As in the other variants, a nonzero value goes only into this record's metadata
            // copy.
            if (value != 0L) {
                zzke metadataBuilder = (zzke)metadata.zzq();
                metadataBuilder.zze(value);
                metadata = (zzkg)metadataBuilder.zzi();
            }
            this.sendLog(updatedEntry, metadata);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Combines logWithCode and logWithFlag. Because first is updated before the entry copy is
     * built, a failure while building the entry leaves the new code stored even though no record
     * is sent.
     */
    public void logWithCodeAndFlag(zzjl entry, int code, long value, boolean flag) {
        zzjl updatedEntry;
        try {
            zzke metadataBuilder = (zzke)((zzkg)this.first).zzq();
            metadataBuilder.zzc(code);
            this.first = (zzkg)metadataBuilder.zzi();
            zzjj entryBuilder = (zzjj)entry.zzq();
            zzko detailsBuilder = (zzko)entry.zze().zzq();
            detailsBuilder.zza(flag);
            entryBuilder.zzd(detailsBuilder);
            updatedEntry = (zzjl)entryBuilder.zzi();
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
            return;
        }
        // Reads first after the update so the new code is on this record.
        zzkg metadata = (zzkg)this.first;
        try {
            if (value != 0L) {
                zzke metadataBuilder = (zzke)metadata.zzq();
                metadataBuilder.zze(value);
                metadata = (zzkg)metadataBuilder.zzi();
            }
            this.sendLog(updatedEntry, metadata);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Product-entry version of logWithFlag: the details come from zzc on the entry, and the record
     * goes out through sendProductLog.
     */
    public void logProductWithFlag(com.google.android.gms.internal.play_billing.zzjp entry, long value, boolean flag) {
        com.google.android.gms.internal.play_billing.zzjp updatedEntry;
        try {
            zzjn entryBuilder = (zzjn)entry.zzq();
            zzko detailsBuilder = (zzko)entry.zzc().zzq();
            detailsBuilder.zza(flag);
            entryBuilder.zzc(detailsBuilder);
            updatedEntry = (com.google.android.gms.internal.play_billing.zzjp)entryBuilder.zzi();
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
            return;
        }
        zzkg metadata = (zzkg)this.first;
        try {
            if (value != 0L) {
                zzke metadataBuilder = (zzke)metadata.zzq();
                metadataBuilder.zze(value);
                metadata = (zzkg)metadataBuilder.zzi();
            }
            this.sendProductLog(updatedEntry, metadata);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Builds an event marked with zze(4) and the IN_APP_BILLING_RESULT_UPDATE_ACTION action. With
     * a null billingResult the event carries no response code or debug message but is still sent.
     */
    public void logBillingResult(BillingResult billingResult, long value) {
        zzka eventBuilder;
        com.google.android.gms.internal.play_billing.zzku logBuilder;
        try {
            eventBuilder = zzkd.zza();
            eventBuilder.zze(4);
            eventBuilder.zza(zzjz.IN_APP_BILLING_RESULT_UPDATE_ACTION);
            if (billingResult != null) {
                zzjq resultBuilder = zzju.zza();
                resultBuilder.zzp(billingResult.getResponseCode());
                resultBuilder.zzb(billingResult.getDebugMessage());
                eventBuilder.zzb(resultBuilder);
            }
            logBuilder = zzkw.zza();
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
            return;
        }
        zzkg metadata = (zzkg)this.first;
        try {
            // Value 0 leaves the stored metadata as is; nothing here writes back to first.
            if (value != 0L) {
                zzke metadataBuilder = (zzke)metadata.zzq();
                metadataBuilder.zze(value);
                metadata = (zzkg)metadataBuilder.zzi();
            }
            logBuilder.zzp(metadata);
            logBuilder.zzd(eventBuilder);
            zzkw logRecord = (zzkw)logBuilder.zzi();
            ((LogSink)this.second).send(logRecord);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Sends an event tagged "ProxyBillingBroadcastReceiver" with zze(2) and the given broadcast
     * details, using the stored metadata unchanged.
     */
    public void logProxyReceiver(zzld broadcastDetails) {
        try {
            com.google.android.gms.internal.play_billing.zzku logBuilder = zzkw.zza();
            logBuilder.zzp((zzkg)this.first);
            zzka eventBuilder = zzkd.zza();
            eventBuilder.zzc("ProxyBillingBroadcastReceiver");
            eventBuilder.zze(2);
            eventBuilder.zzd(broadcastDetails);
            logBuilder.zzd(eventBuilder);
            zzkw logRecord = (zzkw)logBuilder.zzi();
            ((LogSink)this.second).send(logRecord);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Sends a record holding only the stored metadata and the settings, with no entry or event.
     */
    public void logSettings(zzlg settings) {
        try {
            LogSink logSink = (LogSink)this.second;
            com.google.android.gms.internal.play_billing.zzku logBuilder = zzkw.zza();
            logBuilder.zzp((zzkg)this.first);
            logBuilder.zzq(settings);
            logSink.send((zzkw)logBuilder.zzi());
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Forwards the event to the zzcy held in first.
     */
    @Override
    public void interceptEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            ((zzcy)this.first).zze(origin, name, params, timestamp);
        }
        catch (RemoteException remoteException) {
            // A RemoteException is reported through the measurement logger of the service in
            // second, but only when its field a is set; otherwise it is dropped. Other exceptions
            // propagate to the caller.
            zzic measurement = ((AppMeasurementDynamiteService)this.second).a;
            if (measurement != null) {
                measurement.zzaW().zze().zzb("Event interceptor threw exception", remoteException);
            }
        }
    }

    /**
     * A null entry returns silently. The metadata argument is used as given, which lets callers
     * pass a per-record copy without touching first.
     */
    public void sendLog(zzjl entry, zzkg metadata) {
        if (entry == null) {
            return;
        }
        try {
            com.google.android.gms.internal.play_billing.zzku logBuilder = zzkw.zza();
            logBuilder.zzp(metadata);
            logBuilder.zza(entry);
            zzkw logRecord = (zzkw)logBuilder.zzi();
            ((LogSink)this.second).send(logRecord);
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Same null check and record building as sendLog, but the entry is attached with zzb.
     */
    public void sendProductLog(com.google.android.gms.internal.play_billing.zzjp entry, zzkg metadata) {
        if (entry == null) {
            return;
        }
        try {
            com.google.android.gms.internal.play_billing.zzku logBuilder = zzkw.zza();
            logBuilder.zzp(metadata);
            logBuilder.zzb(entry);
            ((LogSink)this.second).send((zzkw)logBuilder.zzi());
        }
        catch (Throwable throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Stops the location updates of the listener in second on the client in first.
     */
    @Override
    public void onCanceled() {
        ((FusedLocationProviderClient)this.first).removeLocationUpdates((LocationUpdateListener)this.second);
    }

    @Override
    public Object then(Task task) {
        // Mode 15 retries through a fallback; every other mode treats first as an Rpc and second
        // as the original request bundle.
        switch (this.mode) {
            case 15: {
                // Retry through the fallback call when the API is unsupported or fails with status 29514.
                boolean unsupported = task.getException() instanceof UnsupportedApiCallException;
                // request.zza() supplies the argument for the fallback call client.zzc. A success
                // or any other failure returns the original task unchanged.
                zzme request = (zzme)this.second;
                zzkk client = (zzkk)this.first;
                if (unsupported) {
                    task = client.zzc(request.zza());
                } else if (task.getException() instanceof ApiException && com.google.common.base.Preconditions.checkNotNull((ApiException)task.getException()).getStatusCode() == 29514) {
                    task = client.zzc(request.zza());
                }
                return task;
            }
            default: {
                Rpc rpc = (Rpc)this.first;
                Bundle data = (Bundle)this.second;
                // A failed task, a null result or a result without the "google.messenger" key
                // returns the original task. Otherwise data is sent again through rpc.b, and the
                // result is chained with ByteConfig.continuation on AppExecutors.executor.
                if (task.isSuccessful()) {
                    Bundle result = (Bundle)task.getResult();
                    int ignored = Rpc.h;
                    if (result != null && result.containsKey("google.messenger")) {
                        task = rpc.b(data).onSuccessTask(AppExecutors.executor, ByteConfig.continuation);
                    }
                }
                return task;
            }
        }
    }

    /**
     * Runs an auth call on the binder. Mode 11 calls zzd with the string in first and the bundle
     * in second; other modes call zzg with the string in first and use the Context in second for
     * recovery.
     */
    @Override
    public Object zza(IBinder iBinder) {
        try {
            switch (this.mode) {
                case 11: {
                    Bundle result = com.google.android.gms.internal.auth.zze.zzb(iBinder).zzd((String)this.first, (Bundle)this.second);
                    zzl.d(result);
                    String error = result.getString("Error");
                    // A false "booleanResult" becomes a GoogleAuthException carrying the bundle's
                    // "Error" text; success returns null.
                    if (!result.getBoolean("booleanResult")) {
                        throw new GoogleAuthException(error);
                    }
                    return null;
                }
                default: {
                    Bundle result = com.google.android.gms.internal.auth.zze.zzb(iBinder).zzg((String)this.first);
                    zzl.d(result);
                    String error = result.getString("Error");
                    Intent intent = (Intent)result.getParcelable("userRecoveryIntent");
                    PendingIntent pendingIntent = (PendingIntent)result.getParcelable("userRecoveryPendingIntent");
                    zzby status = zzby.zza(error);
                    // The "Error" string is parsed into a status, and only SUCCESS returns TRUE.
                    // Any other status passes the recovery intent and pending intent to zzl.h with
                    // the context from second.
                    if (!zzby.SUCCESS.equals(status)) {
                        zzl.h((Context)this.second, "requestGoogleAccountsAccess", error, intent, pendingIntent);
                        throw null;
                    }
                    return Boolean.TRUE;
                }
            }
        }
        catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions such as GoogleAuthException or RemoteException
            // leave a method whose interface does not declare them, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String zza(String key) {
        // Looks up the inner map stored under first in zzht's b map. It returns the value for key,
        // or null when that inner map is missing or lacks the key. A key mapped to null also gives
        // null.
        Map map = (Map)((zzht)this.second).b.get((String)this.first);
        key = map != null && map.containsKey(key) ? (String)map.get(key) : null;
        return key;
    }

    /**
     * Sets mode 19 and keeps exactly one of the slots non-null: a platform Messenger in first for
     * "android.os.IMessenger", or zzd in second for "com.google.android.gms.iid.IMessengerCompat".
     */
    public TaggedBillingHandler(IBinder iBinder) throws RemoteException {
        this.mode = 19;
        String descriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            this.first = new Messenger(iBinder);
            this.second = null;
            return;
        }
        if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.second = new zzd(iBinder);
            this.first = null;
            return;
        }
        // Any other descriptor, including null, logs a warning and throws RemoteException, so no
        // object is created.
        Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
        throw new RemoteException();
    }

    @Override
    public void accept(Object object, Object object2) throws RemoteException {
        switch (this.mode) {
            // Phone-number hint: the request in second and signInClient.k go to service zbf with
            // API metadata derived from the client's context.
            case 0: {
                TaskCompletionSource source = (TaskCompletionSource)object2;
                zbat signInClient = (zbat)this.first;
                GetPhoneNumberHintIntentRequest getPhoneNumberHintIntentRequest = (GetPhoneNumberHintIntentRequest)this.second;
                BaseGmsClient client = (zbau)object;
                AuthPendingIntentCallback authPendingIntentCallback = new AuthPendingIntentCallback(signInClient, source);
                zbv service = (zbv)client.getService();
                ApiMetadata apiMetadata = zbba.zba(client.getContext());
                service.zbf(authPendingIntentCallback, getPhoneNumberHintIntentRequest, signInClient.k, apiMetadata);
                return;
            }
            case 1: {
                zbat signInClient = (zbat)this.first;
                TaskCompletionSource source = (TaskCompletionSource)object2;
                BaseGmsClient client = (zbau)object;
                BeginSignInCallback beginSignInCallback = new BeginSignInCallback(signInClient, source);
                ((zbv)client.getService()).zbc(beginSignInCallback, Preconditions.checkNotNull((BeginSignInRequest)this.second), zbba.zba(client.getContext()));
                return;
            }
            // Geofencing: the request in first and the pending intent in second go to zzv.
            case 3: {
                GeofencingRequest geofencingRequest = (GeofencingRequest)this.first;
                PendingIntent pendingIntent = (PendingIntent)this.second;
                zzaz locationClient = (zzaz)object;
                TaskCompletionSource source = (TaskCompletionSource)object2;
                locationClient.zzv(geofencingRequest, pendingIntent, new GeofenceResultCallback(source));
                return;
            }
            case 4: {
                TaskCompletionSource source = (TaskCompletionSource)object2;
                ((zzkf)object).zzG(new WearableStatusCallback(source), (zzba)this.first, (String)this.second);
                return;
            }
            case 5: {
                TaskCompletionSource source = (TaskCompletionSource)object2;
                zzbo channelClient = (zzbo)this.first;
                ChannelClient.Channel channel = (ChannelClient.Channel)this.second;
                zzkf wearableClient = (zzkf)object;
                // A RemoteException here is put into the source rather than thrown; cases without
                // such a catch let it escape from accept.
                try {
                    wearableClient.zzt(new ChannelCloseCallback(channelClient, source), zzbo.a(channel).zza());
                }
                catch (RemoteException remoteException) {
                    source.setException(remoteException);
                }
                return;
            }
            case 7: {
                zzbo channelClient = (zzbo)this.first;
                TaskCompletionSource source = (TaskCompletionSource)object2;
                BaseGmsClient client = (zzkf)object;
                String path = (String)this.second;
                try {
                    zzcm callbacks = new zzcm();
                    ((zzgq)client.getService()).zzz(new OpenChannelCallbacks(new ChannelOpenListener(channelClient, source), callbacks, new zzbm(channelClient, path)), callbacks, path);
                }
                catch (RemoteException remoteException) {
                    source.setException(remoteException);
                }
                return;
            }
            // Pairs with the constructor that sets mode 8: pending intent in first, sleep request
            // in second.
            case 8: {
                PendingIntent pendingIntent = (PendingIntent)this.first;
                SleepSegmentRequest sleepSegmentRequest = (SleepSegmentRequest)this.second;
                BaseGmsClient client = (zzaz)object;
                TaskCompletionSource source = (TaskCompletionSource)object2;
                SleepSegmentCallback sleepSegmentCallback = new SleepSegmentCallback(source);
                ((zzam)client.getService()).zzv(pendingIntent, sleepSegmentRequest, sleepSegmentCallback);
                return;
            }
            // Activity transitions: the request in first and the pending intent in second go to
            // zzr.
            case 10: {
                ActivityTransitionRequest activityTransitionRequest = (ActivityTransitionRequest)this.first;
                PendingIntent pendingIntent = (PendingIntent)this.second;
                zzaz locationClient = (zzaz)object;
                TaskCompletionSource source = (TaskCompletionSource)object2;
                locationClient.zzr(activityTransitionRequest, pendingIntent, new ActivityTransitionCallback(source));
                return;
            }
            case 14: {
                zzm messagingClient = (zzm)this.first;
                TaskCompletionSource source = (TaskCompletionSource)object2;
                BaseGmsClient client = (com.google.android.gms.internal.cloudmessaging.zzd)object;
                UnregisterCallback unregisterCallback = new UnregisterCallback(messagingClient, source);
                zze service = (zze)client.getService();
                ApiMetadata apiMetadata = zzq.zza(client.getContext());
                // Unregister uses API metadata as is, unlike the default case, which enables
                // callback support.
                service.zzd(unregisterCallback, (UnregisterRequest)this.second, apiMetadata);
                return;
            }
            case 16: {
                TaskCompletionSource source = (TaskCompletionSource)object2;
                BaseGmsClient client = (zzku)object;
                int ignored = zzkk.zza;
                MeasurementCallback measurementCallback = new MeasurementCallback(source);
                zzkt service = (zzkt)client.getService();
                String[] values = (String[])this.second;
                // Calls zze with the string in first, 0, the string array in second and null.
                service.zze(measurementCallback, (String)this.first, 0, values, null);
                return;
            }
            // Handles every mode not listed above as a registration with zzm in first and a
            // RegisterRequest in second.
            default: {
                zzm messagingClient = (zzm)this.first;
                TaskCompletionSource source = (TaskCompletionSource)object2;
                BaseGmsClient client = (com.google.android.gms.internal.cloudmessaging.zzd)object;
                RegisterCallback registerCallback = new RegisterCallback(messagingClient, source);
                int versionCode = 0;
                try {
                    versionCode = Wrappers.packageManager(messagingClient.getApplicationContext()).getPackageInfo(messagingClient.getApplicationContext().getPackageName(), 0).versionCode;
                }
                catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    // The version code stays 0 when the own package can't be resolved.
                }
                RegisterRequest registerRequest = (RegisterRequest)this.second;
                // Writes the app's version code into the stored request itself, so each call
                // overwrites what the previous one set; the code stays 0 when the package lookup
                // fails.
                registerRequest.zza(versionCode);
                ((zze)client.getService()).zzc(registerCallback, registerRequest, zzq.zza(client.getContext()).toBuilder().setCallbackSupportEnabled(true).build());
                return;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged and
        // the method never returns.
        throw (T) thrown;
    }
}
