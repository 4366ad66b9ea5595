/*
 * Keeps the arguments of a single composable call in final fields so that the call can be made
 * again through invoke, which receives a Composer and an Integer. A constructor stores its
 * parameters in four Object slots, one boolean and two int flag fields, and records a variant
 * byte. Several constructors fix that byte themselves, while the slider and Function constructors
 * take it as a parameter. invoke switches on the byte, casts each slot to the type that branch
 * expects, forwards the Composer with changed | 1 passed through updateChangedFlags and
 * defaultsFlags unchanged, and returns Unit. Nothing is mutated after construction, so one
 * instance repeats the same call on every invoke.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderPositions;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.zenveria.seven.legacy.ui.compose.components.SevenButtonKt;
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenTopAppBarKt;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileActionButtonKt;
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileActivitiesHeaderKt;
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Restart lambda that re-calls one composable with the arguments captured at construction. Each
 * constructor decides which field holds which argument, and invoke() reads them back by variant. A
 * field moved in a constructor must move in the matching case too.
 */
public final class ComposableLambdaWrapper4 implements Function2 {

    // Selects which composable invoke() re-runs.
    public final byte variant;
    /**
     * Generic slot whose type depends on the variant: a Function1 for 0, 1, 5 and 6, a Modifier
     * for 2 and the slider variants, a MutableInteractionSource for 3, a DrawerState for 4,
     * ButtonColors for 7 and 8, and a TopAppBarScrollBehavior for 9.
     */
    public final Object additionalArgument;
    /**
     * Holds the CustomAvatarFragment for 0 and 1 and the SliderDefaults for the slider variants,
     * in both cases used as the call's receiver rather than as a parameter. Otherwise it holds an
     * ImageVector (2), a Function3 (3), a Function2 (4), a Modifier (5 to 8) or an ImmutableList
     * (9).
     */
    public final Object argument;
    /**
     * Changed flags from the original call. They are re-sent with bit 0 set.
     */
    public final int changed;
    /**
     * Passed through unchanged on every re-call.
     */
    public final int defaultsFlags;
    /**
     * A String for variants 0, 1, 2, 7 and 9, a Function2 for 3 and 4, a
     * ProfileActionButtonSelector for 5, UserActivityOptions for 6, a Function3 for 8 and
     * SliderColors for the slider variants.
     */
    public final Object fourthAdditionalArgument;
    /**
     * The only boolean captured. Every branch forwards it, but its position in the call changes by
     * variant, from first after the receiver in variant 0 to fifth in variant 2.
     */
    public final boolean fullOverscroll;
    /**
     * A Function0 for variants 0, 2 and 6 to 9, a Bitmap for 1, a Modifier for 3 and 4, an Integer
     * for 5, and the slider state object for 10, 11 and the default branch.
     */
    public final Object successorActionState;

