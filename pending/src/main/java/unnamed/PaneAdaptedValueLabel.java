/*
 * Labels a PaneAdaptedValue; toString passes PaneAdaptedValue[, the label and ] to
 * StringConcat.concat.
 */
package unnamed;

import androidx.compose.material3.adaptive.layout.PaneAdaptedValue;

public final class PaneAdaptedValueLabel implements PaneAdaptedValue {
    public final String label;

    public PaneAdaptedValueLabel(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return StringConcat.concat("PaneAdaptedValue[", this.label, "]");
    }
}
