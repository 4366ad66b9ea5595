/*
 * A value holder for a map entry that can be read, cleared, or copied for another entry and
 * reference queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public interface ValueReference2 {
    HashEntry getEntry();

    ValueReference2 copyFor(ReferenceQueue referenceQueue, MapEntryNode entry);

    void clear();

    Object get();
}
