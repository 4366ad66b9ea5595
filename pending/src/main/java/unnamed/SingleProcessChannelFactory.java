/*
 * Shared singleton factory that names its channel kind "singleproc" and builds channel objects
 * from a configuration. Both methods require non-null options. The builder picks a format from a
 * boolean flag of the config, then combines the config's values, an already completed future, the
 * executor and the handler into a new object.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzadf;
import com.google.android.gms.internal.measurement.zzru;
import com.google.android.gms.internal.measurement.zzti;
import com.google.android.gms.internal.measurement.zztr;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzuv;
import com.google.android.gms.internal.measurement.zzuw;
import com.google.android.gms.internal.measurement.zzve;
import com.google.android.gms.internal.measurement.zzwb;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;

public final class SingleProcessChannelFactory extends zzuw {
    public static final SingleProcessChannelFactory INSTANCE = new SingleProcessChannelFactory();

    @Override
    public final String zza(zzti options) {
        Preconditions.checkNotNull(options);
        return "singleproc";
    }

    @Override
    public final zzuv zzb(zztr config, String str, Executor executor, zzru handler, zzti options) {
        zzadf format;
        Preconditions.checkNotNull(options);
        if (config.zzf()) {
            format = zzadf.zzb();
        } else {
            format = zzadf.zza();
        }
        // The future is completed immediately with config.zza(), so consumers never wait on it.
        return new zzui(str, Futures.immediateFuture(config.zza()), zzve.zzd(config.zzb(), format), executor, handler, config.zzc(), zzwb.zzb());
    }
}
