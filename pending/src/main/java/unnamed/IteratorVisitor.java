/*
 * Visitor callback that does nothing for type 0 and, for any other type, hands the iterator and
 * value on to the target's zzh.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyk;
import com.google.android.gms.internal.measurement.zzyl;
import com.google.android.gms.internal.measurement.zzzo;

import java.util.Iterator;

public final class IteratorVisitor implements zzzo {
    public final byte type;

    public IteratorVisitor(byte type) {
        this.type = type;
    }

    private final void skip(zzyl target, Iterator iterator, Object value) {
    }

    @Override // com.google.android.gms.internal.measurement.zzzo
    public final void zza(zzyl target, Iterator iterator, Object value) {
        switch (this.type) {
            case 0:
                break;
            default:
                // The value is cast to zzyk, so a value of another type throws ClassCastException
                // here.
                target.zzh(iterator, (zzyk) value);
                break;
        }
    }
}
