/*
 * Adds a one-time initialization step to a measurement service: subclasses hook onInitialize, and
 * checkInitialized throws until initialize has run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzpg;

public abstract class InitializableMeasurementService extends com.google.android.gms.measurement.internal.s0 {
    public boolean initialized;

    public InitializableMeasurementService(zzpg parent) {
        super(parent);
        zzg.r++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            MultiCallbackAdapter.throwIllegalState("Not initialized");
        }
    }

    public final void initialize() {
        if (!this.initialized) {
            // The hook runs before the flag is set, so a checkInitialized call from inside it
            // still throws; its boolean result is ignored here.
            onInitialize();
            zzg.s++;
            this.initialized = true;
            return;
        }
        MultiCallbackAdapter.throwIllegalState("Can't initialize twice");
    }

    public boolean onInitialize() {
        return false;
    }
}
