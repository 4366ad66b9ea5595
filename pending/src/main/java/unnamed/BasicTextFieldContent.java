/*
 * Captures the arguments of one BasicTextField call so the Compose runtime can replay that call
 * when it restarts the scope. The constructor stores the text field state, modifier, enabled and
 * read-only flags, input and output transformations, text style, keyboard options and action
 * handler, line limits, the inner Function2, interaction source, cursor brush, decorator and
 * scroll state, plus three int masks. invoke takes the Composer as its first argument and passes
 * every stored value back into BasicTextFieldKt.BasicTextField, recomputing the two changed masks
 * on each call.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * All fields are final, so every replay passes the same argument objects that were captured at
 * construction.
 */
public final class BasicTextFieldContent implements Function2 {
    public final Brush cursorBrush;
    public final TextFieldDecorator decorator;
    /**
     * Passed as the final BasicTextField argument exactly as stored, without going through
     * updateChangedFlags.
     */
    public final int defaultBits;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * Second changed mask; it goes through updateChangedFlags on replay but does not get the extra
     * bit that changedBits gets.
     */
    public final int changedBits2;
    public final int changedBits;
    public final InputTransformation inputTransformation;
    public final MutableInteractionSource interactionSource;
    public final Function2 innerTextField;
    public final KeyboardActionHandler keyboardActionHandler;
    public final KeyboardOptions keyboardOptions;
    public final TextFieldLineLimits lineLimits;
    public final Modifier modifier;
    public final OutputTransformation outputTransformation;
    public final ScrollState scrollState;
    public final TextFieldState state;
    public final TextStyle textStyle;

    /**
     * Argument order follows BasicTextField; the last three ints land in changedBits, changedBits2
     * and defaultBits, in that order.
     */
    public BasicTextFieldContent(TextFieldState textFieldState, Modifier modifier, boolean z, boolean z2, InputTransformation inputTransformation, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, TextFieldLineLimits textFieldLineLimits, Function2 function2, MutableInteractionSource mutableInteractionSource, Brush brush, OutputTransformation outputTransformation, TextFieldDecorator textFieldDecorator, ScrollState scrollState, int i, int i2, int i3) {
        this.state = textFieldState;
        this.modifier = modifier;
        this.enabled = z;
        this.readOnly = z2;
        this.inputTransformation = inputTransformation;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.lineLimits = textFieldLineLimits;
        this.innerTextField = function2;
        this.interactionSource = mutableInteractionSource;
        this.cursorBrush = brush;
        this.outputTransformation = outputTransformation;
        this.decorator = textFieldDecorator;
        this.scrollState = scrollState;
        this.changedBits = i;
        this.changedBits2 = i2;
        this.defaultBits = i3;
    }

    /**
     * The Integer second argument is unboxed but its value is not used; both masks come from the
     * stored fields instead.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Setting bit 0 of the first mask marks the replay as a forced recomposition of this call.
        int i = this.changedBits | 1;
        int i2 = this.changedBits2;
        int i3 = BasicTextFieldKt.b;
        BasicTextFieldKt.BasicTextField(this.state, this.modifier, this.enabled, this.readOnly, this.inputTransformation, this.textStyle, this.keyboardOptions, this.keyboardActionHandler, this.lineLimits, this.innerTextField, this.interactionSource, this.cursorBrush, this.outputTransformation, this.decorator, this.scrollState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i), RecomposeScopeImplKt.updateChangedFlags(i2), this.defaultBits);
        return Unit.INSTANCE;
    }
}
