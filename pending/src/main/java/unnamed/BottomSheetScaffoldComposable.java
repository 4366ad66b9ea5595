/*
 * Holds every argument of one bottom sheet scaffold call, together with its two change-flag words,
 * so that the call can be run again with whatever composer is passed in. Each invocation unboxes
 * the int argument but does not use it. It then forwards the stored values, the composer and the
 * adjusted flags to BottomSheetScaffoldKt.b, and returns Unit.
 */
package unnamed;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetScaffoldComposable implements Function2 {
    public final Shape shape;
    public final Function3 bodyContent;
    public final float shadowElevation;
    public final Function2 sheetContent;
    public final float sheetMaxWidth;
    public final float sheetPeekHeight;
    public final boolean sheetSwipeEnabled;
    /**
     * Colors are stored as raw packed longs, which is the form Compose uses for Color values.
     */
    public final long containerColor;
    public final SheetState sheetState;
    public final long contentColor;
    public final float tonalElevation;
    /**
     * Second change-flag word from the original call, handed on with no extra bit set.
     */
    public final int changedFlags1;
    /**
     * First change-flag word from the original call; it gets bit 0 set before it is handed on.
     */
    public final int changedFlags;

    public BottomSheetScaffoldComposable(
            SheetState sheetState,
            float sheetPeekHeight,
            float sheetMaxWidth,
            boolean sheetSwipeEnabled,
            Shape shape,
            long containerColor,
            long contentColor,
            float tonalElevation,
            float shadowElevation,
            Function2 sheetContent,
            Function3 bodyContent,
            int changedFlags,
            int changedFlags1) {
        this.sheetState = sheetState;
        this.sheetPeekHeight = sheetPeekHeight;
        this.sheetMaxWidth = sheetMaxWidth;
        this.sheetSwipeEnabled = sheetSwipeEnabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.sheetContent = sheetContent;
        this.bodyContent = bodyContent;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.changedFlags;
        int i2 = this.changedFlags1;
        // Arguments go out in the same order the constructor received them. updateChangedFlags is
        // applied to both flag words, but only the first gets bit 0 OR-ed in, as i | 1.
        BottomSheetScaffoldKt.b(
                this.sheetState,
                this.sheetPeekHeight,
                this.sheetMaxWidth,
                this.sheetSwipeEnabled,
                this.shape,
                this.containerColor,
                this.contentColor,
                this.tonalElevation,
                this.shadowElevation,
                this.sheetContent,
                this.bodyContent,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(i | 1),
                RecomposeScopeImplKt.updateChangedFlags(i2));
        // Function2 must return an object, so the Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
