/*
 * Runnable that performs one of two calls on the service's field a with the stored zzcs, chosen by
 * kind. Kind 0 passes the zzcs to zzt().zzD. Any other kind passes it to zzk().zzas together with
 * zzA().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceRunnable implements Runnable {
    public final byte kind;
    public final zzcs event;
    public final AppMeasurementDynamiteService service;

    public ServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcs event, byte b) {
        this.kind = b;
        this.event = event;
        this.service = appMeasurementDynamiteService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        zzcs event = this.event;
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
        switch (b) {
            case 0:
                appMeasurementDynamiteService.a.zzt().zzD(event);
                break;
            default:
                // zzA() is read when run executes, not when the runnable was created.
                appMeasurementDynamiteService.a.zzk().zzas(event, appMeasurementDynamiteService.a.zzA());
                break;
        }
    }
}
