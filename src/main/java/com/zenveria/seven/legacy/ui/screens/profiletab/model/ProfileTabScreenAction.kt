/*
 * Defines the closed set of actions the profile tab screen can emit, each either a payload-free
 * singleton or a value-compared data class carrying the item or identifier it targets. Because the
 * interface is sealed, an exhaustive when over it must cover every action declared here.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.model

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.StatsItem
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType

sealed interface ProfileTabScreenAction {
    data object OnLoginClick : ProfileTabScreenAction

    data object OnTryAgainClick : ProfileTabScreenAction

    data object OnCreateProfileClick : ProfileTabScreenAction

    data object OnAddActivityClick : ProfileTabScreenAction

    data class OnActionButtonClick(
        val selector: ProfileActionButtonSelector,
    ) : ProfileTabScreenAction

    data class OnStatsItemClick(
        val statsItem: StatsItem,
    ) : ProfileTabScreenAction

    /**
     * Carries a Long id, unlike the friends and profile image actions below, which identify their
     * target by String.
     */
    data class OnReactionsClick(
        val id: Long,
    ) : ProfileTabScreenAction

    /**
     * Pairs the tapped feed item with a FeedItemClickAction value, so one action covers several
     * kinds of click on the same item.
     */
    data class OnFeedItemClick(
        val item: ROFeedItem,
        val action: FeedItemClickAction,
    ) : ProfileTabScreenAction

    data class OnOptionSelected(
        val option: UserActivityOptions,
    ) : ProfileTabScreenAction

    data class OnFriendsClick(
        val profileId: String,
    ) : ProfileTabScreenAction

    data class OnProfileImageClick(
        val id: String,
    ) : ProfileTabScreenAction

    data object OnSettingsClick : ProfileTabScreenAction

    data class OnPromotionsCardClick(
        val type: PromotionCardType,
    ) : ProfileTabScreenAction

    /**
     * Takes the same PromotionCardType payload as the card click above, yet the two remain
     * distinct actions because they are different classes.
     */
    data class OnDismissPromotionsClick(
        val type: PromotionCardType,
    ) : ProfileTabScreenAction

    data object OnPullToRefresh : ProfileTabScreenAction
}
