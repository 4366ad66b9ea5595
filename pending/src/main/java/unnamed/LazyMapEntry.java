/*
 * Wraps a map entry whose stored values are LazyField2 holders and exposes the held values
 * instead, so callers read and replace the lazy value without handling the holder.
 */
package unnamed;

import com.google.android.gms.internal.wearable.zzel;

import java.util.Map;

public final class LazyMapEntry implements Map.Entry {
    public final Map.Entry entry;

    public LazyMapEntry(Map.Entry entry) {
        this.entry = entry;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        // A null holder reads as null; otherwise the holder's getValue supplies the value.
        LazyField2 lazyField2 = (LazyField2) this.entry.getValue();
        if (lazyField2 == null) {
            return null;
        }
        return lazyField2.getValue();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Only zzel values are accepted; any other value is sent to UnreachableBranch.fail.
        if (obj instanceof zzel) {
            Map.Entry entry = this.entry;
            // The old holder's value field is captured before the entry receives a new holder, and
            // it is what setValue returns.
            zzel previous = ((LazyField2) entry.getValue()).value;
            entry.setValue(new LazyField2((zzel) obj));
            return previous;
        }
        UnreachableBranch.fail("Lazy field only supports MessageLite values.");
        return null;
    }
}
