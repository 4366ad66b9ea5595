/*
 * Runs one of two cleanup steps on a zzt object when zza is called, chosen by the mode byte. Mode
 * 0 releases one user of a shared connection and unbinds only when no other users remain. Any
 * other mode detaches the death link of the binder held in m and clears the related fields.
 */
package unnamed;

import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

public final class ReviewServiceUnbindTask extends zzj {
    public final byte mode;
    public final Object target;

    @Override // com.google.android.play.core.review.internal.zzj
    public final void zza() {
        switch (this.mode) {
            case 0:
                zzt service = (zzt) this.target;
                synchronized (service.f) {
                    // Under the lock f, a positive k is decremented. If users remain afterwards,
                    // for example 3 becoming 2, the connection stays open. A count of 1 dropping
                    // to 0, or a count already at 0 or below, goes on to the unbind below.
                    if (service.k.get() > 0 && ((zzt) this.target).k.decrementAndGet() > 0) {
                        ((zzt) this.target).b.zzc("Leaving the connection open for other ongoing calls.");
                        return;
                    }
                    zzt bound = (zzt) this.target;
                    // Unbinding happens only while m is set. Afterwards g, m and l are reset so a
                    // later bind starts fresh. b() is called whether or not an unbind happened.
                    if (bound.m != null) {
                        bound.b.zzc("Unbind from service.");
                        zzt unbinding = (zzt) this.target;
                        unbinding.a.unbindService(unbinding.l);
                        zzt cleared = (zzt) this.target;
                        cleared.g = false;
                        cleared.m = null;
                        cleared.l = null;
                    }
                    ((zzt) this.target).b();
                    return;
                }
            default:
                // In this mode the target is a death recipient wrapper, and the work is done on
                // the zzt it holds.
                zzt linked = ((ReviewServiceDeathRecipient) this.target).service;
                linked.b.zzc("unlinkToDeath");
                // m is cleared right after unlinking, so running this step twice would dereference
                // null.
                linked.m.asBinder().unlinkToDeath(linked.j, 0);
                linked.m = null;
                linked.g = false;
                return;
        }
    }

    public ReviewServiceUnbindTask(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }
}
