/*
 * Provides an entry-set view backed by a zzcj map. Membership checks and size come from the map,
 * hashCode is zzcy.a applied to the map's entrySet, and iteration uses a list iterator from zzi()
 * starting at index 0. g wraps this set in a MapEntryIterator.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzcc;
import com.google.android.gms.internal.fido.zzcf;
import com.google.android.gms.internal.fido.zzcj;
import com.google.android.gms.internal.fido.zzcy;
import com.google.android.gms.internal.fido.zzdc;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends zzcf {
    public final zzcj map;

    public MapEntrySet(zzcj map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object obj = this.map.get(entry.getKey());
            // An entry whose value is null never matches, because a null lookup result is treated
            // the same as a missing key.
            if (obj != null && obj.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return zzcy.a(this.map.entrySet());
    }

    @Override
    public final Iterator iterator() {
        return zzi().listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final zzdc zzd_3() {
        return zzi().listIterator(0);
    }

    @Override
    public final zzcc g() {
        return new MapEntryIterator(this);
    }

}
