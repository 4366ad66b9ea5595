/*
 * Lists the two content capture event kinds: a view appearing and a view disappearing.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR;

    /**
     * This is built once from values(), so getEntries does not copy an array on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContentCaptureEventType> getEntries() {
        return $ENTRIES;
    }
}
