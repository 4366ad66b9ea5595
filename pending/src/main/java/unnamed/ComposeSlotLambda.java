/*
 * Draws one composable slot for several screens, chosen by a byte kind, and wires one captured
 * Function0 in as the click handler of whatever control the slot holds. The Compose runtime calls
 * invoke with a Composer and an Integer of change bits. Every branch first asks the composer
 * whether it may skip, and if so jumps to the end of its group. Otherwise it wraps its body in
 * optional trace events and emits text buttons, icon buttons, a card or a top app bar. Some
 * branches build nested slot content from ComposeScopedContentLambda or from another
 * ComposeSlotLambda, passing the same action down.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import com.zenveria.seven.legacy.ui.compose.components.SevenCardKt;
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.ComposableSingletons$SevenSearchBarKt;
import com.zenveria.seven.legacy.ui.screens.customavatar.ComposableSingletons$CustomAvatarFragmentKt;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;
import com.zenveria.seven.legacy.ui.screens.freetrial.ComposableSingletons$FreeTrialScreenKt;
import com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialScreenKt;
import com.zenveria.seven.legacy.ui.screens.friends.ComposableSingletons$FriendsScreenKt;
import com.zenveria.seven.legacy.ui.screens.plansettings.ComposableSingletons$PlanSettingsFragmentKt;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.profileothers.ComposableSingletons$OthersProfileScreenKt;
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.ComposableSingletons$SettingsInstructorGenderScreenKt;
import com.zenveria.seven.ui.theme.SevenColorSchemeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable slot content; the kind selects which screen's slot is rendered.
public final class ComposeSlotLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 8 each have their own body, and every other value,
     * negatives included, falls to the default search-bar icon button.
     */
    public final byte kind;
    /**
     * The click handler given to the button in each branch, or handed on to nested lambdas in the
     * app bar, card and plan-settings branches; invoke never calls it directly.
     */
    public final Function0 action;

    public ComposeSlotLambda(Function0 action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Produces Unit and works only through its effects on the composer. obj must be a Composer and
     * obj2 a boxed Integer, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte i = this.kind;
        Function0 action = this.action;
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    CustomAvatarFragment.Companion companion = CustomAvatarFragment.Companion;
                    // Skip check shared by all branches: the first argument is false only when the
                    // low two bits of the change value equal 2. For example, 6 gives 6 & 3 = 2, so
                    // false with bit 0 clear, while 3 gives 3 & 3 = 3, so true. When shouldExecute
                    // returns false the branch calls skipToGroupEnd instead of emitting anything.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // Trace start and end are each guarded by isTraceInProgress, so events are
                        // only recorded while tracing is on. The key and label just name this
                        // group in the trace.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-558396077, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment.AlertRemove.<anonymous> (CustomAvatarFragment.kt:544)");
                        }
                        // Shared singleton content lambda for the button's RowScope content,
                        // fetched on each composition rather than built here.
                        Function3<RowScope, Composer, Integer, Unit> function = ComposableSingletons$CustomAvatarFragmentKt.INSTANCE.getLambda$130380918$app();
                        // action becomes onClick and the singleton lambda the content; every other
                        // argument is left null or false.
                        ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, function, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Reached when the composer allows skipping; whatever this group emitted
                        // before stays in place.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Same shape as case 0, with a different singleton label lambda for the replace
            // alert's button.
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    CustomAvatarFragment.Companion companion = CustomAvatarFragment.Companion;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-381579482, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment.AlertReplace.<anonymous> (CustomAvatarFragment.kt:579)");
                        }
                        Function3<RowScope, Composer, Integer, Unit> function = ComposableSingletons$CustomAvatarFragmentKt.INSTANCE.getLambda$_1160535223$app();
                        ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, function, composer,
                                805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Builds a top app bar for the free-trial screen whose row-scoped actions come from a
            // nested lambda.
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    List items = FreeTrialScreenKt.items;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(97921581, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialScreen.<anonymous>.<anonymous> (FreeTrialScreen.kt:99)");
                        }
                        Function2<Composer, Integer, Unit> function = ComposableSingletons$FreeTrialScreenKt.INSTANCE.getLambda$_1139471127$app();
                        // The actions content is a ComposeScopedContentLambda of kind 4 carrying
                        // the same action. It is remembered under a fixed key, so the
                        // ComposableLambda instance is reused across recompositions instead of
                        // being recreated.
                        ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-2081705954, true,
                                new ComposeScopedContentLambda(action, (byte) 4), composer, 54);
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        Color.Companion companion = Color.Companion;
                        // Both container colors are transparent, so the bar shows what lies behind
                        // it even when scrolled. The fifth color argument comes from the theme's
                        // inverseOnSurface, read through the current composer, and the zero colors
                        // are passed as they are.
                        AppBarKt.TopAppBar_GHTll3U(function, null, null, (Function3) lambda, 0.0F, null,
                                defaults.topAppBarColors_5tl4gsc(companion.getTransparent_0d7_KjU(),
                                companion.getTransparent_0d7_KjU(), 0L, 0L,
                                MaterialTheme.INSTANCE.getColorScheme(composer, 6).getInverseOnSurface_0d7_KjU(), 0L,
                                composer, 1572918, 44), null, composer, 3078, 182);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Friends screen slot: an IconButton with action as onClick and a singleton icon
            // lambda as its content.
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2098792513, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.friends.FriendsScreen.<anonymous>.<anonymous>.<anonymous> (FriendsScreen.kt:93)");
                        }
                        Function2<Composer, Integer, Unit> function = ComposableSingletons$FriendsScreenKt.INSTANCE.getLambda$1476192733$app();
                        IconButtonKt.IconButton(action, null, false, null, null, null, function, composer, 1572864, 62);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Wraps a card around content that a ComposeScopedContentLambda of kind 7 draws with
            // the same action.
            case 4:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-601689378, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.quick_starter.component.JoinSevenClubDialog.<anonymous> (JoinSevenClubDialog.kt:39)");
                        }
                        // The content lambda is remembered under its own fixed key and cast to
                        // Function3 to match the card's content parameter.
                        SevenCardKt.SevenCard(null,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(957435037, true,
                                new ComposeScopedContentLambda(action, (byte) 7), composer, 54), composer, 48, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Same icon-button pattern as case 3, for the other user's profile screen, with its
            // own icon lambda.
            case 5:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1415439429, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileScreen.<anonymous>.<anonymous> (OthersProfileScreen.kt:299)");
                        }
                        Function2<Composer, Integer, Unit> function = ComposableSingletons$OthersProfileScreenKt.INSTANCE.getLambda$_1099414557$app();
                        IconButtonKt.IconButton(action, null, false, null, null, null, function, composer, 1572864, 62);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Text button for the plan settings screen. Its click handler is a ClickActionLambda
            // of kind 8 wrapping the action and kept in the composer's remembered values.
            case 6:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    PlanSettingsFragment.Companion companion = PlanSettingsFragment.Companion;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-795701213, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment.PlanSettingsReady.<anonymous> (PlanSettingsFragment.kt:284)");
                        }
                        // The wrapper is rebuilt only when action differs from the one seen at the
                        // last composition, or when nothing has been remembered yet, which the
                        // composer signals with its Empty sentinel. Otherwise the same instance
                        // reaches TextButton, so its onClick does not look changed on every
                        // recomposition.
                        boolean changed = composer.changed(action);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion_2.getEmpty()) {
                            remembered = new ClickActionLambda(action, (byte) 8);
                            composer.updateRememberedValue(remembered);
                        }
                        // Only the content color is overridden, with the theme's
                        // destructive-action color; the other three colors are passed as zero.
                        ButtonKt.TextButton((Function0) remembered, null, false, null,
                                ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L,
                                SevenColorSchemeKt.getDestructiveAction(MaterialTheme.INSTANCE.getColorScheme(composer,
                                6)), 0L, 0L, composer, 24576, 13), null, null, null, null,
                                ComposableSingletons$PlanSettingsFragmentKt.INSTANCE.getLambda$1297407750$app(),
                                composer, 805306368, 494);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Icon button that case 8 also uses as its app bar's navigation slot; the trace key
            // here matches the key under which case 8 remembers it.
            case 7:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1865988571, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderScreen.<anonymous>.<anonymous> (SettingsInstructorGenderScreen.kt:77)");
                        }
                        Function2<Composer, Integer, Unit> function = ComposableSingletons$SettingsInstructorGenderScreenKt.INSTANCE.getLambda$969137533$app();
                        IconButtonKt.IconButton(action, null, false, null, null, null, function, composer, 1572864, 62);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Top app bar for the instructor-gender settings screen, titled by a singleton lambda.
            case 8:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1918956129, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderScreen.<anonymous> (SettingsInstructorGenderScreen.kt:72)");
                        }
                        // The third argument, the navigation icon slot, is a nested
                        // ComposeSlotLambda of kind 7, so the same action drives the icon button
                        // there. It is remembered under a fixed key and cast to Function2.
                        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$SettingsInstructorGenderScreenKt.INSTANCE.getLambda$_1295154659$app(),
                                null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(1865988571, true,
                                new ComposeSlotLambda(action, (byte) 7), composer, 54), null, 0.0F, null, null, null, composer, 390, 250);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Handles kind 9 and above as well as negatives: the search bar's icon button,
            // following the same pattern as cases 3, 5 and 7.
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1577378662, intValue, -1,
                                    "com.zenveria.seven.legacy.ui.screens.allworkouts.components.SevenSearchBar.<anonymous>.<anonymous> (SevenSearchBar.kt:34)");
                        }
                        Function2<Composer, Integer, Unit> function = ComposableSingletons$SevenSearchBarKt.INSTANCE.getLambda$547293884$app();
                        IconButtonKt.IconButton(action, null, false, null, null, null, function, composer, 1572864, 62);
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
