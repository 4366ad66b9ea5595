/*
 * Checks whether an int is an accepted value for one of fifteen integer sets, with the set chosen
 * by the byte kind each instance carries. The shared constants KIND_ZERO through KIND_FOURTEEN
 * hold kinds 0 to 14, so callers normally reuse them rather than construct new instances. zza is
 * the only behaviour: most kinds pass the number to a lookup on another class and accept it when
 * that lookup returns non-null or non-zero. Kinds 6, 9 and 10 instead compare against fixed
 * literal ranges.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabz;
import com.google.android.gms.internal.measurement.zzadz;
import com.google.android.gms.internal.measurement.zzfk;
import com.google.android.gms.internal.measurement.zzfq;
import com.google.android.gms.internal.measurement.zzfy;
import com.google.android.gms.internal.measurement.zzga;
import com.google.android.gms.internal.measurement.zzge;
import com.google.android.gms.internal.measurement.zzhj;
import com.google.android.gms.internal.measurement.zzhn;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzip;
import com.google.android.gms.internal.measurement.zzir;
import com.google.android.gms.internal.measurement.zzjd;

public final class ProtoEnumVerifier implements zzadz {
    public static final ProtoEnumVerifier KIND_ZERO = new ProtoEnumVerifier((byte) 0);
    public static final ProtoEnumVerifier KIND_ONE = new ProtoEnumVerifier((byte) 1);
    public static final ProtoEnumVerifier KIND_TWO = new ProtoEnumVerifier((byte) 2);
    public static final ProtoEnumVerifier KIND_THREE = new ProtoEnumVerifier((byte) 3);
    public static final ProtoEnumVerifier KIND_FOUR = new ProtoEnumVerifier((byte) 4);
    public static final ProtoEnumVerifier KIND_FIVE = new ProtoEnumVerifier((byte) 5);
    public static final ProtoEnumVerifier KIND_SIX = new ProtoEnumVerifier((byte) 6);
    public static final ProtoEnumVerifier KIND_SEVEN = new ProtoEnumVerifier((byte) 7);
    public static final ProtoEnumVerifier KIND_EIGHT = new ProtoEnumVerifier((byte) 8);
    public static final ProtoEnumVerifier KIND_NINE = new ProtoEnumVerifier((byte) 9);
    public static final ProtoEnumVerifier KIND_TEN = new ProtoEnumVerifier((byte) 10);
    public static final ProtoEnumVerifier KIND_ELEVEN = new ProtoEnumVerifier((byte) 11);
    public static final ProtoEnumVerifier KIND_TWELVE = new ProtoEnumVerifier((byte) 12);
    public static final ProtoEnumVerifier KIND_THIRTEEN = new ProtoEnumVerifier((byte) 13);
    public static final ProtoEnumVerifier KIND_FOURTEEN = new ProtoEnumVerifier((byte) 14);
    public final byte kind;

    public ProtoEnumVerifier(byte b) {
        this.kind = b;
    }

    /**
     * Example: KIND_TEN.zza(2) is true and KIND_TEN.zza(0) is false, while KIND_NINE.zza(0) is
     * true.
     */
    @Override // com.google.android.gms.internal.measurement.zzadz
    public final boolean zza(int i) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 11 test the lookup result for null; the other delegating kinds test
                // it for zero.
                return zzabz.zzb(i) != null;
            case 1:
                return zzfk.zza(i) != 0;
            case 2:
                return zzfq.zza(i) != 0;
            case 3:
                return zzfy.zza(i) != 0;
            case 4:
                return zzga.zza(i) != 0;
            case 5:
                return zzge.zza(i) != 0;
            case 6:
                // Accepts exactly 0 through 5; negative numbers and 6 or higher are rejected.
                return i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5;
            case 7:
                return zzhj.zza(i) != 0;
            case 8:
                return zzhn.zza(i) != 0;
            case 9:
                return i == 0 || i == 1;
            case 10:
                return i == 1 || i == 2;
            case 11:
                return zzin.zzb(i) != null;
            case 12:
                return zzip.zza(i) != 0;
            case 13:
                return zzir.zza(i) != 0;
            // Kind 14, and any byte outside 0 to 14 passed to the public constructor, falls
            // through to this lookup.
            default:
                return zzjd.zza(i) != 0;
        }
    }
}
