/*
 * Key-set view whose iteration order and array copying come from an ImmutableList2, while
 * membership and size come from an ImmutableMap2. contains is true only when map.get returns
 * non-null. size reports map.mapSize, so the list must hold exactly the map's keys for the view to
 * stay consistent.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzcf;
import com.google.android.gms.internal.play_billing.zzcs;

import java.util.Iterator;

public final class ImmutableMapKeySet extends zzcf {

    public final transient ImmutableMap2 map;
    public final transient ImmutableList2 list;

    public ImmutableMapKeySet(ImmutableMap2 map, ImmutableList2 list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int a(Object[] objArr) {
        return this.list.a(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        if (this.map.get(obj) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Both iterator methods start a fresh list iterator at index 0.
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.mapSize;
    }

    @Override
    public final zzca zzd() {
        return this.list;
    }

    @Override
    public final zzcs zze_2() {
        return this.list.listIterator(0);
    }
}
