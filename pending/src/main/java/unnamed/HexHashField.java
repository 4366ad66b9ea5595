/*
 * When zzb runs, the holder's hashCode is passed to target.zzc together with zzyz.HEX and the
 * result of zzd(); the constructor only forwards spec and proto_fd to zzabh.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabh;
import com.google.android.gms.internal.measurement.zzabi;
import com.google.android.gms.internal.measurement.zzyz;
import com.google.android.gms.internal.measurement.zzza;

/**
 * Print the hex representation of the object hash code.
 */
public final class HexHashField extends zzabh {
    public HexHashField(zzza spec, int proto_fd) {
        super(spec, proto_fd);
    }

    @Override
    public final void zzb(zzabi target, Object holder) {
        target.zzc(holder.hashCode(), zzyz.HEX, zzd());
    }
}
