package unnamed;

import com.google.android.gms.internal.measurement.zzaev;
import com.google.android.gms.internal.measurement.zzagm;
import com.google.android.gms.internal.measurement.zzmi;

public abstract class MessageFieldTypes {
    // map entry with a string key and a message value
    public static final zzaev DEFAULT_ENTRY = zzaev.zza(zzagm.STRING, "", zzagm.MESSAGE, zzmi.zzi());
}
