/*
 * Handles a promotion card click by using the card type's ordinal to index a mapping table. Table
 * values 1 and 2 first send a referrals-screen event with the workout-root referrer, while 3 sends
 * nothing. Both paths then emit a navigate-to-prompt effect for the card.
 */
package unnamed

import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.`ProfileTabViewModel$onPromptsCardClicked$1$WhenMappings`
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.ui.viewmodels.Referrer

class PromotionCardClickSuspendLambda(
    val cardType: PromotionCardType,
    val viewModel: ProfileTabViewModel,
) {
    suspend operator fun invoke() {
        // Branch index taken from the generated mapping of card types.
        when (`ProfileTabViewModel$onPromptsCardClicked$1$WhenMappings`.`$EnumSwitchMapping$0`[cardType.ordinal]) {
            1,
            2,
            -> {
                viewModel.analyticsController.sendEvent(
                    ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT)
                )
            }
            3 -> Unit
            else -> {
                // Any other table value lands here, and the return keeps the effect from being
                // emitted if this call comes back.
                ThrowHelpers.noWhenBranchMatched()
                return
            }
        }
        // Emitting on a shared flow may suspend, which is why invoke is a suspending function.
        viewModel.mutableEffects.emit(
            ProfileEffect.NavigateToPrompt(cardType)
        )
    }
}
