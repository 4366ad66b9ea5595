/*
 * Lists three states: focused, and unfocused split by whether there is content. getEntries returns
 * a list that is built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FocusState2 {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FocusState2> getEntries() {
        return $ENTRIES;
    }
}
