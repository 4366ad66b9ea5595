/*
 * Stores the arguments of one composable call and replays that call when invoked as a Function2
 * with a Composer. The kind byte picks the target: 0 ElevatedCard, 1 TriStateCheckbox, 2
 * DatePicker, 3 DateRangePicker, 4 FeedItem, 5 OutlinedIconButton, 6 LazyColumn, and any other
 * value LazyRow. The five constructors share the untyped slots $p1 to $p8, each putting its
 * arguments in its own order, and each case of invoke casts the slots back in the order its
 * constructor used. Every replay passes the stored $changed with bit 0 set, plus the stored
 * $default.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableContent implements Function2 {

    /**
     * Values 0 to 6 have their own case, and every other value, 7 included, falls to LazyRow. Two
     * constructors fix kind at 1 and 4. The others take it from the caller, who must pass a kind
     * whose case reads the slots in that constructor's layout.
     */
    public final byte kind;
    /**
     * Holds the list or picker state, the feed item, or the click handler, depending on the
     * constructor. A value of the wrong type only fails with ClassCastException once invoke runs,
     * not at construction.
     */
    public final Object $p1;
    public final Modifier $modifier;
    public final Object $p3;
    public final Object $p4;
    public final Object $p5;
    public final Object $p6;
    /**
     * The one boolean of every layout, named enabled in the checkbox and button constructors and
     * flag in the rest. Each case passes it at the position its composable expects.
     */
    public final boolean $p7;
    public final Object $p8;
    /**
     * Changed-flags mask taken from the original call. invoke ORs in 1 on a local copy, so the
     * stored value never changes between replays.
     */
    public final int $changed;
    /**
     * Mask of the parameters for which the original call used defaults. It is handed on unchanged
     * so that each replay resolves the same defaults.
     */
    public final int $default;

    /**
     * Layout read by case 6 and the default case: state $p1, padding $p3, arrangement $p4,
     * alignment $p5, fling behavior $p6, content $p8. Arrangement and alignment are typed Object
     * because LazyColumn and LazyRow need the vertical and horizontal variants the other way
     * round.
     */
    public ComposableContent(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean flag, Object arrangement, Object alignment, FlingBehavior flingBehavior, Function1 content, int $changed, int $default, byte kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$p1 = state;
        this.$p3 = contentPadding;
        this.$p7 = flag;
        this.$p4 = arrangement;
        this.$p5 = alignment;
        this.$p6 = flingBehavior;
        this.$p8 = content;
        this.$changed = $changed;
        this.$default = $default;
    }

    /**
     * Fixes kind at 1. The toggle state goes to $p3 and the click handler to $p1, the reverse of
     * the parameter order, which matches the casts in case 1.
     */
    public ComposableContent(ToggleableState state, Function0 onClick, Stroke stroke, Stroke secondStroke, Modifier modifier, boolean enabled, CheckboxColors colors, MutableInteractionSource interactionSource, int $changed, int $default) {
        this.kind = 1;
        this.$p3 = state;
        this.$p1 = onClick;
        this.$p4 = stroke;
        this.$p5 = secondStroke;
        this.$modifier = modifier;
        this.$p7 = enabled;
        this.$p8 = colors;
        this.$p6 = interactionSource;
        this.$changed = $changed;
        this.$default = $default;
    }

    /**
     * Fixes kind at 4: item $p1, reactions $p3, comments $p4, text $p5, first action $p6, second
     * action $p8.
     */
    public ComposableContent(ROFeedItem item, FeedItemData.Reactions reactions, FeedItemData.Comments comments, Modifier modifier, String text, boolean flag, Function2 action, Function2 secondAction, int $changed, int $default) {
        this.kind = 4;
        this.$p1 = item;
        this.$p3 = reactions;
        this.$p4 = comments;
        this.$modifier = modifier;
        this.$p5 = text;
        this.$p7 = flag;
        this.$p6 = action;
        this.$p8 = secondAction;
        this.$changed = $changed;
        this.$default = $default;
    }

    /**
     * Layout read by cases 2 and 3. state is typed Object because case 2 casts it to
     * DatePickerState and case 3 to DateRangePickerState, so kind must agree with the state's real
     * type.
     */
    public ComposableContent(Object state, Modifier modifier, DatePickerFormatter formatter, DatePickerColors colors, Function2 firstSlot, Function2 secondSlot, boolean flag, FocusRequester focusRequester, int $changed, int $default, byte kind) {
        this.kind = kind;
        this.$p1 = state;
        this.$modifier = modifier;
        this.$p3 = formatter;
        this.$p4 = colors;
        this.$p5 = firstSlot;
        this.$p6 = secondSlot;
        this.$p7 = flag;
        this.$p8 = focusRequester;
        this.$changed = $changed;
        this.$default = $default;
    }

    /**
     * Layout read by case 0 and case 5. colors and decoration are Object because the card takes
     * CardColors and CardElevation while the button takes IconButtonColors and BorderStroke.
     * content is a Function3 for the card and a Function2 for the button.
     */
    public ComposableContent(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, Object colors, Object decoration, MutableInteractionSource interactionSource, Function content, int $changed, int $default, byte kind) {
        this.kind = kind;
        this.$p1 = onClick;
        this.$modifier = modifier;
        this.$p7 = enabled;
        this.$p3 = shape;
        this.$p4 = colors;
        this.$p5 = decoration;
        this.$p6 = interactionSource;
        this.$p8 = content;
        this.$changed = $changed;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer)o;
        switch (kind) {
            case 0: {
                Function0 function0 = (Function0) $p1;
                Shape shape = (Shape) $p3;
                CardColors colors = (CardColors) $p4;
                CardElevation elevation = (CardElevation) $p5;
                MutableInteractionSource mis = (MutableInteractionSource) $p6;
                Function3 function3 = (Function3) $p8;
                // OR-ing in 1 sets bit 0, the force bit, so the replayed call recomposes instead
                // of skipping. For example, a stored $changed of 6 (binary 110) becomes 7 (111)
                // before updateChangedFlags processes it.
                final int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                final int $dirty = $default;

                CardKt.ElevatedCard(
                        function0,
                        $modifier,
                        $p7,
                        shape,
                        colors,
                        elevation,
                        mis,
                        function3,
                        $composer,
                        $force,
                        $dirty
                );

                return Unit.INSTANCE;
            }
            case 1: {
                ToggleableState toggleableState = (ToggleableState) $p3;
                Function0 function0 = (Function0) $p1;
                Stroke stroke = (Stroke) $p4;
                Stroke stroke1 = (Stroke) $p5;
                CheckboxColors colors = (CheckboxColors) $p8;
                MutableInteractionSource mis = (MutableInteractionSource) $p6;
                float $tmp1 = CheckboxKt.a;
                int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                int $dirty = $default;
                // Arguments go back in the checkbox's own order even though the constructor stored
                // the state and the click handler in swapped slots.
                CheckboxKt.TriStateCheckbox(
                        toggleableState,
                        function0,
                        stroke,
                        stroke1,
                        $modifier,
                        $p7,
                        colors,
                        mis,
                        $composer,
                        $force,
                        $dirty
                );

                return Unit.INSTANCE;
            }
            case 2: {
                DatePickerState datePickerState = (DatePickerState) $p1;
                DatePickerFormatter formatter = (DatePickerFormatter) $p3;
                DatePickerColors colors = (DatePickerColors) $p4;
                Function2 function2 = (Function2) $p5;
                Function2 function21 = (Function2) $p6;
                FocusRequester focusRequester = (FocusRequester) $p8;
                float $tmp1 = DatePickerKt.a;
                int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);

                // Passes $default directly rather than through a $dirty local as cases 0, 1, 4 and
                // 5 do; the value is the same.
                DatePickerKt.DatePicker(
                        datePickerState,
                        $modifier,
                        formatter,
                        colors,
                        function2,
                        function21,
                        $p7,
                        focusRequester,
                        $composer,
                        $force,
                        $default
                );

                return Unit.INSTANCE;
            }
            case 3: {
                DateRangePickerState dateRangePickerState = (DateRangePickerState) $p1;
                DatePickerFormatter formatter = (DatePickerFormatter) $p3;
                DatePickerColors colors = (DatePickerColors) $p4;
                Function2 function2 = (Function2) $p5;
                Function2 function21 = (Function2) $p6;
                FocusRequester focusRequester = (FocusRequester) $p8;
                PaddingValues $tmp1 = DateRangePickerKt.a;
                int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);

                DateRangePickerKt.DateRangePicker(
                        dateRangePickerState,
                        $modifier,
                        formatter,
                        colors,
                        function2,
                        function21,
                        $p7,
                        focusRequester,
                        $composer,
                        $force,
                        $default
                );

                return Unit.INSTANCE;
            }

            case 4: {
                ROFeedItem roFeedItem = (ROFeedItem) $p1;
                FeedItemData.Reactions reactions = (FeedItemData.Reactions) $p3;
                FeedItemData.Comments comments = (FeedItemData.Comments) $p4;
                String string = (String) $p5;
                Function2 function2 = (Function2) $p6;
                Function2 function21 = (Function2) $p8;
                final int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                final int $dirty = $default;

                // Calls the app's own feed item composable rather than a library one, with
                // $modifier fourth after item, reactions and comments.
                FeedItemKt.FeedItem(
                        roFeedItem,
                        reactions,
                        comments,
                        $modifier,
                        string,
                        $p7,
                        function2,
                        function21,
                        $composer,
                        $force,
                        $dirty
                );

                return Unit.INSTANCE;
            }

            case 5: {
                Function0 function0 = (Function0) $p1;
                Shape shape = (Shape) $p3;
                IconButtonColors iconButtonColors = (IconButtonColors) $p4;
                BorderStroke borderStroke = (BorderStroke) $p5;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) $p6;
                Function2 function20 = (Function2) $p8;
                final int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                final int $dirty = $default;

                // Takes a BorderStroke in the slot where the card takes CardElevation, and a
                // two-argument content lambda instead of three.
                IconButtonKt.OutlinedIconButton(
                        function0,
                        $modifier,
                        $p7,
                        shape,
                        iconButtonColors,
                        borderStroke,
                        mutableInteractionSource,
                        function20,
                        $composer,
                        $force,
                        $dirty
                );

                return Unit.INSTANCE;
            }

            case 6: {
                LazyListState state = (LazyListState) $p1;
                PaddingValues paddingValues1 = (PaddingValues) $p3;
                Arrangement.Vertical vertical1 = (Arrangement.Vertical) $p4;
                Alignment.Horizontal horizontal1 = (Alignment.Horizontal) $p5;
                FlingBehavior flingBehavior = (FlingBehavior) $p6;
                Function1 function1 = (Function1) $p8;
                int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);

                // $modifier comes first here, ahead of the state, unlike the click and picker
                // cases.
                LazyDslKt.LazyColumn(
                        $modifier,
                        state,
                        paddingValues1,
                        $p7,
                        vertical1,
                        horizontal1,
                        flingBehavior,
                        function1,
                        $composer,
                        $force,
                        $default
                );

                return Unit.INSTANCE;
            }
            default: {
                LazyListState state = (LazyListState) $p1;
                PaddingValues paddingValues = (PaddingValues) $p3;
                Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal) $p4;
                Alignment.Vertical verticalAlignment = (Alignment.Vertical) $p5;
                FlingBehavior flingBehavior = (FlingBehavior) $p6;
                Function1 function1 = (Function1) $p8;
                int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);

                // Mirrors case 6 with the horizontal arrangement and vertical alignment types that
                // LazyRow takes.
                LazyDslKt.LazyRow(
                        $modifier,
                        state,
                        paddingValues,
                        $p7,
                        horizontalArrangement,
                        verticalAlignment,
                        flingBehavior,
                        function1,
                        $composer,
                        $force,
                        $default
                );

                return Unit.INSTANCE;
            }
        }
    }
}
