/*
 * Builds one shared zzaev at class load by passing zzagm.STRING with an empty string, twice, to
 * zzaev.zza.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaev;
import com.google.android.gms.internal.measurement.zzagm;

public abstract class StringFieldDefaults {
    public static final zzaev stringMapEntry;

    static {
        zzagm stringType = zzagm.STRING;
        stringMapEntry = zzaev.zza(stringType, "", stringType, "");
    }
}
