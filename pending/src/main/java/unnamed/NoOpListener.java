/*
 * Shared listener that ignores its callback.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzqm;

/**
 * One shared INSTANCE is enough because the class keeps no state.
 */
public final class NoOpListener implements zzqm {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // com.google.android.gms.internal.measurement.zzqm
    public final void zza() {
    }
}
