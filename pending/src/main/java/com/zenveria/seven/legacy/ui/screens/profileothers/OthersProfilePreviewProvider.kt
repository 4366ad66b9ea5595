/*
 * Supplies Compose previews of the screen showing another user's profile. The preview tooling
 * reads values, which hands back a fixed sequence of OthersProfileState objects. The ready states
 * each call getSampleProfile anew and then use copy to change only privacy and connection status.
 * Apart from those two fields, every ready preview shows the same sample profile. Only the first
 * ready state carries feed data. The private ones pass no feed argument and show the Init duel
 * state rather than Dueling.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.sampleAchievement
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.getFeedSample
import com.zenveria.seven.legacy.ui.screens.profiletab.getSampleProfile
import com.zenveria.seven.ui.screens.profiletab.FeedData
import kotlinx.collections.immutable.toPersistentList

/**
 * Supplies one preview per screen state: error, loading, a ready profile with a feed, and three
 * private profiles with different connection statuses.
 */
class OthersProfilePreviewProvider : PreviewParameterProvider<OthersProfileState> {
    /**
     * This getter has no backing field, so each read goes to states, which the constructor has
     * already built by the time any caller can reach this.
     */
    override val values: Sequence<OthersProfileState>
        get() = states

    /**
     * The values getter returns this same sequence on every call.
     */
    private val states = sequenceOf(
        OthersProfileState.Error("Something went wrong"),
        OthersProfileState.Loading,
        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            currentUserId = "",
            profile = getSampleProfile().copy(connectionStatus = ProfileConnectionStatus.NONE.value),
            duelState = ProfileActionButtonSelector.Duel.Dueling,
            feedData = FeedData.FeedDataWithContent(
                items = (0..10).map {
                    // The range 0..10 is inclusive, so it makes eleven items, not ten. Each item
                    // gets its own getFeedSample call but shares the same sampleAchievement.
                    FeedItemData(
                        feed = getFeedSample(),
                        achievement = sampleAchievement
                    )
                }.toPersistentList(),
                false,
                0,
                0
            )
        ),
        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            currentUserId = "",
            profile = getSampleProfile().copy(
                isPrivate = true,
                connectionStatus = ProfileConnectionStatus.NONE.value
            ),
            duelState = ProfileActionButtonSelector.Duel.Init
        ),
        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            currentUserId = "",
            profile = getSampleProfile().copy(
                isPrivate = true,
                connectionStatus = ProfileConnectionStatus.BLOCKED_BY.value
            ),
            duelState = ProfileActionButtonSelector.Duel.Init
        ),
        OthersProfileState.Ready(
            otherProfileId = getSampleProfile().id ?: "",
            currentUserId = "",
            profile = getSampleProfile().copy(
                isPrivate = true,
                connectionStatus = ProfileConnectionStatus.BLOCKED.value
            ),
            duelState = ProfileActionButtonSelector.Duel.Init
        )
    )
}
