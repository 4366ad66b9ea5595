/*
 * Holds every argument of one Material3 Text call and replays that call whenever Compose invokes
 * it with a Composer, acting as the restart block that lets the text recompose on its own. The
 * fields are fixed at construction, and invoke passes them back to TextKt.Text_fLXpl1I in the same
 * order, together with the change and default masks.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * Compose change bitmasks for the parameters, split over two ints because the parameter list
     * is long; they are refreshed through updateChangedFlags before each replay.
     */
    public final int changedFlags;
    public final int changedFlags1;
    /**
     * Default-argument mask, passed to Text as stored so that parameters which took their defaults
     * still take them on replay.
     */
    public final int defaultFlags;

    public StyledTextComposable(String str, Modifier modifier2, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean z, int i, Function1 onTextLayout,
            TextStyle style, int i2, int i3, int i4) {
        this.text = str;
        this.modifier = modifier2;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = z;
        this.maxLines = i;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedFlags = i2;
        this.changedFlags1 = i3;
        this.defaultFlags = i4;
    }

    /**
     * Called by the recompose scope with the current Composer; the stored masks, not the Integer
     * argument, feed the call.
     */
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ProvidableCompositionLocal compositionLocal = TextKt.a;
        // Setting the lowest bit before updateChangedFlags follows the Compose restart convention,
        // forcing the call to run instead of being skipped as unchanged.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        TextKt.Text_fLXpl1I(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight,
                this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight,
                this.overflow, this.softWrap, this.maxLines, this.onTextLayout, this.style, composer,
                updatedChangedFlags, updatedChangedFlags1, this.defaultFlags);
        // Returns Unit because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
