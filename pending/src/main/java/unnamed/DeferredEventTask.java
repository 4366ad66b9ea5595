/*
 * Runnable that replays a fixed pair of calls on an owner: it passes the entry to owner.j, then
 * passes the entry, stored time and flag to owner.d. The variant byte only sets the third argument
 * to d, true for variant 0 and false for any other value. All fields are fixed at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzlj;

public final class DeferredEventTask implements Runnable {
    public final byte variant;
    public final zzlj owner;
    public final zzjl entry;
    public final long time;
    public final boolean flag;

    /**
     * The variant comes last here, although it is declared as the first field.
     */
    public DeferredEventTask(zzlj owner, zzjl entry, long time, boolean flag, byte variant) {
        this.variant = variant;
        this.entry = entry;
        this.time = time;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                zzlj owner = this.owner;
                zzjl entry = this.entry;
                owner.j(entry);
                owner.d(entry, this.time, true, this.flag);
                return;
            }
            default: {
                zzlj owner = this.owner;
                zzjl entry = this.entry;
                owner.j(entry);
                owner.d(entry, this.time, false, this.flag);
                return;
            }
        }
    }
}
