/*
 * Packs many small per-scheme rules into one java.util.function.Function, with the kind byte
 * picking the rule applied to a DynamicScheme. Each rule returns either one of the scheme's tonal
 * palettes or a double, which the switch boxes to Double, so callers must know for each kind which
 * type comes back. Contrast-dependent values go through ContrastCurve, whose get interpolates
 * between its four values by the scheme's contrastLevel.
 */
package unnamed;

import com.google.android.material.color.utilities.ContrastCurve;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

// Возвращает палитру или тон схемы в зависимости от вида.
public final class DynamicColorToneFunction implements Function {
    public final byte kind;

    public DynamicColorToneFunction(byte b) {
        this.kind = b;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        return switch (this.kind) {
            case 0 -> dynamicScheme.secondaryPalette.getKeyColor().getTone();
            case 1 -> dynamicScheme.neutralPalette;
            // Example: at contrastLevel 0 a dark scheme gets 10 and a light one gets 96; at
            // contrastLevel 1 they get 12 and 95.
            case 2 -> dynamicScheme.isDark ? new ContrastCurve(10.0d, 10.0d, 11.0d, 12.0d).get(dynamicScheme.contrastLevel) : new ContrastCurve(96.0d, 96.0d, 96.0d, 95.0d).get(dynamicScheme.contrastLevel);
            case 3 -> dynamicScheme.secondaryPalette;
            case 4 -> dynamicScheme.neutralPalette;
            case 5 -> dynamicScheme.tertiaryPalette;
            case 6 -> MaterialDynamicColors.b(dynamicScheme) ? 100.0d : 10.0d;
            case 7 -> dynamicScheme.tertiaryPalette;
            case 8 -> dynamicScheme.tertiaryPalette.getKeyColor().getTone();
            case 9 -> dynamicScheme.neutralPalette;
            case 10 -> dynamicScheme.isDark ? 100.0d : 0.0d;
            case 11 -> dynamicScheme.isDark ? 0.2d : 0.12d;
            case 12 -> dynamicScheme.isDark ? 10.0d : 90.0d;
            case 13 -> dynamicScheme.primaryPalette;
            case 14 -> dynamicScheme.neutralPalette;
            case 15 -> dynamicScheme.isDark ? 6.0d : 98.0d;
            case 16 -> dynamicScheme.neutralPalette;
            case 17 -> dynamicScheme.isDark ? new ContrastCurve(17.0d, 17.0d, 21.0d, 25.0d).get(dynamicScheme.contrastLevel) : new ContrastCurve(92.0d, 92.0d, 88.0d, 85.0d).get(dynamicScheme.contrastLevel);
            case 18 -> dynamicScheme.neutralPalette;
            case 19 -> dynamicScheme.isDark ? 90.0d : 10.0d;
            case 20 -> dynamicScheme.tertiaryPalette;
            case 21 -> dynamicScheme.neutralVariantPalette;
            case 22 -> dynamicScheme.isDark ? 30.0d : 80.0d;
            case 23 -> dynamicScheme.neutralPalette;
            // Only the dark case varies with contrast; a light scheme gets 98 here at every
            // contrast level.
            case 24 -> dynamicScheme.isDark ? new ContrastCurve(24.0d, 24.0d, 29.0d, 34.0d).get(dynamicScheme.contrastLevel) : 98.0d;
            case 25 -> dynamicScheme.primaryPalette;
            // There are four outcomes: when MaterialDynamicColors.b is true, 10 for dark and 90
            // for light; otherwise 20 for dark and 100 for light. The default branch repeats this
            // rule for any kind above 28.
            case 26 -> MaterialDynamicColors.b(dynamicScheme) ? (dynamicScheme.isDark ? 10.0d : 90.0d) : (dynamicScheme.isDark ? 20.0d : 100.0d);
            case 27 -> dynamicScheme.primaryPalette;
            case 28 -> dynamicScheme.isDark ? 40.0d : 80.0d;
            default -> MaterialDynamicColors.b(dynamicScheme) ? (dynamicScheme.isDark ? 10.0d : 90.0d) : (dynamicScheme.isDark ? 20.0d : 100.0d);
        };
    }
}
