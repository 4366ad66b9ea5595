/*
 * Stores every argument of a lazy grid call so that the grid can be drawn again later as a
 * Function2 taking a Composer and an Integer. The kind byte is fixed by the constructor that is
 * used, and it decides whether invoke draws a vertical grid or a horizontal grid. The two
 * constructors differ only in the order of their arrangement parameters, which is how overload
 * resolution tells them apart, and each arrangement lands in its matching field either way. On
 * each invoke, the stored changed flags get bit 0 set and pass through updateChangedFlags, while
 * the default flags are passed unchanged.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridContentLambda implements Function2 {
    // 0 renders a vertical grid, 1 a horizontal grid.
    public final byte kind;
    /**
     * This is the column spec for a vertical grid and the row spec for a horizontal one; the field
     * keeps the name columns in both cases.
     */
    public final GridCells columns;
    public final Modifier modifier;
    public final LazyGridState gridState;
    public final PaddingValues contentPadding;
    public final boolean reverseLayout;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Arrangement.Vertical verticalArrangement;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final Function1 content;
    /**
     * These are the changed bits from the original call, and invoke ORs in 1 before each use.
     */
    public final int changedFlags;
    /**
     * This default-argument mask is forwarded as is.
     */
    public final int defaultFlags;

    /**
     * Putting the horizontal arrangement before the vertical one selects this overload and the
     * horizontal grid, kind 1.
     */
    public LazyGridContentLambda(GridCells gridCells, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, boolean reverseLayout, Arrangement.Horizontal horizontal, Arrangement.Vertical vertical, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.columns = gridCells;
        this.modifier = modifier;
        this.gridState = lazyGridState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.horizontalArrangement = horizontal;
        this.verticalArrangement = vertical;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Putting the vertical arrangement before the horizontal one selects the vertical grid, kind
     * 0. Swapping the argument types at a call site would quietly change the grid's direction.
     */
    public LazyGridContentLambda(GridCells gridCells, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, boolean reverseLayout, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.columns = gridCells;
        this.modifier = modifier;
        this.gridState = lazyGridState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.verticalArrangement = vertical;
        this.horizontalArrangement = horizontal;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit is forced on before the update, so stored flags of 6 become 7 and
                // stored flags of 7 stay 7.
                LazyGridDslKt.LazyVerticalGrid(this.columns, this.modifier, this.gridState, this.contentPadding, this.reverseLayout, this.verticalArrangement, this.horizontalArrangement, this.flingBehavior, this.userScrollEnabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;

            // Any kind other than 0 draws a horizontal grid, though the constructors only ever set
            // 1.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The arrangements go horizontal first here, matching LazyHorizontalGrid's
                // parameter order, which is the reverse of the vertical call.
                LazyGridDslKt.LazyHorizontalGrid(this.columns, this.modifier, this.gridState, this.contentPadding, this.reverseLayout, this.horizontalArrangement, this.verticalArrangement, this.flingBehavior, this.userScrollEnabled, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
