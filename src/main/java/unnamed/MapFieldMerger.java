/*
 * Merges protobuf map fields for DataStore preferences.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.MapFieldLite;

public final class MapFieldMerger {
    /**
     * Returns the first map if the second is empty. Otherwise the first map is copied when it is
     * immutable, and then merged into. Callers must keep the return value, because it may be a new
     * object.
     */
    public static MapFieldLite merge(Object obj, Object obj2) {
        MapFieldLite mutableCopy = (MapFieldLite) obj;
        MapFieldLite mapFieldLite = (MapFieldLite) obj2;
        if (!mapFieldLite.isEmpty()) {
            if (!mutableCopy.isMutable()) {
                mutableCopy = mutableCopy.mutableCopy();
            }
            mutableCopy.mergeFrom(mapFieldLite);
        }
        return mutableCopy;
    }
}
