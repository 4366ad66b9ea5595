/*
 * Shows a screen that compares the user's achievements with a friend's, driven by a view model's
 * state flow and its one-shot effects. The screen collects the view state with lifecycle awareness
 * and hands it to a stateless content composable, which sends every user action back through the
 * view model's handleAction. A share effect is turned into a system chooser intent built from the
 * achievement's title, description and icon. The content shows a dialog whenever the state holds
 * selected achievement data, and it places a loading indicator, error text and a lazy list of
 * headers and comparison rows in one centered box.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenTopAppBar
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementCardItem
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementCategoryHeaderItem
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementCompareItem
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementsTrophiesHeaderItem
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.CompareAchievementsData
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsAction
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsEffect
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsState
import com.zenveria.seven.util.ShareUtils
import com.zenveria.seven.ui.theme.PreviewContainer
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
internal fun FriendsCompareAchievementsScreen(
    model: FriendsCompareAchievementsViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates arriving in the
    // background are only picked up when the screen is visible again.
    val state by model.viewState.collectAsStateWithLifecycle()
    // LocalActivity.current is nullable, so every later use of context goes through a safe call or
    // a let block.
    val context = LocalActivity.current

    // Only the ShareAchievement effect exists in this when, so each effect that reaches this
    // handler starts a share flow.
    SingleEventEffect(sideEffect = model.effect) { effect ->
        when (effect) {
            is FriendsCompareAchievementsEffect.ShareAchievement -> {
                val title = effect.data.title
                val description = effect.data.description
                val image = effect.data.achievementIconRes
                // Without an activity the share text falls back to an empty string instead of
                // failing.
                val text = context?.getString(R.string.achievement_unlocked) ?: ""

                // The drawable is resolved from the achievement's icon resource only when an
                // activity is present, otherwise null is passed; the trailing literal arguments
                // are forwarded unchanged.
                val shareIntent = ShareUtils.getAchievementShareIntent(
                    context,
                    title,
                    description,
                    context?.let { ContextCompat.getDrawable(it, image) },
                    text,
                    false,
                    false,
                    -1,
                )

                // The chooser lets the user pick a target app each time; with no activity nothing
                // is started and the effect is dropped.
                context?.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)))
            }
        }
    }

    // Passing the method reference keeps the content free of view model access, so it can be
    // called with any state and callback.
    FriendsCompareAchievementsContent(
        state = state,
        onAction = model::handleAction,
    )
}


@Composable
private fun FriendsCompareAchievementsContent(
    state: FriendsCompareAchievementsState,
    onAction: (FriendsCompareAchievementsAction) -> Unit,
) {

    // With enterAlways the top bar collapses as the list scrolls up and comes back on any downward
    // scroll; it is linked to the list through the nestedScroll modifier below.
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The dialog exists only while the state carries selected data, and dismissing it or tapping
    // share is reported as an action rather than handled locally.
    state.selectedAchievementDialogData?.let { data ->
        Dialog(
            onDismissRequest = { onAction(FriendsCompareAchievementsAction.OnDismissDialogRequest) },
            content = {
                AchievementCardItem(
                    data = data,
                    onShareClick = {
                        onAction(FriendsCompareAchievementsAction.OnShareAchievementClick(data))
                    },
                )
            },
        )
    }

    Scaffold(
        topBar = {
            SevenTopAppBar(
                title = R.string.compare_achievements,
                hasNavigation = true,
                scrollBehavior = topAppBarScrollBehavior,
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Loading, error and list are not mutually exclusive, so the indicator and text can
            // appear together with list rows in the same centered box.
            if (state.isLoading) {
                CircularProgressIndicator()
            }

            if (state.isError()) {
                Text(
                    text = stringResource(R.string.error_server),
                    fontWeight = FontWeight.Medium,
                )
            }

            // The scaffold padding goes into contentPadding so the first items start below the top
            // bar but can still scroll beneath it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
                contentPadding = padding,
                verticalArrangement = Arrangement.spacedBy(SevenSpacing.standard),
            ) {
                // Keys must be unique across all three item types, because a duplicate id makes
                // LazyColumn throw; contentType lets Compose reuse item compositions only between
                // items of the same subtype.
                items(
                    items = state.achievementsData,
                    key = { item -> item.id },
                    contentType = { item ->
                        when (item) {
                            is CompareAchievementsData.AchievementsTrophiesHeader -> "type_trophies_header"
                            is CompareAchievementsData.AchievementCategoryHeader -> "type_category_header"
                            is CompareAchievementsData.AchievementCompare -> "type_achievement_compare"
                        }
                    },
                ) { itemData ->
                    when (itemData) {
                        is CompareAchievementsData.AchievementsTrophiesHeader -> {
                            AchievementsTrophiesHeaderItem(
                                firstProgress = itemData.myProgress,
                                secondProgress = itemData.othersProgress,
                                secondPersonName = itemData.othersName,
                            )
                        }

                        is CompareAchievementsData.AchievementCategoryHeader -> {
                            // The extra top padding adds space above each category on top of the
                            // list's standard spacing, separating it from the rows before it.
                            AchievementCategoryHeaderItem(
                                title = itemData.categoryName,
                                total = itemData.totalCategoryAchievements,
                                leftValue = itemData.myCompletedAchievements,
                                rightValue = itemData.othersCompletedAchievements,
                                modifier = Modifier
                                    .padding(horizontal = SevenSpacing.standard)
                                    .padding(top = 54.dp),
                            )
                        }

                        is CompareAchievementsData.AchievementCompare -> {
                            // The callback's boolean picks the side: true sends
                            // OnMyAchievementClick and false sends OnFriendAchievementClick, both
                            // with the same item.
                            AchievementCompareItem(
                                title = itemData.achievementName,
                                iconRes = itemData.achievementNormalIconRes,
                                leftUnlocked = itemData.meUnlocked,
                                rightUnlocked = itemData.friendUnlocked,
                                modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                                onClick = { isMine ->
                                    if (isMine) {
                                        onAction(FriendsCompareAchievementsAction.OnMyAchievementClick(itemData))
                                    } else {
                                        onAction(FriendsCompareAchievementsAction.OnFriendAchievementClick(itemData))
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * PreviewLightDark renders each preview in both a light and a dark configuration.
 */
@Composable
@PreviewLightDark
private fun FriendsCompareAchievementsPreview() {
    PreviewContainer {
    }
}

@Composable
@PreviewLightDark
private fun FriendsCompareAchievementsLoadingPreview() {
    PreviewContainer {
    }
}

@Composable
@PreviewLightDark
private fun FriendsCompareAchievementsErrorPreview() {
    PreviewContainer {
    }
}
