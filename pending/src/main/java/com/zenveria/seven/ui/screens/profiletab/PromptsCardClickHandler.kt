/*
 * Handles a promotion card tap by sending a referrals-screen analytics event for the two referral
 * card types, then emitting a navigation effect for the tapped card.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.ui.viewmodels.Referrer

internal suspend fun promptsCardClickHandler(model: ProfileTabViewModel, promotionType: PromotionCardType) {
    when (promotionType) {
        PromotionCardType.INVITE_YOUR_FRIEND,
        PromotionCardType.ONE_MONTH_GUEST_PASS ->
            model.analyticsController.sendEvent(
                ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT),
            )
        // This card type sends no analytics event but still navigates below.
        PromotionCardType.ACTIVITY_MOVED ->
            Unit
    }
    // Runs for every card type, after any analytics call.
    model.effects.emit(ProfileEffect.NavigateToPrompt(promotionType))
}
