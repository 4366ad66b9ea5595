/*
 * Keeps composable lambdas as object-level values, each built once and then shared. Three are
 * lazy-list item bodies that add vertical gaps sized by the xLarge, large and xSmall spacing
 * tokens. The fourth builds a MyProfileLoggedIn screen from fixed sample data. Every callback in
 * it is a no-op, it uses a freshly remembered list state, and its nested scroll connection relies
 * only on the interface defaults, so it consumes no scroll.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.customview.feeditem.compose.sampleAchievement
import com.zenveria.seven.ui.customview.profile.StatsData
import kotlin.time.Clock
import kotlinx.collections.immutable.toPersistentList

internal object ComposableSingletonsMyProfileLoggedInScreenKt {
    /**
     * The LazyItemScope receiver lets this lambda be passed directly as item content. The Spacer
     * sets only a height, so in a vertical list it becomes an empty gap between neighbouring
     * items.
     */
    val lambda_n245423283: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(SevenSpacing.xLarge),
        )
    }

    val lambda_1131954770: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(SevenSpacing.large),
        )
    }

    val lambda_n682435558: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(SevenSpacing.xSmall),
        )
    }

    // Preview of the logged-in profile screen filled with sample data
    val lambda_2056628386: @Composable () -> Unit = {
        val feedData = FeedData.FeedDataWithContent(
            feedItems = (0..10).map {
                // The range 0..10 is inclusive, so the map yields 11 items, each pairing the same
                // feedSample with sampleAchievement. toPersistentList then turns them into the
                // immutable list that the feed data holds.
                FeedItemData(
                    feedSample,
                    sampleAchievement,
                )
            }.toPersistentList(),
            noMoreFeedItemsAvailable = false,
            countNewItems = 0,
        )
        MyProfileLoggedIn(
            modifier = Modifier.fillMaxSize(),
            state = MyProfileState.LoggedIn(
                currentUserProfile = sampleProfile,
                feedData = feedData,
                heightCm = 110,
                weightKg = 62,
                promptsCardsVisibility = PromptsCardsVisibility(
                    isFoundingMemberPromptVisible = true,
                    isRoutineBundlePromoCardVisible = true,
                    isClubPromoCardVisible = true,
                ),
                statsData = StatsData(),
                isInsiderTabEnabled = true,
                lastRefreshedAt = Clock.System.now(),
            ),
            lazyListState = rememberLazyListState(),
            nestedScrollConnection = object : NestedScrollConnection {},
            onStatsItemClicked = {
            },
            onPromptsCardClick = {
            },
            onPromotionCardActionClicked = {
            },
            onFeedItemRefresh = {},
        )
    }
}
