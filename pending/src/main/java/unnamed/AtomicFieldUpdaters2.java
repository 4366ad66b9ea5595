/*
 * Gives shared reflective updaters for atomic compare-and-set and swap on reference fields of
 * WaiterNode2 and ChannelSegment instances, with callers passing the owning object to each updater
 * call. Each newUpdater call checks its field by name and type when the class initializes, so a
 * renamed, retyped or non-volatile field makes initialization throw.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters2 extends AtomicHelperBase {

  public static final AtomicReferenceFieldUpdater threadUpdater =
          AtomicReferenceFieldUpdater.newUpdater(WaiterNode2.class, Thread.class,
            "a");
  public static final AtomicReferenceFieldUpdater nodeNextUpdater =
          AtomicReferenceFieldUpdater.newUpdater(WaiterNode2.class, WaiterNode2.class,
            "b");
  public static final AtomicReferenceFieldUpdater headUpdater =
          AtomicReferenceFieldUpdater.newUpdater(ChannelSegment.class,
            WaiterNode2.class, "i");
  public static final AtomicReferenceFieldUpdater segmentUpdater =
          AtomicReferenceFieldUpdater.newUpdater(ChannelSegment.class,
            SegmentEndpoint.class, "h");
  public static final AtomicReferenceFieldUpdater valueUpdater =
          AtomicReferenceFieldUpdater.newUpdater(ChannelSegment.class, Object.class,
            "e");
}
