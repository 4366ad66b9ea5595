/*
 * Lists three kinds, Tabs, Divider and Indicator. getEntries returns a list that is built once
 * from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TabIndicatorType {
    Tabs,
    Divider,
    Indicator;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TabIndicatorType> getEntries() {
        return $ENTRIES;
    }
}
