/*
 * Packs the arguments of one composable call into an object that Compose can invoke later as a
 * (Composer, Int) function. At invoke time the kind byte picks which of five composables runs and
 * how the untyped first and second fields are cast back: trophy item, feed comment, trial info
 * text, tab indicator, or the time picker's display mode toggle. Every field is final, so each
 * invocation replays the same arguments with whatever composer it is given.
 */
package unnamed;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementsTrophiesHeaderItemKt;
import com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.TabIndicatorKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.zenveria.android.billing.SkuDurationType;

public final class ComposableLambdaAdapter implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 3 pick fixed targets, and any other value falls through
     * to the display mode toggle. It must agree with the real types stored in first and second, or
     * the casts there throw ClassCastException.
     */
    public final byte kind;
    public final int intArg;
    public final Object first;
    public final Object second;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    public ComposableLambdaAdapter(List list, int intArg, Function function, Modifier modifier, int changed, int defaultFlags, byte kind) {
        this.kind = kind;
        this.first = list;
        this.intArg = intArg;
        this.second = function;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ComposableLambdaAdapter(Object first, Object second, int intArg, Modifier modifier, int changed, int defaultFlags, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.intArg = intArg;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Always sets kind 2. The text goes into second and the SKU duration type into first, which
     * matches the casts in that branch.
     */
    public ComposableLambdaAdapter(int intArg, String text, SkuDurationType skuDurationType, Modifier modifier, int changed, int defaultFlags) {
        this.kind = (byte) 2;
        this.intArg = intArg;
        this.second = text;
        this.first = skuDurationType;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // This cast, together with the getClass call on the Integer below it, makes a wrong
        // composer or a null or non-Integer second argument fail before any branch runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                // Unlike the other branches, this one passes the caller's changed int through
                // unaltered and returns whatever invokeTrophyItem returns instead of Unit.
                return AchievementsTrophiesHeaderItemKt.invokeTrophyItem((Painter) this.first, (String) this.second, this.intArg, this.modifier, this.changed, this.defaultFlags, composer, ((Integer) changedArg).intValue());
            case 1:
                // changed | 1 sets the lowest bit before updateChangedFlags adjusts the flags, so
                // a stored 6 becomes 7. The same step repeats in each later branch.
                FeedItemKt.FeedItemSneakComment((List) this.first, this.intArg, (Function0) this.second, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                List list = FreeTrialScreenKt.benefitTitleResIds;
                FreeTrialScreenKt.TrialInfoText(this.intArg, (String) this.second, (SkuDurationType) this.first, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                TabIndicatorKt.TabIndicator((List) this.first, this.intArg, (Function1) this.second, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                TimePickerDialogDefaults instance = TimePickerDialogDefaults.INSTANCE;
                ((TimePickerDialogDefaults) this.first).DisplayModeToggle_S7Bxtbk((Function0) this.second, this.intArg, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
