/*
 * Completion listener that sends a Task's byte[] result back through a zzgj callback. On success
 * it sends true with the result, and on failure it logs the task's exception and sends false with
 * null. Variant 0 hands both cases to WearableResponseSender.sendResponse. Any other variant calls
 * zzd directly and logs a RemoteException instead of letting it escape onComplete.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.internal.zzgj;
import com.google.android.gms.wearable.internal.zzko;

public final class WearableCompleteListener implements OnCompleteListener {
    public final byte variant;
    public final zzgj callback;

    public WearableCompleteListener(zzgj zzgjCallback, byte b) {
        this.variant = b;
        this.callback = zzgjCallback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        zzgj zzgjCallback = this.callback;
        switch (this.variant) {
            case 0:
                if (task.isSuccessful()) {
                    // The result is cast to byte[], so a task with a different result type throws
                    // ClassCastException here.
                    WearableResponseSender.sendResponse(zzgjCallback, true, (byte[]) task.getResult());
                } else {
                    Log.e("WearableLS", "Failed to resolve future, sending null response", task.getException());
                    WearableResponseSender.sendResponse(zzgjCallback, false, null);
                }
                return;
            default:
                if (task.isSuccessful()) {
                    byte[] result = (byte[]) task.getResult();
                    int ignored = zzko.h;
                    try {
                        // A RemoteException from the reply is caught and logged, so a failed reply
                        // never propagates out of the listener.
                        zzgjCallback.zzd(true, result);
                    } catch (RemoteException sendError) {
                        Log.e("WearableListenerStub", "Failed to send a response back", sendError);
                    }
                } else {
                    Log.e("WearableListenerStub", "Failed to resolve future, sending null response",
                            task.getException());
                    int ignored = zzko.h;
                    try {
                        // On failure the reply still goes out, carrying false and null, so the
                        // other side always gets an answer.
                        zzgjCallback.zzd(false, null);
                    } catch (RemoteException sendError) {
                        Log.e("WearableListenerStub", "Failed to send a response back", sendError);
                    }
                }
                return;
        }
    }
}
