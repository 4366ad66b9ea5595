/*
 * Picks a tag for each log record, then hands the record to zzaas.a along with the handler's fixed
 * tag, level, skip set and sink. The tag comes first from the record's metadata under zzyw.zza,
 * then from the handler's zza(). If both are null, it comes from the record's class name with any
 * inner-class part cut off.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaag;
import com.google.android.gms.internal.measurement.zzaal;
import com.google.android.gms.internal.measurement.zzaas;
import com.google.android.gms.internal.measurement.zzyw;
import com.google.android.gms.internal.measurement.zzzd;
import com.google.android.gms.internal.measurement.zzzq;

import java.util.Set;
import java.util.logging.Level;

public final class GmsLogHandler extends zzaag {
   public final String tag;
   public final Level level;
   public final Set skippedClasses;
   public final zzzq sink;

   public GmsLogHandler(String name) {
      super(name);
      this.tag = "";
      this.level = Level.ALL;
      this.skippedClasses = zzaas.f;
      this.sink = zzaas.g;
   }

   @Override
   public final boolean zzb(Level level) {
      // Accepts every level, so no record is filtered at this point.
      return true;
   }

   @Override
   public final void zzc(zzzd record) {
      String metadataTag = (String)record.zzl().zzd(zzyw.zza);
      String tag = metadataTag;
      if (metadataTag == null) {
         String loggerTag = this.zza();
         tag = loggerTag;
         if (loggerTag == null) {
            String className = record.zzg().zza();
            // strip any inner-class suffix from the simple class name
            int innerClassIndex = className.indexOf('$', className.lastIndexOf('.'));
            // For example, a.b.Outer$Inner becomes a.b.Outer. The search starts after the last
            // dot, so a '$' in the package part is never matched.
            if (innerClassIndex >= 0) {
               className = className.substring(0, innerClassIndex);
            }

            tag = className;
         }
      }

      zzaas.a(record, zzaal.zza(this.tag, tag, true), this.level, this.skippedClasses, this.sink);
   }
}
