/*
 * Holds every argument of one ExtendedFloatingActionButton call so Compose can replay it. invoke
 * receives the Composer and calls the button again with the same text, icon, click handler,
 * modifier, expanded flag, shape, colors, elevation and interaction source. Only the changed mask
 * is adjusted between the original call and the replay.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExtendedFabContent implements Function2 {
    public final Function2 text;
    public final Function2 icon;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean expanded;
    public final Shape shape;
    /**
     * Colors are packed long values passed through unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final FloatingActionButtonElevation elevation;
    public final MutableInteractionSource interactionSource;
    public final int changedFlags;
    public final int defaultFlags;

    public ExtendedFabContent(Function2 text, Function2 icon, Function0 onClick, Modifier modifier, boolean expanded, Shape shape, long containerColor, long contentColor, FloatingActionButtonElevation elevation, MutableInteractionSource interactionSource, int changedFlags, int defaultFlags) {
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.expanded = expanded;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        float fabDimension = FloatingActionButtonKt.a;
        // ORs 1 into the stored changed mask before passing it to
        // RecomposeScopeImplKt.updateChangedFlags, so a stored 6 goes in as 7. defaultFlags passes
        // through as stored.
        FloatingActionButtonKt.ExtendedFloatingActionButton_ElI5_7k(this.text, this.icon, this.onClick, this.modifier, this.expanded, this.shape, this.containerColor, this.contentColor, this.elevation, this.interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
