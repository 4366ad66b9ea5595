/*
 * Pairs an Accessor with a default value, both fixed at construction, and exposes a shared
 * companion object created when the class loads.
 */
package unnamed;

import kotlinx.datetime.internal.format.Accessor;
import kotlinx.datetime.internal.format.OptionalFormatStructure$PropertyWithDefault$Companion;

public final class ProvidedLocalEntry {
    public static final OptionalFormatStructure$PropertyWithDefault$Companion Companion = new OptionalFormatStructure$PropertyWithDefault$Companion(null);
    public final Accessor accessor;
    public final Object defaultValue;

    public ProvidedLocalEntry(Accessor accessor, Object obj) {
        this.accessor = accessor;
        this.defaultValue = obj;
    }
}
