/*
 * Every key in entryList sorts before every overflow key, and the list is full whenever overflow
 * is non-empty. putEntry keeps this by pushing its largest list entry out, and removeEntryAt by
 * pulling the smallest overflow entry back in. Empty collections stand in until the first write,
 * and every mutator checks the immutable flag first.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Keeps up to maxArraySize entries in a sorted list; further keys overflow into a TreeMap.
public final class SmallSortedMap extends AbstractMap {
    public static final int UNSET = 0;
    public final byte maxArraySize;
    /**
     * Starts as an immutable empty list and becomes an ArrayList sized maxArraySize on the first
     * insert.
     */
    public List entryList;
    public boolean immutable;
    public Map overflowEntries;
    /**
     * Descending view of the overflow TreeMap, created together with it.
     */
    public Map descendingOverflowEntries;
    /**
     * Built lazily on the first entrySet call and reused after that.
     */
    public volatile EntrySetView entrySetCache;

    public SmallSortedMap(int arraySize) {
        this.maxArraySize = (byte) arraySize;
        this.entryList = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.descendingOverflowEntries = Collections.emptyMap();
    }

    final public int size() {
        int size = this.entryList.size();
        int overflow = this.overflowEntries.size();
        return size + overflow;
    }

    final public boolean containsKey(Object o) {
        Comparable key = (Comparable) o;
        // A non-negative result is a list index; a negative one sends the lookup to overflow.
        int subMap = binarySearch(key);
        return subMap >= 0 || this.overflowEntries.containsKey(key);
    }

    final public Object get(Object o) {
        Comparable key = (Comparable) o;
        int subMap = binarySearch(key);
        if (subMap >= 0) {
            return ((SmallEntry) this.entryList.get(subMap)).value;
        }
        return this.overflowEntries.get(key);
    }

    final public Object putEntry(Comparable k, Object v) {
        checkMutable();
        int index = binarySearch(k);
        if (index >= 0) {
            // An existing key is updated in place through its entry's setValue, whose result is
            // returned.
            return ((SmallEntry) this.entryList.get(index)).setValue(v);
        }
        checkMutable();
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.maxArraySize);
        }
        int insertionPoint = -(index + 1);
        // With maxArraySize 2 and list [1, 5], key 7 has insertion point 2 and goes straight to
        // overflow.
        if (insertionPoint >= this.maxArraySize) {
            return getOverflowEntriesMutable().put(k, v);
        }
        int maxSize = this.maxArraySize;
        if (this.entryList.size() == maxSize) {
            // Putting 3 into the full list [1, 5] first evicts 5 to overflow, giving [1, 3]. The
            // evicted key is the list's largest, so list keys still sort before overflow keys.
            SmallEntry lastEntry = (SmallEntry) this.entryList.remove(maxSize - 1);
            getOverflowEntriesMutable().put(lastEntry.key, lastEntry.value);
        }
        this.entryList.add(insertionPoint, new SmallEntry(this, k, v));
        return null;
    }

    final public void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    final public Object remove(Object o) {
        checkMutable();
        Comparable key = (Comparable) o;
        int i = binarySearch(key);
        if (i >= 0) {
            return removeEntryAt(i);
        }
        if (this.overflowEntries.isEmpty()) {
            return null;
        }
        return this.overflowEntries.remove(key);
    }

    public final Object removeEntryAt(int index) {
        checkMutable();
        Object value = ((SmallEntry) this.entryList.remove(index)).value;
        if (!this.overflowEntries.isEmpty()) {
            // The TreeMap iterates in ascending order, so its first entry is the smallest overflow
            // key. It can be appended at the list's end without breaking order, refilling the
            // freed slot.
            Iterator it = getOverflowEntriesMutable().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entryList.add(new SmallEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return value;
    }

    final public Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this, (byte) 8);
        }
        return this.entrySetCache;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) o;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int arraySize = this.entryList.size();
        // Maps with different array limits can split the same entries differently, so they are
        // compared as whole entry sets.
        if (arraySize != smallSortedMap.entryList.size()) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < arraySize; i++) {
            if (!((Map.Entry) this.entryList.get(i)).equals((Map.Entry) smallSortedMap.entryList.get(i))) {
                return false;
            }
        }
        // The lists matched and there are overflow entries, so the overflow maps decide.
        if (arraySize != size) {
            return this.overflowEntries.equals(smallSortedMap.overflowEntries);
        }
        return true;
    }

    public final int hashCode() {
        int arraySize = this.entryList.size();
        int total = 0;
        for (int i = 0; i < arraySize; i++) {
            total += this.entryList.get(i).hashCode();
        }
        // Adds the list entry hashes to the overflow map's own hash, skipping the overflow map
        // when it is empty.
        return this.overflowEntries.size() > 0 ? total + this.overflowEntries.hashCode() : total;
    }

    public final int binarySearch(Comparable key) {
        // Checks the last element first, so appending keys in rising order costs one comparison.
        // With keys [1, 3, 5], searching 7 returns -4 (insertion point 3) and 5 returns 2.
        // Searching 4 narrows lower to 2 and returns -3.
        int upper = this.entryList.size() - 1;
        int i;
        int cmp;
        if (upper >= 0) {
            cmp = key.compareTo(((SmallEntry) this.entryList.get(upper)).key);
            if (cmp > 0) {
                return -(upper + 2);
            } else if (cmp == 0) {
                return upper;
            }
        }
        int lower = 0;
        while (lower <= upper) {
            i = (lower + upper) / 2;
            cmp = key.compareTo(((SmallEntry) this.entryList.get(i)).key);
            if (cmp < 0) {
                upper = i - 1;
            } else if (cmp > 0) {
                lower = i + 1;
            } else {
                return i;
            }
        }
        return -(lower + 1);
    }

    public final void checkMutable() {
        if (this.immutable) {
            // Writes on a frozen map are handed to Immutables.throwUnsupported.
            Immutables.throwUnsupported();
        }
    }

    public final SortedMap getOverflowEntriesMutable() {
        checkMutable();
        // Replaces the shared empty map with a TreeMap the first time overflow is needed, and
        // caches its descending view at the same time.
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowEntries = treeMap;
            this.descendingOverflowEntries = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowEntries;
    }

    public Object put(Object k, Object v) {
        // Keys must be Comparable; any other key fails with ClassCastException here.
        return putEntry((Comparable) k, v);
    }
}
