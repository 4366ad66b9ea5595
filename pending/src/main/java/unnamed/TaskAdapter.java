/*
 * Packs many unrelated single-method callbacks into one class, choosing the behaviour by which
 * interface method is called and, in accept, by the kind byte. target holds whatever object the
 * chosen behaviour needs: a request for a remote call, a two-element provider array for message
 * lookup, a serialization output, a future to complete, or a measurement object. The methods share
 * nothing beyond these two fields, so each instance must be built with a target whose type matches
 * the methods called on it, or a ClassCastException follows.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.RegisterExportRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialService;
import com.google.android.gms.identitycredentials.internal.IdentityCredentialClientImpl;
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient;
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient$clearCredentialState$1$callback$1;
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient$createCredential$1$callback$1;
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient$getCredential$1$callback$1;
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient$registerExport$1$callback$1;
import com.google.android.gms.identitycredentials.internal.InternalIdentityCredentialClient$signalCredentialState$1$callback$1;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.identity_credentials.zzh;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzqk;
import com.google.android.gms.internal.measurement.zztg;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfp;
import com.google.android.gms.internal.play_billing.zzfx;
import com.google.android.gms.internal.play_billing.zzhr;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.internal.zzkf;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class TaskAdapter implements MessageInfoProvider, RemoteCall, BinderCall, ChannelResultListener, FutureTransformer, OnCompleteListener, zzqk, zztg {
    // Selects which of the shared callbacks this instance performs.
    public final byte kind;
    /**
     * Its run-time type depends on use: accept casts it per kind, isSupported and infoFor treat it
     * as a MessageInfoProvider array, the write methods as zzfx, onComplete as TaskBackedFuture.
     */
    public final Object target;

    public TaskAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Binds this adapter to an output as kind 2 and stores itself in the output's field a, so
     * output and adapter refer to each other; the write methods then send all bytes to that
     * output.
     */
    public TaskAdapter(zzfx output) {
        this.kind = (byte) 2;
        this.target = output;
        output.a = this;
    }

    /**
     * Runs one remote call chosen by the kind byte and completes the TaskCompletionSource in
     * source: through a service callback for kinds 1, 3, 4, 5, 6, 7, 9, 10 and 11, and directly in
     * the default branch.
     */
    @Override
    public void accept(Object client, Object source) throws RemoteException {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 1:
                TaskCompletionSource tcs = (TaskCompletionSource) source;
                RegisterExportRequest request = (RegisterExportRequest) target;
                BaseGmsClient gmsClient = (IdentityCredentialClientImpl) client;
                InternalIdentityCredentialClient.Companion companion = InternalIdentityCredentialClient.Companion;
                // Each identity-credential case wraps the completion source in its own callback
                // type and sends the request with a value zzh.zza derives from the client's
                // context.
                InternalIdentityCredentialClient$registerExport$1$callback$1 callback = new InternalIdentityCredentialClient$registerExport$1$callback$1(tcs);
                ((IIdentityCredentialService) gmsClient.getService()).registerExport(callback, request, zzh.zza(gmsClient.getContext()));
                return;
            case 3:
                TaskCompletionSource tcs3 = (TaskCompletionSource) source;
                CreateCredentialRequest request2 = (CreateCredentialRequest) target;
                BaseGmsClient gmsClient2 = (IdentityCredentialClientImpl) client;
                InternalIdentityCredentialClient.Companion companion2 = InternalIdentityCredentialClient.Companion;
                InternalIdentityCredentialClient$createCredential$1$callback$1 callback2 = new InternalIdentityCredentialClient$createCredential$1$callback$1(tcs3);
                ((IIdentityCredentialService) gmsClient2.getService()).createCredential(callback2, request2, zzh.zza(gmsClient2.getContext()));
                return;
            case 4:
                TaskCompletionSource tcs5 = (TaskCompletionSource) source;
                ClearCredentialStateRequest request3 = (ClearCredentialStateRequest) target;
                BaseGmsClient gmsClient3 = (IdentityCredentialClientImpl) client;
                InternalIdentityCredentialClient.Companion companion3 = InternalIdentityCredentialClient.Companion;
                InternalIdentityCredentialClient$clearCredentialState$1$callback$1 callback3 = new InternalIdentityCredentialClient$clearCredentialState$1$callback$1(tcs5);
                ((IIdentityCredentialService) gmsClient3.getService()).clearCredentialState(callback3, request3, zzh.zza(gmsClient3.getContext()));
                return;
            // Kinds 5 and 6 both wrap the completion source in AccountAccessCallback and differ
            // only in the service method and the listener or RPC service passed.
            case 5:
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) source;
                ((zzkf) client).zzD(new AccountAccessCallback(taskCompletionSource2), (MessageClient.OnMessageReceivedListener) target);
                return;
            case 6:
                TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) source;
                ((zzkf) client).zzE(new AccountAccessCallback(taskCompletionSource3), (MessageClient.RpcService) target);
                return;
            case 7:
                TaskCompletionSource tcs7 = (TaskCompletionSource) source;
                SignalCredentialStateRequest request4 = (SignalCredentialStateRequest) target;
                BaseGmsClient gmsClient4 = (IdentityCredentialClientImpl) client;
                InternalIdentityCredentialClient.Companion companion4 = InternalIdentityCredentialClient.Companion;
                InternalIdentityCredentialClient$signalCredentialState$1$callback$1 callback4 = new InternalIdentityCredentialClient$signalCredentialState$1$callback$1(tcs7);
                ((IIdentityCredentialService) gmsClient4.getService()).signalCredentialState(callback4, request4, zzh.zza(gmsClient4.getContext()));
                return;
            case 9:
                TaskCompletionSource tcs9 = (TaskCompletionSource) source;
                GetCredentialRequest request5 = (GetCredentialRequest) target;
                BaseGmsClient gmsClient5 = (IdentityCredentialClientImpl) client;
                InternalIdentityCredentialClient.Companion companion5 = InternalIdentityCredentialClient.Companion;
                InternalIdentityCredentialClient$getCredential$1$callback$1 callback5 = new InternalIdentityCredentialClient$getCredential$1$callback$1(tcs9);
                ((IIdentityCredentialService) gmsClient5.getService()).getCredential(callback5, request5, zzh.zza(gmsClient5.getContext()));
                return;
            // The target is converted by zzcd before sending, and TaskResultCallback2 completes
            // the source.
            case 10:
                TaskCompletionSource taskSource = (TaskCompletionSource) source;
                BaseGmsClient measurementClient = (zzku) client;
                int i = zzkk.zza;
                ((zzkt) measurementClient.getService()).zzh(new TaskResultCallback2(taskSource), ((zzme) target).zzcd());
                return;
            // Here target is a zzkk handed to MeasurementTaskCallback together with the completion
            // source.
            case 11:
                TaskCompletionSource taskSource2 = (TaskCompletionSource) source;
                ((zzkt) ((zzku) client).getService()).zzi(new MeasurementTaskCallback((zzkk) target, taskSource2));
                return;
            // Any kind without its own case, such as 0, 2 or 8, lands here and needs a
            // FusedLocationProviderClient target; the result from zzz, called with the client's
            // attribution tag, is set at once.
            default:
                FusedLocationProviderClient fusedLocationProviderClient = (FusedLocationProviderClient) target;
                ((TaskCompletionSource) source).setResult(((zzaz) client).zzz(fusedLocationProviderClient.getContextAttributionTag()));
                return;
        }
    }

    /**
     * True when either of the first two providers supports the class; the array needs at least two
     * elements or indexing fails.
     */
    @Override
    public boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((MessageInfoProvider[]) this.target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the account-change request held in target over the binder, passes the response to
     * zzl.d before use, and returns only its event list.
     */
    @Override
    public Object zza(IBinder iBinder) throws RemoteException {
        AccountChangeEventsResponse response = zze.zzb(iBinder).zzh((AccountChangeEventsRequest) this.target);
        zzl.d(response);
        return response.getEvents();
    }

    /**
     * Returns the info from the first provider that supports the class, index 0 before 1; when
     * neither does, the failure is reported through ErrorLog and null is returned, so callers must
     * handle null.
     */
    @Override
    public MessageTypeInfo infoFor(Class cls) {
        for (int i = 0; i < 2; i++) {
            MessageInfoProvider provider = ((MessageInfoProvider[]) this.target)[i];
            if (provider.isSupported(cls)) {
                return provider.infoFor(cls);
            }
        }
        ErrorLog.report("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    /**
     * Cancels the callback of the holder stored under str in the target's map a; an unknown key
     * does nothing and no entry is removed.
     */
    @Override
    public void zza(String str) {
        MeasurementConfigHolder measurementConfigHolder = (MeasurementConfigHolder) ((zzpe) this.target).a.get(str);
        if (measurementConfigHolder != null) {
            measurementConfigHolder.callback.cancel();
        }
    }

    // Writes the message as a group: start tag (wire type 3), fields, end tag (wire type 4).
    public void writeGroup(int i, Object obj, SerializationSchema schema) {
        zzfx output = (zzfx) this.target;
        zzfa message = (zzfa) obj;
        output.zzs(i, 3);
        // The schema writes fields back through this adapter, so nested messages reuse the same
        // output between the two tags.
        schema.writeTo(message, this);
        output.zzs(i, 4);
    }

    // Writes the message length-delimited (wire type 2) with its size first.
    public void writeMessage(int i, Object obj, SerializationSchema schema) {
        zzfx output = (zzfx) this.target;
        zzfa message = (zzfa) obj;
        output.zzs(i, 2);
        // The length goes before the body, so message.a(schema) must equal the bytes writeTo then
        // produces, or a reader misframes the following fields.
        output.zzu(message.a(schema));
        schema.writeTo(message, this);
    }

    /**
     * Picks the output call by runtime type: zzfp goes to zzp, anything else is cast to zzhr for
     * zzo.
     */
    public void writeMessageSetItem(int i, Object obj) {
        if (obj instanceof zzfp) {
            ((zzfx) this.target).zzp(i, (zzfp) obj);
        } else {
            ((zzfx) this.target).zzo(i, (zzhr) obj);
        }
    }

    /**
     * Copies the Task's outcome into the future. Cancellation is checked first because a cancelled
     * Task also reports not successful, and cancel(false) does not interrupt. A failed Task with
     * an exception fails the future with it; one without an exception goes to
     * RemoveErrors.unexpectedState instead; otherwise the result is set.
     */
    @Override
    public void onComplete(Task task) {
        AbstractFuture future = (TaskBackedFuture) this.target;
        if (task.isCanceled()) {
            future.cancel(false);
            return;
        }
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception != null) {
                future.setException(exception);
                return;
            } else {
                RemoveErrors.unexpectedState();
                return;
            }
        }
        future.set(task.getResult());
    }

    /**
     * Chains an async step after the input future: its value goes to a UriAsyncFunction of kind 2
     * over the target store, wrapped by zzxa.zzc, with store.d passed as the executor.
     */
    @Override
    public ListenableFuture zza(ListenableFuture listenableFuture) {
        zzui store = (zzui) this.target;
        return Futures.transformAsync(listenableFuture, zzxa.zzc(new UriAsyncFunction(store, (byte) 2)), store.d);
    }

    /**
     * Logs the bundle under origin "auto" and name "_err"; a null or empty str uses zzA, any other
     * str is passed as an extra argument to zzH.
     */
    @Override
    public void zza(String str, String str2, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            ((zzlj) this.target).zzA("auto", "_err", bundle);
        } else {
            ((zzlj) this.target).zzH("auto", "_err", bundle, str);
        }
    }
}
