/*
 * One Function2 that runs one of fourteen composable calls, chosen by the byte id given at
 * construction. invoke casts its two arguments to a Composer and an Integer, then switches on the
 * id. Each case passes the composer and the stored changed flags to its target, then returns Unit;
 * the stored flags are first ORed with 1 and run through updateChangedFlags. Case 3 is the one
 * exception and returns whatever its target returns.
 */
package unnamed;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenveria.seven.legacy.ui.adapter.recycler.item.UnlockAllWorkoutsItemKt;
import com.zenveria.seven.legacy.ui.compose.components.SevenButtonKt;
import com.zenveria.seven.legacy.ui.compose.components.WorkoutCardKt;
import com.zenveria.seven.legacy.ui.customview.profile.StatsProfileItemsKt;
import com.zenveria.seven.legacy.ui.customview.prompts.PromptBillingIssueDialogViewKt;
import com.zenveria.seven.legacy.ui.customview.prompts.PromptsAnnualOfferViewKt;
import com.zenveria.seven.legacy.ui.customview.prompts.PromptsBillingIssueSnackbarKt;
import com.zenveria.seven.legacy.ui.fragment.rateSeven.RateSevenScreenKt;
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.RedeemScreenKt;
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewComposableLambda implements Function2 {
    /**
     * Changed bits from the caller; every case except 3 ORs in bit 1 before passing them on, and
     * case 3 passes them raw.
     */
    public final int $changed;
    /**
     * Selects the switch case: values 0 to 12 match a case of their own, and any other value,
     * negative ones included, runs the default.
     */
    public final byte $id;

    public PreviewComposableLambda(int i, byte b) {
        this.$id = b;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$id;
        Composer composer = (Composer) obj;
        // Only case 3 uses this integer, but the cast runs for every id, so the second argument
        // must always be an Integer.
        int intValue = ((Integer) obj2).intValue();
        switch (b) {
            case 0:
                PromptBillingIssueDialogViewKt.MyDialogUIPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                PromptsAnnualOfferViewKt.DefaultPromptsAnnualOfferPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                PromptsBillingIssueSnackbarKt.DefaultPromptsBillingIssuePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 3:
                // Receives the raw changed value, the composer and the invoked integer, and its
                // result is returned in place of Unit.
                return RateSevenScreenKt.rerenderRateSevenPreview(this.$changed, composer, intValue);
            case 4:
                RedeemScreenKt.RedeemScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 5:
                ReportDrawnKt.ReportDrawn(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 6:
                SevenButtonKt.SevenButton_Previews(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 7:
                StatsProfileItemsKt.StatsProfileItemsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 8:
                UnlockAllWorkoutsItemKt.DefaultPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 9:
                WhatsNewScreenKt.WhatsNewScreen_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 10:
                WhatsNewScreenKt.ProgressStepper_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 11:
                WorkoutCardKt.WorkoutCard_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 12:
                WorkoutTabScreenKt.PastSeparator(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            // Reached by every id outside 0 to 12.
            default:
                WorkoutTabScreenKt.UpcomingSeparator(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
