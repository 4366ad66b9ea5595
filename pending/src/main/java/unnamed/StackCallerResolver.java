/*
 * Finds a class name on the call stack for a given class, trying a VMStack lookup first and a
 * stack-trace search second; zza ignores its arguments and returns zzdj.zza.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzdj;
import com.google.android.gms.internal.fido.zzef;
import com.google.android.gms.internal.fido.zzel;
import com.google.android.gms.internal.fido.zzfj;

import dalvik.system.VMStack;

public final class StackCallerResolver extends zzef {
    @Override // com.google.android.gms.internal.fido.zzef
    public final zzdj zza(Class cls, int i) {
        return zzdj.zza;
    }

    @Override // com.google.android.gms.internal.fido.zzef
    public final String zzb(Class cls) {
        // The VMStack path runs only when zzel.b is set and cls equals zzel.a(); any Throwable
        // from it is swallowed and the second path is tried.
        if (zzel.b) {
            try {
                if (cls.equals(zzel.a())) {
                    return VMStack.getStackClass2().getName();
                }
            } catch (Throwable unused) {
            }
        }
        // With zzel.c set, zzfj.zza(cls, 1) supplies a frame whose class name is returned;
        // otherwise, or when no frame is found, the result is null.
        if (zzel.c) {
            StackTraceElement element = zzfj.zza(cls, 1);
            if (element != null) {
                return element.getClassName();
            }
            return null;
        }
        return null;
    }
}
