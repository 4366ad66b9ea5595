/*
 * Holds the arguments of one composable call so that call can be repeated later with just a
 * Composer and a changed value. The constructor sets a kind byte, and invoke uses it to pick the
 * composable and decide how to cast the six untyped slots. Each typed constructor fixes its own
 * kind (1, 3, 4, 5 or 6) and its own slot layout. Only the generic constructor takes the kind from
 * the caller, so it is the only way to build kinds 0 and 2. invoke unboxes and discards the
 * incoming changed value and forwards the stored changedFlags instead.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.ModalWideNavigationRailProperties;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.paging.compose.LazyPagingItems;

import com.zenveria.seven.legacy.ui.screens.arenacompleted.ArenaCompletedFragment;
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewState;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabScreenKt;
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileAuthState;
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Re-invokes one of several composables with its captured arguments; {@code kind} selects which. */
public final class ComposableInvoker2 implements Function2 {
    /**
     * Cases 0 to 5 in invoke are explicit; 6 and any other value fall to the default branch, which
     * calls RecentFavoritesSection.
     */
    public final byte kind;
    /**
     * The slot names fit only kind 4; other kinds put unrelated values here (kind 5 keeps a
     * Function1 in modifier, kind 1 a SheetState in shape2), so each cast in invoke must match the
     * layout its constructor wrote.
     */
    public final Object modifier;
    public final Object state;
    public final Object colors;
    public final Object policy;
    public final Object shape;
    public final Object shape2;
    /**
     * Compose changed bitmask captured when the call was recorded; every branch sets its lowest
     * bit before or after RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Fills the slots in their named roles and fixes kind 4, the time picker branch.
     */
    public ComposableInvoker2(Modifier modifier, TimePickerState timePickerState, TimePickerColors timePickerColors, MeasurePolicy measurePolicy, Shape shape, Shape shape2, int changedFlags) {
        this.kind = (byte) 4;
        this.modifier = modifier;
        this.state = timePickerState;
        this.colors = timePickerColors;
        this.policy = measurePolicy;
        this.shape = shape;
        this.shape2 = shape2;
        this.changedFlags = changedFlags;
    }

