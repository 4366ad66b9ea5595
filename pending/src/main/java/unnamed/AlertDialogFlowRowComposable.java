/*
 * Re-runs the material3 alert dialog flow-row composable with the spacing values and content
 * captured at construction. It is the restart lambda that Compose calls with a Composer when that
 * call must recompose; the integer argument is unboxed and not otherwise used.
 */
package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertDialogFlowRowComposable implements Function2 {
    public final float horizontalSpacing;
    public final float verticalSpacing;
    public final Function2 content;
    public final int changedFlags;

    public AlertDialogFlowRowComposable(float horizontalSpacing, float verticalSpacing, Function2 content, int changedFlags) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit of the stored flags forces the restarted call to run instead of
        // being skipped, and the flags are normalized before being passed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AlertDialogKt.AlertDialogFlowRow_ixp7dh8(this.horizontalSpacing, this.verticalSpacing, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
