/*
 * Runs one of five PendingIntent operations on a location client as a Play services remote call,
 * picked by the kind byte. Each branch casts the client to zzaz and the source to a
 * TaskCompletionSource. It then hands the client a callback holding that source, except kind 2,
 * which completes the source itself.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentRemoteCall implements RemoteCall {

   /**
    * 0 calls zzG with a status callback and 1 calls zzx with a location callback. 2 calls zzt, 3
    * calls zzs, and any other value calls zzu; the last two pass a TaskResultHolder.
    */
   public final byte kind;

   public final PendingIntent intent;

   public PendingIntentRemoteCall(PendingIntent intent, byte kind) {
      	this.kind = kind;
      	this.intent = intent;
   }

   @Override
   public final void accept(Object client, Object source) {
   		byte kind = this.kind;
   		PendingIntent intent = this.intent;
      	switch(kind) {
      		case 0 -> {
		         PendingIntentStatusCallback callback = new PendingIntentStatusCallback((TaskCompletionSource)source, (byte)1);
		         ((zzaz)client).zzG(intent, callback);
      			}
      		case 1 -> {
		         PendingIntentLocationCallback intentCallback = new PendingIntentLocationCallback((TaskCompletionSource)source);
		         ((zzaz)client).zzx(intent, intentCallback);
      			}
      		// No callback goes to the client here, so the task is completed with null as soon as
      		// zzt returns without throwing.
      		case 2 -> {
		         ((zzaz)client).zzt(intent);
		         ((TaskCompletionSource)source).setResult(null);
      			}
      		case 3 -> {
		         TaskResultHolder holder = new TaskResultHolder((TaskCompletionSource)source);
		         ((zzaz)client).zzs(intent, holder);
				}
			default -> {
		         TaskResultHolder holder = new TaskResultHolder((TaskCompletionSource)source);
		         ((zzaz)client).zzu(intent, holder);
      			}
      	}
   }
}