    /**
     * Used for variant 10, variant 11 and any value outside 0 to 11, all of which call
     * SliderDefaults.Track. obj must be a SliderState for 10, a RangeSliderState for 11 and a
     * SliderPositions otherwise, or invoke() throws ClassCastException.
     */
    public ComposableLambdaWrapper4(SliderDefaults sliderDefaults, Object obj, Modifier modifier, SliderColors sliderColors, boolean z, int i, int i2, byte b) {
        this.variant = b;
        // SliderDefaults is kept in argument because each slider branch calls Track on it as the
        // receiver instead of passing it as a parameter.
        this.argument = sliderDefaults;
        this.successorActionState = obj;
        this.additionalArgument = modifier;
        this.fourthAdditionalArgument = sliderColors;
        this.fullOverscroll = z;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * obj is cast to Composer and forwarded to the target call, and obj2 is never passed on. Every
     * branch makes exactly one call and then returns Unit.INSTANCE, so the return value carries no
     * result from the composable.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and unboxed, so a non-Integer fails with
        // ClassCastException. Each case sets bit 0 of changed before updateChangedFlags; 6 becomes
        // 7, for example.
        switch (this.variant) {
            // Filled by the CustomAvatarFragment, boolean, Function0, Function1, String
            // constructor.
            case 0:
                ((Integer) obj2).intValue();
                // For variants 0 and 1 the fragment is the receiver, so both member composables
                // run against the fragment instance captured at construction, not against a fresh
                // one.
                CustomAvatarFragment customAvatarFragment = (CustomAvatarFragment) this.argument;
                Function0 function0 = (Function0) this.successorActionState;
                Function1 function1 = (Function1) this.additionalArgument;
                String str = (String) this.fourthAdditionalArgument;
                // changed | 1 only builds a local value and leaves the final field alone, so
                // repeated invocations each start from the original flags instead of piling bits
                // up.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The forwarded order differs from the field layout: the boolean goes first, then
                // the Function0, the Function1 and the String.
                customAvatarFragment.AlertReplace(this.fullOverscroll, function0, function1, str, (Composer) obj, updateChangedFlags, this.defaultsFlags);
                return Unit.INSTANCE;
            // Filled by the CustomAvatarFragment, String, Bitmap constructor. The boolean goes
            // third in this call.
            case 1:
                ((Integer) obj2).intValue();
                CustomAvatarFragment customAvatarFragment2 = (CustomAvatarFragment) this.argument;
                String str2 = (String) this.fourthAdditionalArgument;
                Bitmap bitmap = (Bitmap) this.successorActionState;
                // Variants 0 and 1 both keep their Function1 in additionalArgument, but
                // successorActionState holds a Function0 in variant 0 and a Bitmap here, so those
                // two casts cannot be shared.
                Function1 function12 = (Function1) this.additionalArgument;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                customAvatarFragment2.UserAvatar(str2, bitmap, this.fullOverscroll, function12, (Composer) obj, updateChangedFlags2, this.defaultsFlags);
                return Unit.INSTANCE;
            // Filled by the Function0, ImageVector, String, Modifier constructor.
            case 2:
                ((Integer) obj2).intValue();
                // The values are forwarded in the order Function0, ImageVector, String, Modifier
                // and then the boolean, which follows the constructor's parameter order rather
                // than the order of the slots read here.
                Function0 function02 = (Function0) this.successorActionState;
                ImageVector imageVector = (ImageVector) this.argument;
                String str3 = (String) this.fourthAdditionalArgument;
                Modifier modifier = (Modifier) this.additionalArgument;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DatePickerKt.d(function02, imageVector, str3, modifier, this.fullOverscroll, (Composer) obj, updateChangedFlags3, this.defaultsFlags);
                return Unit.INSTANCE;
            // Filled by the Function, Modifier constructor with variant 3. For this case argument
            // must be a Function3 and additionalArgument a MutableInteractionSource.
            case 3:
                ((Integer) obj2).intValue();
                // The constructor accepts any Function, so the choice between Function3 here and
                // Function2 in variant 4 is enforced only by this cast. Storing a Function2 with
                // byte 3 throws ClassCastException at this line, during invoke and not at
                // construction.
                Function3 function3 = (Function3) this.argument;
                Modifier modifier2 = (Modifier) this.successorActionState;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.additionalArgument;
                Function2 function2 = (Function2) this.fourthAdditionalArgument;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LabelKt.Label(function3, modifier2, mutableInteractionSource, this.fullOverscroll, function2, (Composer) obj, updateChangedFlags4, this.defaultsFlags);
                return Unit.INSTANCE;
            // Same constructor with variant 4. Here argument must be a Function2 and
            // additionalArgument a DrawerState.
            case 4:
                ((Integer) obj2).intValue();
                // additionalArgument comes from the constructor's Object parameter, so the
                // DrawerState type is checked only here, each time invoke runs.
                Function2 function22 = (Function2) this.argument;
                Modifier modifier3 = (Modifier) this.successorActionState;
                DrawerState drawerState = (DrawerState) this.additionalArgument;
                Function2 function23 = (Function2) this.fourthAdditionalArgument;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavigationDrawerKt.DismissibleNavigationDrawer(function22, modifier3, drawerState, this.fullOverscroll, function23, (Composer) obj, updateChangedFlags5, this.defaultsFlags);
                return Unit.INSTANCE;
            // Filled by the Modifier, Function1, boolean, Integer constructor.
            case 5:
                ((Integer) obj2).intValue();
                Modifier modifier4 = (Modifier) this.argument;
                Function1 function13 = (Function1) this.additionalArgument;
                // Casting null to Integer succeeds in Java, so a null stored by the variant 5
                // constructor is forwarded as null. Unlike obj2, this Integer is passed on, not
                // just unboxed.
                Integer num = (Integer) this.successorActionState;
                ProfileActionButtonSelector profileActionButtonSelector = (ProfileActionButtonSelector) this.fourthAdditionalArgument;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileActionButtonKt.ProfileActionButton(modifier4, function13, this.fullOverscroll, num, profileActionButtonSelector, (Composer) obj, updateChangedFlags6, this.defaultsFlags);
                return Unit.INSTANCE;
            // Filled by the Modifier, boolean, UserActivityOptions constructor.
            case 6:
                ((Integer) obj2).intValue();
                // The forwarded order of Modifier, boolean, UserActivityOptions, Function0 and
                // Function1 follows the variant 6 constructor's parameter order exactly, even
                // though the fields are assigned in a different order.
                Modifier modifier5 = (Modifier) this.argument;
                UserActivityOptions userActivityOptions = (UserActivityOptions) this.fourthAdditionalArgument;
                Function0 function03 = (Function0) this.successorActionState;
                Function1 function14 = (Function1) this.additionalArgument;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileActivitiesHeaderKt.ProfileTabActivitiesHeader(modifier5, this.fullOverscroll, userActivityOptions, function03, function14, (Composer) obj, updateChangedFlags7, this.defaultsFlags);
                return Unit.INSTANCE;
            // Text form of SevenButton, filled by the String, Function0, Modifier constructor.
            case 7:
                ((Integer) obj2).intValue();
                // Variants 7 and 8 call two different button overloads. This one takes the String
                // first; the other takes a Function0 first and a Function3 last. Which overload
                // runs is fixed at compile time by the casts in each case.
                String str4 = (String) this.fourthAdditionalArgument;
                Function0 function04 = (Function0) this.successorActionState;
                Modifier modifier6 = (Modifier) this.argument;
                ButtonColors buttonColors = (ButtonColors) this.additionalArgument;
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SevenButtonKt.SevenButton(str4, function04, modifier6, this.fullOverscroll, buttonColors, (Composer) obj, updateChangedFlags8, this.defaultsFlags);
                return Unit.INSTANCE;
            // Content-lambda form of SevenButton, filled by the Function0, Modifier, boolean
            // constructor. Here fourthAdditionalArgument holds a Function3.
            case 8:
                ((Integer) obj2).intValue();
                // Apart from fourthAdditionalArgument, this case reads the same slots with the
                // same types as variant 7: Function0 from successorActionState, Modifier from
                // argument and ButtonColors from additionalArgument.
                Function0 function05 = (Function0) this.successorActionState;
                Modifier modifier7 = (Modifier) this.argument;
                ButtonColors buttonColors2 = (ButtonColors) this.additionalArgument;
                Function3 function32 = (Function3) this.fourthAdditionalArgument;
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SevenButtonKt.SevenButton(function05, modifier7, this.fullOverscroll, buttonColors2, function32, (Composer) obj, updateChangedFlags9, this.defaultsFlags);
                return Unit.INSTANCE;
            // Filled by the String, boolean, Function0, ImmutableList constructor.
            case 9:
                ((Integer) obj2).intValue();
                // The ImmutableList is read from argument and forwarded fourth, after the title
                // String, the boolean and the Function0, and before the scroll behavior.
                String str5 = (String) this.fourthAdditionalArgument;
                Function0 function06 = (Function0) this.successorActionState;
                ImmutableList immutableList = (ImmutableList) this.argument;
                TopAppBarScrollBehavior topAppBarScrollBehavior = (TopAppBarScrollBehavior) this.additionalArgument;
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SevenTopAppBarKt.SevenTopAppBar(str5, this.fullOverscroll, function06, immutableList, topAppBarScrollBehavior, (Composer) obj, updateChangedFlags10, this.defaultsFlags);
                return Unit.INSTANCE;
            // Cases 10, 11 and default differ only in the state type, which selects the Track
            // overload.
            case 10:
                ((Integer) obj2).intValue();
                // Java picks the Track overload at compile time from the static type of this cast,
                // so the variant byte alone decides the overload and the stored state object must
                // match it.
                SliderDefaults sliderDefaults = (SliderDefaults) this.argument;
                SliderState sliderState = (SliderState) this.successorActionState;
                Modifier modifier8 = (Modifier) this.additionalArgument;
                SliderColors sliderColors = (SliderColors) this.fourthAdditionalArgument;
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                sliderDefaults.Track(sliderState, modifier8, sliderColors, this.fullOverscroll, (Composer) obj, updateChangedFlags11, this.defaultsFlags);
                return Unit.INSTANCE;
            // Variant 11 expects a RangeSliderState. A SliderState stored under this byte fails
            // the cast two lines below with ClassCastException.
            case 11:
                ((Integer) obj2).intValue();
                SliderDefaults sliderDefaults2 = (SliderDefaults) this.argument;
                RangeSliderState rangeSliderState = (RangeSliderState) this.successorActionState;
                Modifier modifier9 = (Modifier) this.additionalArgument;
                SliderColors sliderColors2 = (SliderColors) this.fourthAdditionalArgument;
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                sliderDefaults2.Track(rangeSliderState, modifier9, sliderColors2, this.fullOverscroll, (Composer) obj, updateChangedFlags12, this.defaultsFlags);
                return Unit.INSTANCE;
            // Any variant outside 0 to 11 lands here.
            default:
                ((Integer) obj2).intValue();
                // Because default catches every unlisted byte, a negative byte such as -1, or 12,
                // also calls the SliderPositions overload.
                SliderDefaults sliderDefaults3 = (SliderDefaults) this.argument;
                SliderPositions sliderPositions = (SliderPositions) this.successorActionState;
                Modifier modifier10 = (Modifier) this.additionalArgument;
                SliderColors sliderColors3 = (SliderColors) this.fourthAdditionalArgument;
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                sliderDefaults3.Track(sliderPositions, modifier10, sliderColors3, this.fullOverscroll, (Composer) obj, updateChangedFlags13, this.defaultsFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Used for variants 3 and 4 only. The byte must match the kinds of function and obj passed,
     * since invoke() casts them by variant.
     */
    public ComposableLambdaWrapper4(Function function, Modifier modifier, Object obj, boolean z, Function2 function2, int i, int i2, byte b) {
        // Unlike the slider constructor, which puts its Object into successorActionState, this one
        // stores its Object in additionalArgument and the Modifier in successorActionState. Cases
        // 3 and 4 read that arrangement, so the two layouts cannot be swapped.
        this.variant = b;
        this.argument = function;
        this.successorActionState = modifier;
        this.additionalArgument = obj;
        this.fullOverscroll = z;
        this.fourthAdditionalArgument = function2;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * The byte is fixed at 5 here, so this constructor can only build the variant 5 call. The
     * Integer is stored in successorActionState as given, including null.
     */
    public ComposableLambdaWrapper4(Modifier modifier, Function1 function1, boolean z, Integer num, ProfileActionButtonSelector profileActionButtonSelector, int i, int i2) {
        this.variant = 5;
        this.argument = modifier;
        this.additionalArgument = function1;
        this.fullOverscroll = z;
        this.successorActionState = num;
        this.fourthAdditionalArgument = profileActionButtonSelector;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * Fields are assigned in a different order from the other constructors, which does not affect
     * invoke: all fields are final and are read only after construction completes.
     */
    public ComposableLambdaWrapper4(Modifier modifier, boolean z, UserActivityOptions userActivityOptions, Function0 function0, Function1 function1, int i, int i2) {
        this.variant = 6;
        this.changed = i;
        this.argument = modifier;
        this.fullOverscroll = z;
        this.fourthAdditionalArgument = userActivityOptions;
        this.successorActionState = function0;
        this.additionalArgument = function1;
        this.defaultsFlags = i2;
    }

    /**
     * Variant 1 puts the String in fourthAdditionalArgument and the Function1 in
     * additionalArgument, as variant 0 does. The Bitmap takes successorActionState, where variant
     * 0 keeps a Function0.
     */
    public ComposableLambdaWrapper4(CustomAvatarFragment customAvatarFragment, String str, Bitmap bitmap, boolean z, Function1 function1, int i, int i2) {
        this.variant = 1;
        this.argument = customAvatarFragment;
        this.fourthAdditionalArgument = str;
        this.successorActionState = bitmap;
        this.fullOverscroll = z;
        this.additionalArgument = function1;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * Sets variant 0, which the switch tests first. The layout matches case 0's casts slot for
     * slot, so changing this constructor requires changing only that case.
     */
    public ComposableLambdaWrapper4(CustomAvatarFragment customAvatarFragment, boolean z, Function0 function0, Function1 function1, String str, int i, int i2) {
        this.variant = 0;
        this.argument = customAvatarFragment;
        this.fullOverscroll = z;
        this.successorActionState = function0;
        this.additionalArgument = function1;
        this.fourthAdditionalArgument = str;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * The label String goes in fourthAdditionalArgument, the same field variant 8 uses for its
     * Function3. The variant tells invoke() which cast to apply.
     */
    public ComposableLambdaWrapper4(String str, Function0 function0, Modifier modifier, boolean z, ButtonColors buttonColors, int i, int i2) {
        // Variant 7 keeps the Modifier in argument, and additionalArgument holds the ButtonColors.
        // Case 7 reads them back from those slots.
        this.variant = 7;
        this.fourthAdditionalArgument = str;
        this.successorActionState = function0;
        this.argument = modifier;
        this.fullOverscroll = z;
        this.additionalArgument = buttonColors;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * Variant 9 stores the list in argument and the scroll behavior in additionalArgument. The
     * String and the Function0 use the same slots as in variant 7.
     */
    public ComposableLambdaWrapper4(String str, boolean z, Function0 function0, ImmutableList immutableList, TopAppBarScrollBehavior topAppBarScrollBehavior, int i, int i2) {
        this.variant = 9;
        this.fourthAdditionalArgument = str;
        this.fullOverscroll = z;
        this.successorActionState = function0;
        this.argument = immutableList;
        this.additionalArgument = topAppBarScrollBehavior;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * The content Function3 shares fourthAdditionalArgument with variant 7's String label.
     */
    public ComposableLambdaWrapper4(Function0 function0, Modifier modifier, boolean z, ButtonColors buttonColors, Function3 function3, int i, int i2) {
        // The layout matches variant 7 except for fourthAdditionalArgument, so the two
        // constructors differ only in the type they store there and in the byte they set.
        this.variant = 8;
        this.successorActionState = function0;
        this.argument = modifier;
        this.fullOverscroll = z;
        this.additionalArgument = buttonColors;
        this.fourthAdditionalArgument = function3;
        this.changed = i;
        this.defaultsFlags = i2;
    }

    /**
     * Variant 2 puts the Modifier in additionalArgument, the same slot the slider constructor uses
     * for its Modifier, while the ImageVector goes into argument.
     */
    public ComposableLambdaWrapper4(Function0 function0, ImageVector imageVector, String str, Modifier modifier, boolean z, int i, int i2) {
        this.variant = 2;
        this.successorActionState = function0;
        this.argument = imageVector;
        this.fourthAdditionalArgument = str;
        this.additionalArgument = modifier;
        this.fullOverscroll = z;
        this.changed = i;
        this.defaultsFlags = i2;
    }
}
