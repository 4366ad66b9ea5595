/*
 * Works on list fields read at a raw offset through UnsafeFieldAccess: one method calls zzb on the
 * list, the other merges another object's list into it and writes the result back.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzez;

public final class ListFieldMerger extends ListFieldAccess {
    @Override
    public final void makeImmutableAt(long offset, Object obj) {
        ((zzez) UnsafeFieldAccess.getObject(offset, obj)).zzb();
    }

    @Override
    public final void mergeListsAt(long offset, Object obj, Object other) {
        zzez target = (zzez) UnsafeFieldAccess.getObject(offset, obj);
        zzez source = (zzez) UnsafeFieldAccess.getObject(offset, other);
        int size2 = target.size();
        int size3 = source.size();
        if (size2 > 0 && size3 > 0) {
            // When zzc() is false, the target is swapped for zzd's result, sized to hold both
            // lists, before adding.
            if (!target.zzc()) {
                target = target.zzd(size3 + size2);
            }
            target.addAll(source);
        }
        // An empty target stores the source list object itself, so both objects then share it;
        // sizes 0 and 3 store the source, sizes 2 and 0 keep the target.
        if (size2 <= 0) {
            target = source;
        }
        UnsafeFieldAccess.putObject(offset, obj, target);
    }
}
