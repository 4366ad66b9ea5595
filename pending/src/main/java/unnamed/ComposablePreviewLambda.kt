/*
 * Wraps one Byte code in a function object usable wherever a `@Composable () -> Unit` is accepted,
 * such as a content slot. When invoked, it widens the code to Int and renders exactly one
 * composable from a fixed table, each with hard-coded arguments and empty callbacks, so no events
 * or data leave the class. The code is fixed at construction, so every invocation of an instance
 * renders the same branch.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Loop
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.google.accompanist.pager.rememberPagerState
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.ui.customview.arena.LobbyButton
import com.zenveria.seven.legacy.ui.customview.plan.OpenPlanCard
import com.zenveria.seven.legacy.ui.customview.plan.PagerTabBar
import com.zenveria.seven.legacy.ui.customview.plan.PlanCard
import com.zenveria.seven.ui.customview.profile.InviteFriendsView
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.JoinSevenClubButton
import com.zenveria.seven.ui.screens.freetrial.FreeTrialScreen
import com.zenveria.seven.ui.screens.freetrial.PaywallType
import com.zenveria.seven.ui.screens.freetrial.sampleFreeTrialData
import com.zenveria.seven.ui.screens.instructordetails.InstructorDetailsScreen
import com.zenveria.seven.ui.screens.instructordetails.instructor
import com.zenveria.seven.legacy.ui.screens.instructordetails.component.InstructorHeader
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.JoinSevenClubDialog
import com.zenveria.seven.ui.compose.theme.sevenColorScheme

/**
 * Shared composable content pieces; [kind] selects which one is rendered.
 */
class ComposablePreviewLambda(
    val kind: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Byte widens to Int before matching, so the input range is -128..127; codes 0 to 28 have
        // explicit branches, while anything else, for example 29, 127 or -1, falls through to the
        // else icon.
        when (kind.toInt()) {
            // The state is built inline with loading, error and paywall all false, one page and
            // tab 0, so the screen shows its loaded content; onAction ignores every action.
            0 -> InstructorDetailsScreen(
                state = InstructorsDetailUiState(
                    instructor = instructor,
                    topBarImageRes = R.drawable.icon_workout_bootcamp,
                    ctaLabelRes = R.string.get_started,
                    isLoading = false,
                    selectedTab = 0,
                    pageCount = 1,
                    isError = false,
                    showPaywall = false
                ),
                onAction = {}
            )

            // exitUntilCollapsedScrollBehavior is itself composable and remembers its state, so
            // that state belongs to this branch's place in the composition.
            1 -> InstructorHeader(
                instructor = instructor,
                isAnimationPlaying = false,
                isSelected = false,
                onHeaderClick = {},
                onReaction = {},
                scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
            )

            // The avatar is passed as the fixed string "sevetar_6", and the view fills whatever
            // space the caller gives it.
            2 -> UserAvatar(
                modifier = Modifier.fillMaxSize(),
                avatar = "sevetar_6"
            )

            3 -> InviteFriendsView(
                onTap = {}
            )

            4 -> JoinSevenClubButton(
                onActivatePlan = {}
            )

            5 -> JoinSevenClubDialog(
                onClose = {},
                onOpenPaywall = {}
            )

            // Codes 6 and 7 differ only in count: 6 keeps LobbyButton's default, and 7 passes 42.
            6 -> LobbyButton()

            7 -> LobbyButton(
                count = 42
            )

            // The text is limited to one line and ends with an ellipsis when the localized string
            // is too long.
            8 -> Text(
                text = stringResource(R.string.notifications),
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Codes 9 and 15 draw the same auto-mirrored back arrow, because Icons.Default refers
            // to the Filled set. Code 9 uses a literal description, while 15 resolves it from
            // resources.
            9 -> Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Localized description",
            )

            // This branch appears in subscribe mode with shared sample data and spans the full
            // width but not the full height.
            10 -> FreeTrialScreen(
                modifier = Modifier.fillMaxWidth(),
                freeTrialData = sampleFreeTrialData,
                appearWith = PaywallType.SUBSCRIBE,
                onSubscribeClicked = {}
            )

            // Codes 11 to 13 differ only in the plan type passed.
            11 -> OpenPlanCard(
                roPlanType = ROPlanType.GetFit
            )

            12 -> OpenPlanCard(
                roPlanType = ROPlanType.LoseWeight
            )

            13 -> OpenPlanCard(
                roPlanType = ROPlanType.GetStrong
            )

            // Renders nothing.
            14 -> {}

            15 -> Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = stringResource(R.string.action_back),
            )

            // The tint comes from sevenColorScheme directly, unlike codes 26 and 28, which read
            // the ambient MaterialTheme.colorScheme.
            16 -> Icon(
                painter = painterResource(R.drawable.more_menu),
                contentDescription = "Menu",
                tint = sevenColorScheme.primary
            )

            17 -> Text(
                text = stringResource(R.string.unfriend)
            )

            18 -> Icon(
                painter = painterResource(R.drawable.ic_unfriend),
                contentDescription = "unfriend icon",
            )

            19 -> Text(
                text = stringResource(R.string.action_report)
            )

            20 -> Icon(
                painter = painterResource(R.drawable.ic_report),
                contentDescription = "unfriend icon",
            )

            // rememberPagerState keeps the selected page across recompositions of this branch, and
            // the two fixed titles give the bar two tabs.
            21 -> PagerTabBar(
                titles = listOf("page 1", "page 2"),
                pagerState = rememberPagerState()
            )

            // Among codes 22 to 24, only this card is marked current; 23 and 24 pass false.
            22 -> PlanCard(
                roPlanType = ROPlanType.GetFit,
                isCurrent = true
            )

            23 -> PlanCard(
                roPlanType = ROPlanType.LoseWeight,
                isCurrent = false
            )

            24 -> PlanCard(
                roPlanType = ROPlanType.GetStrong,
                isCurrent = false
            )

            25 -> Text(
                text = stringResource(R.string.are_you_sure_reset_plan)
            )

            26 -> Icon(
                imageVector = Icons.Filled.Tune,
                contentDescription = stringResource(R.string.settings),
                tint = MaterialTheme.colorScheme.onPrimary
            )

            27 -> Text(
                text = stringResource(R.string.remove_this_workout_from_schedule)
            )

            // This is the last explicit code; every code from 29 upward and every negative code
            // reaches the else branch, which shows a loop icon labelled from R.string.circuit.
            28 -> Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = "more",
                tint = MaterialTheme.colorScheme.primary
            )

            else -> Icon(
                imageVector = Icons.Filled.Loop,
                contentDescription = stringResource(R.string.circuit),
            )
        }
    }
}
