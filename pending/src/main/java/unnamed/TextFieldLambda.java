/*
 * Holds every argument of a Material 3 text field and, when Compose invokes it with a Composer and
 * change flags, emits the field as a BasicTextField. invoke first decides whether this group must
 * run at all. It then builds the modifier chain: error semantics carrying a localized error
 * message, then a minimum size from TextFieldDefaults. Next it picks the cursor colour for the
 * current error state and wraps the decoration arguments in a remembered TextFieldDecorationBox
 * lambda, which BasicTextField calls to draw the label, icons, prefix, suffix, placeholder and
 * supporting text around the input. When execution is not needed, it skips straight to the end of
 * the group.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.internal.Strings;
import androidx.compose.material3.internal.Strings_androidKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldLambda implements Function2 {
    public final MutableInteractionSource $interactionSource;
    public final Function2 $label;
    public final Function2 $leadingIcon;
    public final int $maxLines;
    public final int $minLines;
    public final Function2 $placeholder;
    public final Function2 $prefix;
    public final boolean $readOnly;
    public final Function2 $suffix;
    public final Function2 $supportingText;
    public final boolean $enabled;
    public final Function1 $onValueChange;
    public final Shape $shape;
    public final boolean $singleLine;
    public final TextStyle $textStyle;
    public final Function2 $trailingIcon;
    public final VisualTransformation $visualTransformation;
    public final Modifier $modifier;
    public final boolean $isError;
    public final TextFieldColors $colors;
    public final TextFieldValue $value;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;

    public TextFieldLambda(int maxLines, int minLines, MutableInteractionSource interactionSource, KeyboardActions keyboardActions,
                           KeyboardOptions keyboardOptions, TextFieldColors colors, Modifier modifier, Shape shape, TextStyle textStyle,
                           TextFieldValue value, VisualTransformation visualTransformation, Function1 onValueChange,
                           Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 label,
                           Function2 placeholder, Function2 supportingText, boolean isError, boolean enabled, boolean readOnly,
                           boolean singleLine) {
        this.$modifier = modifier;
        this.$isError = isError;
        this.$colors = colors;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$textStyle = textStyle;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$visualTransformation = visualTransformation;
        this.$interactionSource = interactionSource;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$prefix = prefix;
        this.$suffix = suffix;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$supportingText = supportingText;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The second argument is the packed changed-flags int that Compose passes to every
        // composable lambda.
        int intValue = ((Number) o1).intValue();
        // The first argument asks whether the low two flag bits differ from 2. For example,
        // intValue 2 gives 2 & 3 = 2, so false, and the composer may skip; intValue 3 gives 3, so
        // true. The low bit is passed along separately.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Starts a trace event only while tracing is active; it is paired with the
                // traceEventEnd call at the end of this branch.
                ComposerKt.traceEventStart(-306109195, intValue, -1, "androidx.compose.material3.TextField.<anonymous> (TextField.kt:604)");
            }
            // The message is resolved through the composer, so it follows the current resources.
            // It is looked up on every execution, whatever isError is, because
            // defaultErrorSemantics receives both the message and the flag.
            String errorMessage = Strings_androidKt.getString_2EP1pXo(Strings.constructor_impl(androidx.compose.ui.R.string.default_error_message), composer, 0);
            Modifier errorModifier = TextFieldImplKt.defaultErrorSemantics(this.$modifier, this.$isError, errorMessage);
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            // defaultMinSize only sets a lower bound, so sizes already imposed by the caller's
            // modifier still take effect.
            Modifier sizedModifier = SizeKt.defaultMinSize_VpY3zN4(errorModifier, textFieldDefaults.getMinWidth_D9Ej5fM(), textFieldDefaults.getMinHeight_D9Ej5fM());
            // The cursor colour depends on isError and is wrapped below in a SolidColor brush,
            // because BasicTextField takes a brush.
            long cursorColor = this.$colors.cursorColor_vNxB06k$material3(this.$isError);
            // Fields are copied to final locals. The same value, enabled, singleLine,
            // visualTransformation and interactionSource feed both the decoration box and
            // BasicTextField, so the decoration reflects the state the input really has.
            final TextFieldValue textFieldValue = this.$value;
            final boolean enabled = this.$enabled;
            final boolean singleLine = this.$singleLine;
            final VisualTransformation visualTransformation = this.$visualTransformation;
            final MutableInteractionSource interactionSource = this.$interactionSource;
            final boolean isError = this.$isError;
            final Function2 leadingIcon = this.$leadingIcon;
            final Function2 trailingIcon = this.$trailingIcon;
            final Function2 prefix = this.$prefix;
            final Function2 suffix = this.$suffix;
            final Function2 label = this.$label;
            final Function2 placeholder = this.$placeholder;
            final Function2 supportingText = this.$supportingText;
            final Shape shape = this.$shape;
            final TextFieldColors textFieldColors = this.$colors;
            // rememberComposableLambda keeps one lambda instance under this key across
            // recompositions, so BasicTextField sees a stable decoration box.
            ComposableLambda decorationBox = ComposableLambdaKt.rememberComposableLambda(-609710734, true, new TextFieldDecorationBox(textFieldValue, enabled, singleLine, visualTransformation, interactionSource, isError, leadingIcon, trailingIcon, prefix, suffix, label, placeholder, supportingText, shape, textFieldColors), composer, 54);
            // Null is passed for onTextLayout, and the decoration box is cast to the Function3
            // that wraps the inner text field.
            BasicTextFieldKt.BasicTextField(textFieldValue, this.$onValueChange, sizedModifier, enabled, this.$readOnly, this.$textStyle, this.$keyboardOptions, this.$keyboardActions, singleLine, this.$maxLines, this.$minLines, visualTransformation, null, interactionSource, new SolidColor(cursorColor, null), (Function3) decorationBox, composer, 0, 196608, 4096);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Always returns Unit; the work of this call is what it emits into the composition.
        return Unit.INSTANCE;
    }
}
