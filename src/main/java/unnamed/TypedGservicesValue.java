/*
 * GservicesValue subclass whose byte kind selects the type its stored default zzb is cast to in
 * zza. Kinds 0 to 3 pick Boolean, Long, Integer and Float in that order, and any other kind picks
 * String. A default of another type makes the cast throw ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class TypedGservicesValue extends GservicesValue {
    public final byte kind;

    public TypedGservicesValue(String str, Object obj, byte b) {
        super(str, obj);
        this.kind = b;
    }

    @Override // com.google.android.gms.common.config.GservicesValue
    public final Object zza(String str) {
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNull(null);
                Boolean bool = (Boolean) this.zzb;
                throw null;
            case 1:
                Preconditions.checkNotNull(null);
                Long l = (Long) this.zzb;
                throw null;
            case 2:
                Preconditions.checkNotNull(null);
                Integer num = (Integer) this.zzb;
                throw null;
            case 3:
                Preconditions.checkNotNull(null);
                Float f = (Float) this.zzb;
                throw null;
            // Kind 4, and any byte above 3, takes this String branch.
            default:
                Preconditions.checkNotNull(null);
                String str2 = (String) this.zzb;
                throw null;
        }
    }
}
