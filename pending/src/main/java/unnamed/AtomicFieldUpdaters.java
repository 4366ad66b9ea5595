/*
 * Holds reflective field updaters that give atomic compare-and-set access to two fields of
 * WaiterNode and three fields of ResolvableFutureBase. They are built once in the static
 * initializer, when the class loads, and are shared by all users.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends AtomicOperations {
    public static final AtomicReferenceFieldUpdater threadUpdater;
    public static final AtomicReferenceFieldUpdater nextUpdater;
    public static final AtomicReferenceFieldUpdater stateUpdater;
    public static final AtomicReferenceFieldUpdater headUpdater;
    public static final AtomicReferenceFieldUpdater resultUpdater;

    // The field names are looked up reflectively and must match the declared fields.
    static {
        threadUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "a");
        nextUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "b");
        // These three target ResolvableFutureBase, so it must declare volatile fields i, h and e
        // with these types; otherwise newUpdater throws during class loading.
        stateUpdater = AtomicReferenceFieldUpdater.newUpdater(ResolvableFutureBase.class, WaiterNode.class, "i");
        headUpdater = AtomicReferenceFieldUpdater.newUpdater(ResolvableFutureBase.class, ListenerNode.class, "h");
        resultUpdater = AtomicReferenceFieldUpdater.newUpdater(ResolvableFutureBase.class, Object.class, "e");
    }

    public AtomicFieldUpdaters() {
        super();
    }
}
