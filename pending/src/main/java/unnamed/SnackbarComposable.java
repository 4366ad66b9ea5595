/*
 * Holds the arguments of a Material 3 Snackbar call, so the call can be replayed as a Kotlin
 * Function2 of a Composer and an int, as a restarted composition needs. invoke calls
 * SnackbarKt.Snackbar_eQBnUkQ with the stored values and the composer it is given. The int
 * argument is only null-checked.
 */
package unnamed;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarComposable implements Function2 {
    public final Modifier modifier;
    public final Function2 action;
    public final Function2 dismissAction;
    public final boolean actionOnNewLine;
    public final Shape shape;
    /**
     * The four colors arrive in the packed long form of Compose colors and are passed back
     * unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final long actionContentColor;
    public final long dismissActionContentColor;
    public final Function2 content;
    public final int changed;
    public final int changedNext;

    public SnackbarComposable(Modifier modifier, Function2 action, Function2 dismissAction, boolean actionOnNewLine, Shape shape, long containerColor, long contentColor, long actionContentColor, long dismissActionContentColor, Function2 content, int changed, int changedNext) {
        this.modifier = modifier;
        this.action = action;
        this.dismissAction = dismissAction;
        this.actionOnNewLine = actionOnNewLine;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.actionContentColor = actionContentColor;
        this.dismissActionContentColor = dismissActionContentColor;
        this.content = content;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        float f = SnackbarKt.a;
        // Sets bit 0 of the first change word before updateChangedFlags, while changedNext is
        // passed without that update; changed 0 becomes updateChangedFlags(1).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SnackbarKt.Snackbar_eQBnUkQ(this.modifier, this.action, this.dismissAction, this.actionOnNewLine, this.shape, this.containerColor, this.contentColor, this.actionContentColor, this.dismissActionContentColor, this.content, composer, updatedFlags, this.changedNext);
        return Unit.INSTANCE;
    }
}
