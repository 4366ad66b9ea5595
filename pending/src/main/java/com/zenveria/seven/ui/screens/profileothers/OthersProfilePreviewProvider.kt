/*
 * Supplies sample OthersProfileState values so that Compose previews of the other-user profile
 * screen can render each state. Six states are emitted in order: an error with a message, loading,
 * a ready public profile with a filled feed and an active duel, and three private ready profiles
 * that differ only in connection status (none, blocked by, blocked).
 */
package com.zenveria.seven.ui.screens.profileothers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.feeditem.compose.sampleAchievement
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.getFeedSample
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.legacy.ui.screens.profiletab.getSampleProfile
import kotlinx.collections.immutable.toPersistentList

class OthersProfilePreviewProvider : PreviewParameterProvider<OthersProfileState> {
    override val values: Sequence<OthersProfileState> = sequenceOf(
        OthersProfileState.Error("Something went wrong"),
        OthersProfileState.Loading,
        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            otherProfileName = "",
            profile = getSampleProfile().copy(
                connectionStatus = ProfileConnectionStatus.NONE.value
            ),
            duelState = ProfileActionButtonSelector.Duel.Dueling,
            feedData = FeedData.FeedDataWithContent(
                feedItems = (0..10).map {
                    FeedItemData(
                        feedItem = getFeedSample(),
                        achievement = sampleAchievement
                    )
                }.toPersistentList(),
                hasMore = false,
                currentPage = 0
            ),
        ),
        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            otherProfileName = "",
            profile = getSampleProfile().copy(
                isPrivate = true,
                connectionStatus = ProfileConnectionStatus.NONE.value
            ),
            duelState = ProfileActionButtonSelector.Duel.Init
        ),
        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            otherProfileName = "",
            profile = getSampleProfile().copy(
                isPrivate = true,
                connectionStatus = ProfileConnectionStatus.BLOCKED_BY.value
            ),
            duelState = ProfileActionButtonSelector.Duel.Init
        ),

        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            otherProfileName = "",
            profile = getSampleProfile().copy(
                isPrivate = true,
                connectionStatus = ProfileConnectionStatus.BLOCKED.value
            ),
            duelState = ProfileActionButtonSelector.Duel.Init
        ),

    )

}
