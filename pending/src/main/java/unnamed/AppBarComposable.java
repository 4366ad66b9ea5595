/*
 * Holds every argument of one AppBarKt.c call so that the call can be run again later with the
 * same values. invoke takes a Composer and an Integer, ignores the Integer's value, and builds two
 * fresh changed-flag words from the stored bits. It then calls AppBarKt.c with the stored fields
 * in declaration order, followed by the Composer and both flag words. All fields are final, so
 * every invoke repeats the call with the arguments captured at construction.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppBarComposable implements Function2 {
    public final Modifier modifier;
    public final FloatProducer floatProducer;
    public final long containerColor;
    public final long scrolledContainerColor;
    public final long navigationIconColor;
    public final long titleColor;
    public final Function2 title;
    public final TextStyle titleTextStyle;
    public final Function2 secondTitle;
    public final TextStyle secondTitleTextStyle;
    public final Function0 onNavigationClick;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;
    public final int mode;
    public final boolean enabled;
    public final Function2 navigationIcon;
    public final Function2 actions;
    public final float height;
    /**
     * changedBits and changedBits2 are the two changed-flag words of the original call; invoke
     * turns them into fresh flags before each repeat.
     */
    public final int changedBits;
    public final int changedBits2;

    public AppBarComposable(Modifier modifier, FloatProducer floatProducer, long containerColor, long scrolledContainerColor, long navigationIconColor, long titleColor, Function2 title, TextStyle titleTextStyle, Function2 secondTitle, TextStyle secondTitleTextStyle, Function0 onNavigationClick, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, int mode, boolean enabled, Function2 navigationIcon, Function2 actions, float height, int changedBits, int changedBits2) {
        this.modifier = modifier;
        this.floatProducer = floatProducer;
        this.containerColor = containerColor;
        this.scrolledContainerColor = scrolledContainerColor;
        this.navigationIconColor = navigationIconColor;
        this.titleColor = titleColor;
        this.title = title;
        this.titleTextStyle = titleTextStyle;
        this.secondTitle = secondTitle;
        this.secondTitleTextStyle = secondTitleTextStyle;
        this.onNavigationClick = onNavigationClick;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.mode = mode;
        this.enabled = enabled;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.height = height;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        float f = AppBarKt.a;
        // The |1 sets the lowest bit, which Compose reads as a forced call, so the body runs
        // instead of being skipped for unchanged inputs; e.g. 0b0110 becomes 0b0111 before
        // updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The second word is passed through updateChangedFlags without the |1; only the first word
        // carries that bit.
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        // Argument order must match AppBarKt.c's parameter list exactly, with the Composer and
        // both flag words last.
        AppBarKt.c(this.modifier, this.floatProducer, this.containerColor, this.scrolledContainerColor, this.navigationIconColor, this.titleColor, this.title, this.titleTextStyle, this.secondTitle, this.secondTitleTextStyle, this.onNavigationClick, this.verticalArrangement, this.horizontalAlignment, this.mode, this.enabled, this.navigationIcon, this.actions, this.height, composer, changedFlags, changedFlags2);
        // The Function2 contract needs a return value; the call's effect is on the composition, so
        // Unit is returned.
        return Unit.INSTANCE;
    }
}
