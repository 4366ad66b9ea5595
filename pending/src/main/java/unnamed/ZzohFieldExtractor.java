/*
 * Stateless shared function that returns the zzb field of a zzoh argument; any other argument type
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.function.Function;

public final class ZzohFieldExtractor implements Function {
  public static final ZzohFieldExtractor instance = new ZzohFieldExtractor();

  @Override
  public final Object apply(Object obj) {
    return ((zzoh) obj).zzb;
  }
}
