/*
 * Composable content lambda with two variants chosen by the constructor used: the (text,
 * onTextChange, action) constructor sets id 1 and draws a search input field, while the (action,
 * onTextChange, text) constructor sets id 0 and draws a text button. invoke receives the Composer
 * and its changed flags, skips all work when Compose reports nothing to do, and otherwise emits
 * the variant's UI, wrapped in trace events when tracing is on. Both variants share the stored
 * text, onTextChange callback and action.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.zenveria.seven.legacy.ui.screens.customavatar.ComposableSingletons$CustomAvatarFragmentKt;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;
import com.zenveria.seven.legacy.ui.screens.friends.ComposableSingletons$FriendsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda3 implements Function2 {
    /**
     * 0 selects the button variant; any other value, here 1, selects the search field.
     */
    public final byte id;
    public final Function0 action;
    public final String text;
    public final Function1 onTextChange;

    public ScreenContentLambda3(String text, Function1 onTextChange, Function0 action) {
        this.id = 1;
        this.text = text;
        this.onTextChange = onTextChange;
        this.action = action;
    }

    public ScreenContentLambda3(Function0 action, Function1 onTextChange, String text) {
        this.id = 0;
        this.action = action;
        this.onTextChange = onTextChange;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        String str = this.text;
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                CustomAvatarFragment.Companion companion = CustomAvatarFragment.Companion;
                // When the low two bits of the flags equal 2 and Compose allows skipping, the body
                // is bypassed through skipToGroupEnd and nothing is emitted.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-455164060, intValue, -1, "com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment.AlertReplace.<anonymous> (CustomAvatarFragment.kt:584)");
                    }
                    boolean changed = composer.changed(this.action);
                    Function1 onTextChange = this.onTextChange;
                    boolean anyChanged = changed | composer.changed(onTextChange) | composer.changed(str);
                    Object rememberedValue = composer.rememberedValue();
                    // The click handler is rebuilt only when action, onTextChange or text differ
                    // from the last composition or nothing is remembered yet; otherwise the same
                    // instance is reused, so TextButton sees a stable lambda.
                    if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BringIntoViewRequester2(this.action, onTextChange, str, (byte) 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The button label comes from a prebuilt singleton composable; the trailing
                    // integers are Compose's changed and default bit masks for the omitted
                    // parameters.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons$CustomAvatarFragmentKt.INSTANCE.getLambda$_1234119801$app(), composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1240332698, intValue, -1, "com.zenveria.seven.legacy.ui.screens.friends.FriendsScreen.<anonymous>.<anonymous> (FriendsScreen.kt:86)");
                    }
                    SearchBarDefaults searchBarDefaults = SearchBarDefaults.INSTANCE;
                    // A null text is shown as an empty query, so InputField always receives a
                    // string.
                    String query = str == null ? "" : str;
                    Object rememberedValue = composer.rememberedValue();
                    // The expanded-change handler captures no value, so it is created once for
                    // this slot and never refreshed.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new MultiActionFunction3((byte) 22);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onExpandedChange = (Function1) rememberedValue;
                    Function2<Composer, Integer, Unit> placeholder = ComposableSingletons$FriendsScreenKt.INSTANCE.getLambda$_198876034$app();
                    // The leading icon captures action and the trailing icon captures text and
                    // onTextChange; both are remembered as composable lambdas under fixed keys.
                    ComposableLambda leadingIcon = ComposableLambdaKt.rememberComposableLambda(-2098792513, true, new ComposeSlotLambda(this.action, (byte) 3), composer, 54);
                    Function1 onTextChange = this.onTextChange;
                    // onTextChange is passed twice, so editing the query and submitting it both
                    // call the same callback; z keeps the field unexpanded.
                    searchBarDefaults.InputField(query, onTextChange, onTextChange, z, onExpandedChange, null, false, placeholder, (Function2) leadingIcon, (Function2) ComposableLambdaKt.rememberComposableLambda(296258304, true, new AvatarComposableLambda(str, onTextChange), composer, 54), null, null, composer, 918580224, 384, 3168);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
