/*
 * Extends zzyl to change how values reach a zzyk writer, with the kind byte choosing which
 * override departs from the superclass; every other kind falls back to it. Kind 0 changes zza,
 * folding several values from an iterator into one bracketed string. Kind 1 changes zzb, spreading
 * a zzabe's key-to-set map into one write per key and value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabe;
import com.google.android.gms.internal.measurement.zzyk;
import com.google.android.gms.internal.measurement.zzyl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MultiValueField extends zzyl {
    public final byte kind;

    public MultiValueField(String name, Class<?> type, boolean isRepeated, byte kind) {
        super(name, type, isRepeated);
        this.kind = kind;
    }

    @Override
    public void zza(Iterator it, zzyk writer) {
        switch (kind) {
            default:
                super.zza(it, writer);
                break;
            case 0: {
                // Несколько значений объединяются в одну строку вида [a,b,c].
                if (!it.hasNext()) {
                    return;
                }
                Object item = it.next();
                // Example: items a, b, c give "[a,b,c]"; the first item is appended before the
                // loop, so commas go only between items.
                if (it.hasNext()) {
                    StringBuilder value = new StringBuilder("[");
                    value.append(item);
                    do {
                        value.append(',').append(it.next());
                    } while (it.hasNext());
                    writer.zza(zzd(), value.append(']').toString());
                } else {
                    // Одиночный элемент пишется без скобок.
                    writer.zza(zzd(), item);
                }
                break;
            }
        }
    }

    @Override
    public void zzb(Object obj, zzyk writer) {
        switch (kind) {
            default:
                super.zzb(obj, writer);
                break;
            case 1: {
                zzabe values = (zzabe) obj;
                // A null object writes nothing; for keys x -> {1, 2} and y -> {}, the writer
                // receives (x, 1), (x, 2) and (y, null) in the map's iteration order.
                if (values != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) values.zzb().entrySet()) {
                        Set set = (Set) entry.getValue();
                        if (!set.isEmpty()) {
                            for (Iterator it = set.iterator(); it.hasNext();) {
                                writer.zza((String) entry.getKey(), it.next());
                            }
                        } else {
                            // Ключ без значений пишется с null.
                            writer.zza((String) entry.getKey(), null);
                        }
                    }
                }
                break;
            }
        }
    }
}
