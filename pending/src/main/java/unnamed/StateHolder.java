/*
 * Holds one atomically swappable ThreeSlotState, starting with all three slots null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public final AtomicReference state = new AtomicReference<>(new ThreeSlotState(null, null, null));
}
