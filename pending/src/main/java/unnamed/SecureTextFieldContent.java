/*
 * Captures every argument of one BasicSecureTextField call so that the call can be run again later
 * with a fresh Composer. The constructor only stores the values; invoke, called with a Composer
 * and an int, passes them back to BasicSecureTextField_ltb6GB4 in the same order, with the
 * Composer placed after the scroll state and both change masks recomputed first.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecureTextFieldContent implements Function2 {
    public final Brush $brush;
    /**
     * Change bits for the first group of parameters; invoke sets bit 0 before passing them through
     * updateChangedFlags.
     */
    public final int $changed;
    /**
     * Change bits for the remaining parameters, passed through updateChangedFlags without setting
     * any bit.
     */
    public final int $changed1;
    public final Function2 $content;
    public final TextFieldDecorator $decorator;
    public final boolean $enabled;
    public final KeyboardActionHandler $keyboardActionHandler;
    public final KeyboardOptions $keyboardOptions;
    /**
     * Holds the InputTransformation given to the constructor and is passed in the
     * inputTransformation position of the call.
     */
    public final InputTransformation $onKeyboardAction;
    /**
     * Default-parameter mask, handed unchanged as the final argument of the call.
     */
    public final int $$default;
    public final MutableInteractionSource $interactionSource;
    public final Modifier $modifier;
    public final int $minLines;
    public final char $obfuscationCharacter;
    public final boolean $readOnly;
    public final ScrollState $scrollState;
    public final TextStyle $textStyle;
    public final TextFieldState $textFieldState;

    public SecureTextFieldContent(TextFieldState textFieldState, Modifier modifier, boolean enabled, boolean readOnly, InputTransformation inputTransformation, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Function2 function2, MutableInteractionSource mutableInteractionSource, Brush brush, TextFieldDecorator textFieldDecorator, int minLines, char obfuscationCharacter, ScrollState scrollState, int changed, int changed1, int defaultFlags) {
        this.$textFieldState = textFieldState;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$onKeyboardAction = inputTransformation;
        this.$textStyle = textStyle;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActionHandler = keyboardActionHandler;
        this.$content = function2;
        this.$interactionSource = mutableInteractionSource;
        this.$brush = brush;
        this.$decorator = textFieldDecorator;
        this.$minLines = minLines;
        this.$obfuscationCharacter = obfuscationCharacter;
        this.$scrollState = scrollState;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    /**
     * The int argument is unboxed and ignored; only the Composer and the stored values shape the
     * call.
     */
    @Override
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        ((Integer) flags).intValue();
        // OR-ing 1 into the first mask sets its lowest bit before the flags are adjusted for this
        // run; a stored 6 becomes 7.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        BasicSecureTextFieldKt.BasicSecureTextField_ltb6GB4(this.$textFieldState, this.$modifier, this.$enabled, this.$readOnly, this.$onKeyboardAction, this.$textStyle, this.$keyboardOptions, this.$keyboardActionHandler, this.$content, this.$interactionSource, this.$brush, this.$decorator, this.$minLines, this.$obfuscationCharacter, this.$scrollState, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.$$default);
        // Unit is returned so the object satisfies Function2.
        return Unit.INSTANCE;
    }
}
