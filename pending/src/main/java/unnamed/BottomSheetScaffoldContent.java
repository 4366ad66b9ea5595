/*
 * Holds every argument of one BottomSheetScaffold call and repeats that call with the stored
 * values whenever it is invoked with a Composer. invoke casts its first argument to Composer,
 * unboxes the second without using it, rebuilds the two changed masks through updateChangedFlags
 * and passes $defaultFlags as stored. Nothing is written after construction, so each invocation
 * sends the same sheet, layout and color values and only the Composer differs.
 */
package unnamed;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetScaffoldContent implements Function2 {
    /**
     * Fields match the scaffold parameters one for one. Colors are long values and sizes are
     * floats, as the scaffold function takes them, while $changed, $changed1 and $defaultFlags are
     * the caller's bit masks.
     */
    public final Function3 $body;
    public final int $changed;
    public final int $changed1;
    public final long $containerColor;
    public final int $defaultFlags;
    public final long $contentColor;
    public final Modifier $modifier;
    public final Function3 $sheetContent;
    public final Function2 $sheetDragHandle;
    public final long $sheetContainerColor;
    public final long $sheetContentColor;
    public final float $sheetMaxWidth;
    public final float $sheetPeekHeight;
    public final Shape $sheetShape;
    public final float $sheetShadowElevation;
    public final float $sheetTonalElevation;
    public final boolean $sheetSwipeEnabled;
    public final Function3 $snackbarHost;
    public final BottomSheetScaffoldState $scaffoldState;
    public final Function2 $topBar;

    /**
     * Arguments arrive in the same order that invoke passes them on, with the Composer inserted
     * just before the three masks.
     */
    public BottomSheetScaffoldContent(Function3 sheetContent, Modifier modifier, BottomSheetScaffoldState scaffoldState, float sheetPeekHeight, float sheetMaxWidth, Shape sheetShape, long sheetContainerColor, long sheetContentColor, float sheetTonalElevation, float sheetShadowElevation, Function2 sheetDragHandle, boolean sheetSwipeEnabled, Function2 topBar, Function3 body, long containerColor, long contentColor, Function3 snackbarHost, int changed, int changed1, int defaultFlags) {
        this.$sheetContent = sheetContent;
        this.$modifier = modifier;
        this.$scaffoldState = scaffoldState;
        this.$sheetPeekHeight = sheetPeekHeight;
        this.$sheetMaxWidth = sheetMaxWidth;
        this.$sheetShape = sheetShape;
        this.$sheetContainerColor = sheetContainerColor;
        this.$sheetContentColor = sheetContentColor;
        this.$sheetTonalElevation = sheetTonalElevation;
        this.$sheetShadowElevation = sheetShadowElevation;
        this.$sheetDragHandle = sheetDragHandle;
        this.$sheetSwipeEnabled = sheetSwipeEnabled;
        this.$topBar = topBar;
        this.$body = body;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$snackbarHost = snackbarHost;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set before updateChangedFlags. The second mask goes
        // through unmodified, and $defaultFlags skips updateChangedFlags entirely.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        BottomSheetScaffoldKt.BottomSheetScaffold_sdMYb0k(this.$sheetContent, this.$modifier, this.$scaffoldState, this.$sheetPeekHeight, this.$sheetMaxWidth, this.$sheetShape, this.$sheetContainerColor, this.$sheetContentColor, this.$sheetTonalElevation, this.$sheetShadowElevation, this.$sheetDragHandle, this.$sheetSwipeEnabled, this.$topBar, this.$body, this.$containerColor, this.$contentColor, this.$snackbarHost, composer, updateChangedFlags, updateChangedFlags2, this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
