/*
 * Supplies fixed placeholder text: zza always returns "<unknown class>" and zzb always returns
 * "<unknown method>".
 */
package unnamed;

import com.google.android.gms.internal.fido.zzdj;

public final class UnknownNamesSource extends zzdj {
    @Override // com.google.android.gms.internal.fido.zzdj
    public final String zza() {
        return "<unknown class>";
    }

    @Override // com.google.android.gms.internal.fido.zzdj
    public final String zzb() {
        return "<unknown method>";
    }
}
