/*
 * Predicate that is true when zzy.zza maps the given int to a nonzero value; one shared INSTANCE
 * is exposed.
 */
package unnamed;

import com.google.android.gms.internal.wearable.zzdl;
import com.google.android.gms.internal.wearable.zzy;

public final class CheckFlagPredicate implements zzdl {
    public static final CheckFlagPredicate INSTANCE = new CheckFlagPredicate();

    @Override
    public final boolean zza(int i) {
        return zzy.zza(i) != 0;
    }
}
