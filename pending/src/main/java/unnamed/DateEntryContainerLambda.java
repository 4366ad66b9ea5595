/*
 * Wraps one call to Material3's date entry container so Compose can re-run it with the same
 * captured arguments. Each field is passed back unchanged in the order the container expects. The
 * only value altered is the stored changed-flags word, which is given a fresh low bit on every
 * call.
 */
package unnamed;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DateEntryContainerLambda implements Function2 {
    public final Modifier modifier;
    public final DatePickerColors colors;
    public final float headerMinHeight;
    public final TextStyle headlineTextStyle;
    public final int changedFlags;
    public final Function2 title;
    public final Function2 headline;
    public final Function2 modeToggleButton;
    public final Function2 content;

    public DateEntryContainerLambda(Modifier modifier, Function2 title, Function2 headline, Function2 modeToggleButton, DatePickerColors colors, TextStyle headlineTextStyle, float headerMinHeight, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.headline = headline;
        this.modeToggleButton = modeToggleButton;
        this.colors = colors;
        this.headlineTextStyle = headlineTextStyle;
        this.headerMinHeight = headerMinHeight;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed but ignored, and the captured changedFlags is
        // used instead. Setting bit 0 before updateChangedFlags marks the call as forced, so the
        // container does not skip the restarted call on the grounds that its arguments look
        // unchanged.
        DatePickerKt.DateEntryContainer_au3_HiA(this.modifier, this.title, this.headline, this.modeToggleButton, this.colors, this.headlineTextStyle, this.headerMinHeight, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
