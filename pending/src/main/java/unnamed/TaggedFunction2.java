/*
 * Wraps a one-argument block as a two-argument function, with the kind byte choosing how the pair
 * of arguments becomes the block's input. Kind 0 computes a grid item span, 1 renders a text
 * button, 2 builds a time of day, 3 builds a feed item click action, and any other kind forwards
 * the first argument alone. Kinds 2, 3 and the default call the block once and return Unit, while
 * kind 1 only hands the block to the button's click handler.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction;
import com.zenveria.seven.legacy.ui.screens.plansettings.ComposableSingletons$PlanSettingsFragmentKt;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaggedFunction2 implements Function2 {
    public final Function1 block;
    public final byte kind;

    public TaggedFunction2(Function1 function1, byte b) {
        this.kind = b;
        this.block = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                LazyGridItemSpanScope lazyGridItemSpanScope = (LazyGridItemSpanScope) obj;
                ((Number) obj2).intValue();
                // The second number is unboxed and dropped, so the span depends only on the scope.
                return (GridItemSpan) this.block.invoke(lazyGridItemSpanScope);
            case 1:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits of the flags decide whether to run: flags 2 give false and 0,
                // while flags 3 give true and 1. When execution is skipped, the group is closed
                // with skipToGroupEnd.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1546716129, intValue, -1, "com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment.PlanSettingsReady.<anonymous> (PlanSettingsFragment.kt:297)");
                    }
                    boolean changed = composer.changed(this.block);
                    Object rememberedValue = composer.rememberedValue();
                    // The click lambda is rebuilt only when the block has changed or nothing is
                    // remembered yet, so the button keeps a stable handler across recompositions.
                    if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new ProfileTabClickLambda(this.block, (byte) 14);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons$PlanSettingsFragmentKt.INSTANCE.getLambda$_655142204$app(), composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                PlanSettingsFragment.Companion companion = PlanSettingsFragment.Companion;
                // The tap sound plays before the block runs, and the two numbers are passed to
                // TimeOfDay in argument order.
                SoundManager.Companion.getInstance().playTapSound();
                this.block.invoke(new TimeOfDay(((Number) obj).intValue(), ((Number) obj2).intValue()));
                return Unit.INSTANCE;
            case 3:
                ROFeedItem rOFeedItem = (ROFeedItem) obj;
                FeedItemClickAction feedItemClickAction = (FeedItemClickAction) obj2;
                this.block.invoke(new ProfileTabScreenAction.OnFeedItemClick(rOFeedItem, feedItemClickAction));
                return Unit.INSTANCE;
            default:
                Unit unit = (Unit) obj2;
                this.block.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