    /**
     * Here first goes to state and second to modifier, swapped against the parameter order. Kind 0
     * therefore needs the ArenaCompletedFragment as first, and kind 2 needs the
     * ComposableLambdaImpl as first.
     */
    public ComposableInvoker2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int changedFlags, byte kind) {
        this.kind = kind;
        this.state = first;
        this.modifier = second;
        this.colors = third;
        this.policy = fourth;
        this.shape = fifth;
        this.shape2 = sixth;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 5 layout: action in policy, properties in state, callback in modifier, secondAction in
     * shape, predictiveBackState in colors, content in shape2.
     */
    public ComposableInvoker2(Function0 action, ModalWideNavigationRailProperties properties, Function1 callback, Function0 secondAction, RailPredictiveBackState predictiveBackState, Function2 content, int changedFlags) {
        this.kind = (byte) 5;
        this.policy = action;
        this.state = properties;
        this.modifier = callback;
        this.shape = secondAction;
        this.colors = predictiveBackState;
        this.shape2 = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 6 has no case of its own and is served by the default branch; the lists go to state and
     * colors.
     */
    public ComposableInvoker2(List firstList, List secondList, Function1 firstCallback, Function1 secondCallback, Function0 action, Modifier modifier, int changedFlags) {
        this.kind = (byte) 6;
        this.state = firstList;
        this.colors = secondList;
        this.shape = firstCallback;
        this.shape2 = secondCallback;
        this.policy = action;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3 layout: state, colors, policy, shape and shape2 carry the profile arguments in call
     * order, and modifier comes last.
     */
    public ComposableInvoker2(ProfileAuthState authState, ProfileTabState tabState, LazyPagingItems pagingItems, LazyListState listState, Function1 callback, Modifier modifier, int changedFlags) {
        this.kind = (byte) 3;
        this.state = authState;
        this.colors = tabState;
        this.policy = pagingItems;
        this.shape = listState;
        this.shape2 = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 keeps the four slot lambdas in state, modifier, colors and shape, the action in
     * policy and the SheetState in shape2.
     */
    public ComposableInvoker2(Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot, Function2 fourthSlot, Function0 action, SheetState sheetState, int changedFlags) {
        this.kind = (byte) 1;
        this.state = firstSlot;
        this.modifier = secondSlot;
        this.colors = thirdSlot;
        this.shape = fourthSlot;
        this.policy = action;
        this.shape2 = sheetState;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Object modifierValue = this.modifier;
        Object policyValue = this.policy;
        Object shape2Value = this.shape2;
        Object shapeValue = this.shape;
        Object colorsValue = this.colors;
        int flags = this.changedFlags;
        Object stateValue = this.state;
        // A kind whose slot layout differs from the one its constructor wrote fails here with a
        // ClassCastException.
        switch (kind) {
            case 0: {
                ArenaCompletedFragment fragment = (ArenaCompletedFragment) stateValue;
                Modifier modifier = (Modifier) modifierValue;
                ArenaCompletedViewState.Ready ready = (ArenaCompletedViewState.Ready) colorsValue;
                Function0 firstAction = (Function0) policyValue;
                Function0 secondAction = (Function0) shapeValue;
                Function0 thirdAction = (Function0) shape2Value;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ArenaCompletedFragment.Companion companion = ArenaCompletedFragment.Companion_2;
                // Setting the lowest bit first turns stored flags of 6 into 7 before
                // updateChangedFlags sees them.
                fragment.Body(modifier, ready, firstAction, secondAction, thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 firstSlot = (Function2) stateValue;
                Function2 secondSlot = (Function2) modifierValue;
                Function2 thirdSlot = (Function2) colorsValue;
                Function2 fourthSlot = (Function2) shapeValue;
                Function0 action = (Function0) policyValue;
                SheetState sheetState = (SheetState) shape2Value;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Arguments go out as state, modifier, colors, shape, then policy as the action
                // and shape2 as the sheet state, matching the kind 1 constructor.
                BottomSheetScaffoldKt.a(firstSlot, secondSlot, thirdSlot, fourthSlot, action, sheetState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) stateValue;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // This branch reads the fields directly and passes the five slots after state in
                // field order. It ORs 1 after updateChangedFlags rather than before, so if that
                // call returned 6, the lambda receives 7.
                lambda.invoke(this.modifier, this.colors, this.policy, this.shape, this.shape2, composer, RecomposeScopeImplKt.updateChangedFlags(flags) | 1);
                return Unit.INSTANCE;
            }
            case 3: {
                ProfileAuthState authState = (ProfileAuthState) stateValue;
                ProfileTabState tabState = (ProfileTabState) colorsValue;
                LazyPagingItems pagingItems = (LazyPagingItems) policyValue;
                LazyListState listState = (LazyListState) shapeValue;
                Function1 callback = (Function1) shape2Value;
                Modifier modifier = (Modifier) modifierValue;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The call order is state, colors, policy, shape, shape2, then modifier, which
                // reverses the kind 3 constructor's mapping.
                ProfileTabScreenKt.ProfileTabContent(authState, tabState, pagingItems, listState, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier modifier = (Modifier) modifierValue;
                TimePickerState timePickerState = (TimePickerState) stateValue;
                TimePickerColors timePickerColors = (TimePickerColors) colorsValue;
                MeasurePolicy measurePolicy = (MeasurePolicy) policyValue;
                Shape shape = (Shape) shapeValue;
                Shape shape2 = (Shape) shape2Value;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                float dimension = TimePickerKt.a;
                // The Shape slots pass through in order, so shape precedes shape2 exactly as given
                // to the kind 4 constructor.
                TimePickerKt.g(modifier, timePickerState, timePickerColors, measurePolicy, shape, shape2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 action = (Function0) policyValue;
                ModalWideNavigationRailProperties properties = (ModalWideNavigationRailProperties) stateValue;
                Function1 callback = (Function1) modifierValue;
                Function0 secondAction = (Function0) shapeValue;
                RailPredictiveBackState predictiveBackState = (RailPredictiveBackState) colorsValue;
                Function2 content = (Function2) shape2Value;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The call order is policy, state, modifier, shape, colors, shape2, which undoes
                // the kind 5 constructor's scattering.
                WideNavigationRail_androidKt.ModalWideNavigationRailDialog(action, properties, callback, secondAction, predictiveBackState, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                List firstList = (List) stateValue;
                List secondList = (List) colorsValue;
                Function1 firstCallback = (Function1) shapeValue;
                Function1 secondCallback = (Function1) shape2Value;
                Function0 action = (Function0) policyValue;
                Modifier modifier = (Modifier) modifierValue;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Reached by kind 6 and by any kind outside 0 to 5; an unexpected kind here fails
                // on the List cast.
                WorkoutTabScreenKt.RecentFavoritesSection(firstList, secondList, firstCallback, secondCallback, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
