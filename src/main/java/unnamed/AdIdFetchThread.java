/*
 * Starts itself on construction and waits up to timeoutMillis on a one-count latch. If the wait
 * times out or is interrupted, it calls zza on the AdvertisingIdClient, if that client is still
 * reachable, and sets finished. If the latch is counted down in time, the thread ends without
 * touching the client.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdFetchThread extends Thread {
   /**
    * A weak reference, so this thread does not keep the client alive; a client that has been
    * collected is skipped.
    */
   public final WeakReference clientRef;
   public final long timeoutMillis;
   public final CountDownLatch latch;
   public boolean finished;

   public AdIdFetchThread(AdvertisingIdClient client, long timeoutMillis) {
      this.clientRef = new WeakReference(client);
      this.timeoutMillis = timeoutMillis;
      this.latch = new CountDownLatch(1);
      this.finished = false;
      this.start();
   }

   public final void run() {
      WeakReference ref = this.clientRef;

      try {
         if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
            ref = this.clientRef;
            AdvertisingIdClient client = (AdvertisingIdClient)ref.get();
            if (client != null) {
               client.zza();
               this.finished = true;
            }
         }
      } catch (InterruptedException interrupted) {
         AdvertisingIdClient client = (AdvertisingIdClient)ref.get();
         if (client != null) {
            client.zza();
            this.finished = true;
         }
      }

   }
}
