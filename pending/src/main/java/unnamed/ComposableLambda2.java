/*
 * Re-runs one of three composable calls with arguments captured at construction, choosing the call
 * by the kind byte that each constructor fixes: 0 for the ArenaWaitingFragment ActionButton, 1 for
 * BasicTooltipKt.b and 2 for NavigationItemKt.e. Each constructor stores its arguments in the
 * shared target, parameter, content and flag fields. invoke casts those fields back to the types
 * that the same constructor took. invoke receives a Composer and an Integer whose value it does
 * not use. It forwards the stored changed flags with bit 0 set through
 * RecomposeScopeImplKt.updateChangedFlags and always returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.NavigationItemColors;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final Object target;
    /**
     * Selects the branch in invoke; only the three constructors set it, to 0, 1 or 2.
     */
    public final byte kind;
    public final Object parameter;
    /**
     * Holds a Function0 for kind 0 and a Function2 for kinds 1 and 2, and invoke casts it to
     * match.
     */
    public final Function content;
    /**
     * Always forwarded with bit 0 forced on, so a stored 6 reaches updateChangedFlags as 7.
     */
    public final int changedFlags;
    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * Kind 2 constructor: target takes the TextStyle and parameter the NavigationItemColors.
     */
    public ComposableLambda2(boolean firstFlag, TextStyle textStyle, NavigationItemColors navigationItemColors, boolean secondFlag, Function2 function2, int changedFlags) {
        this.kind = 2;
        this.firstFlag = firstFlag;
        this.target = textStyle;
        this.parameter = navigationItemColors;
        this.secondFlag = secondFlag;
        this.content = function2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        int changedFlags = this.changedFlags;
        Function content = this.content;
        Object parameter = this.parameter;
        Object target = this.target;
        // A constructor sets kind together with the field types that its branch casts to, so each
        // branch finds the types it expects.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ArenaWaitingFragment.Companion companion = ArenaWaitingFragment.Companion;
                boolean secondFlag = this.secondFlag;
                Function0 function0 = (Function0) content;
                boolean firstFlag = this.firstFlag;
                ((ArenaWaitingFragment) target).ActionButton((Modifier) parameter, firstFlag, function0, secondFlag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                BasicTooltipKt.b(this.firstFlag, (BasicTooltipState) target, this.secondFlag, (Modifier) parameter, (Function2) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Reached only by kind 2.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float navigationItemValue = NavigationItemKt.a;
                NavigationItemKt.e(this.firstFlag, (TextStyle) target, (NavigationItemColors) parameter, this.secondFlag, (Function2) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1 constructor: target takes the BasicTooltipState and parameter the Modifier.
     */
    public ComposableLambda2(boolean firstFlag, BasicTooltipState basicTooltipState, boolean secondFlag, Modifier modifier, Function2 function2, int changedFlags) {
        this.kind = 1;
        this.firstFlag = firstFlag;
        this.target = basicTooltipState;
        this.secondFlag = secondFlag;
        this.parameter = modifier;
        this.content = function2;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 0 constructor: target takes the fragment whose ActionButton is called, parameter the
     * Modifier and content a Function0.
     */
    public ComposableLambda2(ArenaWaitingFragment arenaWaitingFragment, Modifier modifier, boolean firstFlag, Function0 function0, boolean secondFlag, int changedFlags) {
        this.kind = 0;
        this.target = arenaWaitingFragment;
        this.parameter = modifier;
        this.firstFlag = firstFlag;
        this.content = function0;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
    }
}
