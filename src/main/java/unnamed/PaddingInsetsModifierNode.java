/*
 * Consumes window insets equal to the incoming ones plus paddingValues converted to insets, so
 * padding counts as already-used space.
 */
package unnamed;

import androidx.compose.foundation.layout.InsetsConsumingModifierNode;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;

public final class PaddingInsetsModifierNode extends InsetsConsumingModifierNode {
    public PaddingValues paddingValues;

    @Override
    public final WindowInsets calculateInsets(WindowInsets windowInsets) {
        // Example: incoming top 24 plus padding top 8 gives a top of 32; paddingValues is read
        // fresh on each call.
        return WindowInsetsKt.add(windowInsets, WindowInsetsKt.asInsets(this.paddingValues));
    }
}
