/*
 * Renders one row of the logged-in profile list. The enum value passed in picks which section to
 * draw, that section reads its data from ProfileTabState, and each user interaction becomes a
 * ProfileTabActions value handed to onAction. No state is kept here, so what is drawn depends only
 * on the three constructor values.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.legacy.ui.customview.profile.ProfileActionButton
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeaderCompose
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.legacy.ui.customview.profile.StatsProfileItems
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader
import com.zenveria.seven.legacy.ui.screens.profiletab.component.ConnectionErrorBanner
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * The item value chooses the branch below, while state and onAction are only read and passed on,
 * never changed here.
 */
internal class ProfileLoggedInContent(private val item: ProfileLoggedInContentListItem, private val state: ProfileTabState, private val onAction: (ProfileTabActions)->Unit): LazyListItem {


    @Composable
    override fun LazyItemScope.Content() {

        when(item) {
            // Activities header with the leaderboard shown; the first lambda asks for the activity
            // detail section, and the second wraps the value picked in the header into
            // ActivityChange.
            ProfileLoggedInContentListItem.ACTIVITIES_HEADER -> {
                ProfileTabActivitiesHeader(
                    modifier = defaultHorizontalPadding(Modifier.fillMaxWidth().padding(top = SevenSpacing.xLarge)),
                    showLeaderboard = true,
                    selectedTab = state.activityOption,
                    { onAction(ProfileTabActions.ActivityDetailSection) },
                    {onAction(ProfileTabActions.ActivityChange(it))}
                )
            }
            // Stats tiles; a tile click forwards the clicked value as StatsTileClick, and the
            // first-sync flag is passed through from state unchanged.
            ProfileLoggedInContentListItem.STATS_MODULE -> {
                StatsProfileItems(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = SevenSpacing.large),
                    state = state.statsData,
                    onTileClick = { onAction(ProfileTabActions.StatsTileClick(it)) },
                    isSyncingStatsFirstTime = state.isSyncingStatsFirstTime
                )
            }
            // Retry sends RetryUserSync, and the banner's retrying status is whatever
            // state.isRetrying reports when this item is composed.
            ProfileLoggedInContentListItem.CONNECTION_ERROR -> {
                ConnectionErrorBanner(
                    isRetrying = state.isRetrying,
                    onRetry = { onAction(ProfileTabActions.RetryUserSync) },
                    modifier = Modifier
                        .padding(horizontal = SevenSpacing.standard)
                        .padding(top = SevenSpacing.large)

                )
            }
            // Two action buttons share this row; both use weight 1f, so once the fixed small
            // spacer is placed they split the remaining width equally.
            ProfileLoggedInContentListItem.BUTTONS_ROW -> {
                //buttons
                Row(modifier = defaultHorizontalPadding(Modifier
                    .fillMaxWidth())
                    .padding(top = SevenSpacing.xSmall),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start) {

                    // Friends button, whose badge count comes from numFriendsRequest; enabled is
                    // fixed to true, so it stays clickable whatever the state holds.
                    ProfileActionButton(
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onAction(ProfileTabActions.FriendsClicked)
                        },
                        enabled = true,
                        numNotifications = state.numFriendsRequest,
                        selector = ProfileActionButtonSelector.FriendsList
                    )

                    Spacer(Modifier.width(SevenSpacing.small))

                    // Same setup as the friends button, but it shows numUnreadNotification and
                    // sends NotificationOpen.
                    ProfileActionButton(
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onAction(ProfileTabActions.NotificationOpen)
                        },
                        enabled = true,
                        numNotifications = state.numUnreadNotification,
                        selector = ProfileActionButtonSelector.Notifications
                    )
                }

            }
            // The header model is built from state.profile on each composition; the achievement
            // callback sends AchievementClick with no value, while the edit callback forwards its
            // argument inside EditProfile.
            ProfileLoggedInContentListItem.USER_INFO -> {
                ProfileHeaderCompose(
                    model = ProfileHeaderModel(
                        profile = state.profile,
                        onAchievement = {onAction(ProfileTabActions.AchievementClick)},
                        onAction = {onAction(ProfileTabActions.EditProfile(it))}),
                    modifier = defaultHorizontalPadding(Modifier))
            }
        }

    }
}
