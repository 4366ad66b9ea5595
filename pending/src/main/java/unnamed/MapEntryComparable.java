/*
 * A mutable map entry keyed by a zzgg and tied to the FallbackArrayMap that owns it. Entries are
 * ordered by key alone. equals and hashCode follow the Map.Entry rules over both key and value, so
 * an entry is equal to any other Map.Entry holding the same pair. Writes go through setValue,
 * which first asks the owner to confirm that it may change.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzgg;

import java.util.Map;

public final class MapEntryComparable implements Map.Entry, Comparable {
    public final FallbackArrayMap owner;
    public final zzgg key;
    public Object value;

    public MapEntryComparable(FallbackArrayMap owner, zzgg key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // Casts the argument, so comparing against a non-entry throws ClassCastException. The
        // value plays no part in the order.
        return this.key.compareTo(((MapEntryComparable) other).key);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object newValue) {
        // Runs before the value is touched, so if the owner refuses the change by throwing, the
        // entry stays as it was.
        this.owner.checkMutable();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) other;
                zzgg ownKey = this.key;
                Object key = entry.getKey();
                if (ownKey != null ? ownKey.equals(key) : key == null) {
                    Object ownValue = this.value;
                    Object value = entry.getValue();
                    if (ownValue != null ? ownValue.equals(value) : value == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        zzgg ownKey = this.key;
        int hashCode = ownKey == null ? 0 : ownKey.hashCode();
        Object ownValue = this.value;
        // Returns the key hash XOR the value hash, with null counting as 0; key hash 5 and value
        // hash 3 give 6. Changing the value through setValue changes this result.
        return (ownValue != null ? ownValue.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        return FloatInterpolator.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
