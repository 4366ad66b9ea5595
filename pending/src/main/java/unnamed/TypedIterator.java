/*
 * Wraps a delegate iterator and picks its behavior from kind. Kind 0 passes elements through
 * unchanged. Kinds 1, 3, 5 and 6 wrap map entries whose value has a lazy type. Kinds 2, 4 and
 * every other value cast each element to String. hasNext always delegates; remove delegates for
 * kinds 1, 3, 5 and 6 and throws UnsupportedOperationException for the rest.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.LazyField;

import com.google.android.gms.internal.auth.zzhe;
import com.google.android.gms.internal.measurement.zzael;
import com.google.android.gms.measurement.internal.zzbf;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class TypedIterator implements Iterator {
    public final byte kind;
    /**
     * The no-argument constructor leaves this null, so it must be assigned before hasNext or next
     * is called.
     */
    public Iterator iterator;

    public TypedIterator() {
        this.kind = (byte) 2;
    }

    public TypedIterator(Iterator it, byte b) {
        this.kind = b;
        this.iterator = it;
    }

    /**
     * Kind 7 falls to the default branches: String elements, and remove is not supported.
     */
    public TypedIterator(zzhe source) {
        this.kind = (byte) 7;
        this.iterator = source.e.iterator();
    }

    /**
     * Kind 4 walks the keys of source.e and does not allow removal.
     */
    public TypedIterator(zzbf source) {
        this.kind = (byte) 4;
        Set keySet = source.e.keySet();
        this.iterator = keySet.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return iterator.hasNext();
            case 1:
                return iterator.hasNext();
            case 2:
                return iterator.hasNext();
            case 3:
                return iterator.hasNext();
            case 4:
                return iterator.hasNext();
            case 5:
                return iterator.hasNext();
            case 6:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    /**
     * In the String kinds, an element that isn't a String throws ClassCastException.
     */
    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                return iterator.next();
            // An entry whose value is a LazyField is returned inside a new LazyFieldEntry; any
            // other entry, for example one with an Integer value, is returned as is.
            case 1:
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry.getValue() instanceof LazyField) {
                    LazyFieldEntry lazyFieldEntry = new LazyFieldEntry();
                    lazyFieldEntry.entry = entry;
                    entry = lazyFieldEntry;
                }
                return entry;
            case 2:
                return (String) iterator.next();
            case 3:
                Map.Entry entry2 = (Map.Entry) iterator.next();
                // Only entries holding a zzael value are wrapped; other entries pass through
                // unchanged.
                if (entry2.getValue() instanceof zzael) {
                    return new com.google.android.gms.internal.measurement.a(entry2);
                }
                return entry2;
            case 4:
                return (String) iterator.next();
            case 5:
                Map.Entry entry3 = (Map.Entry) iterator.next();
                if (entry3.getValue() instanceof LazyField2) {
                    return new LazyMapEntry(entry3);
                }
                return entry3;
            case 6:
                Map.Entry entry4 = (Map.Entry) iterator.next();
                if (entry4.getValue() instanceof LazyFieldValue) {
                    return new LazyValueEntry(entry4);
                }
                return entry4;
            default:
                return (String) iterator.next();
        }
    }

    /**
     * Removal is allowed only for the entry-wrapping kinds, where it removes through the delegate.
     */
    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                iterator.remove();
                return;
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                iterator.remove();
                return;
            case 4:
                throw new UnsupportedOperationException("Remove not supported");
            case 5:
                iterator.remove();
                return;
            case 6:
                iterator.remove();
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
