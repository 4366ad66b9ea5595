/*
 * Captures every argument of one contestantsGrid call on an ArenaFragment so that Compose can run
 * that call again later. invoke takes the Composer from its first argument and ignores the second.
 * It then calls contestantsGrid with the stored values and the stored changed flags, after setting
 * bit 0 of the flags and passing them through updateChangedFlags. All state is in final fields, so
 * each invoke repeats the same call with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.ui.screens.arena.ArenaFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArenaContentLambda implements Function2 {
    public final ArenaFragment fragment;
    public final Modifier modifier;
    public final float spacing;
    public final int sectionIndex;
    public final List items;
    public final List filters;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    /**
     * Flags from the original call; invoke derives a new value from them each time and never
     * writes this field.
     */
    public final int changedFlags;

    public ArenaContentLambda(ArenaFragment fragment, Modifier modifier, float spacing, int sectionIndex, List items, List filters, Function0 onClick, boolean enabled, boolean visible, boolean selected, int changedFlags) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.spacing = spacing;
        this.sectionIndex = sectionIndex;
        this.items = items;
        this.filters = filters;
        this.onClick = onClick;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ArenaFragment.Companion companion = ArenaFragment.Companion;
        // Bit 0 is set before updateChangedFlags, so stored flags of 4 go in as 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.fragment.contestantsGrid(this.modifier, this.spacing, this.sectionIndex, this.items, this.filters, this.onClick, this.enabled, this.visible, this.selected, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
