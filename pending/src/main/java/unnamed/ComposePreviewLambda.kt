/*
 * Renders one of a fixed set of Compose previews, chosen by a byte code and packed into one class
 * that can be passed wherever a function of a Composer and an Int is expected. A caller builds the
 * class with a variant, then invokes it with a Composer and the changed flags. invoke casts the
 * content lambda to that same function shape and forwards both values, so the chosen preview
 * composes inside the caller's composition. Each preview builds fixed sample data and no-op
 * callbacks for one UI component, and the previews share no state beyond the variant.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.model.plans.Week
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.legacy.ui.customview.plan.PlanWeekCalendar
import com.zenveria.seven.legacy.ui.customview.profile.ProfileActionButton
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatar
import com.zenveria.seven.legacy.ui.customview.profile.ProfileCustomWorkouts
import com.zenveria.seven.legacy.ui.customview.profile.ProfileDuels
import com.zenveria.seven.ui.customview.profile.ProfilePrivateContent
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.customview.prompts.PromotionCard
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.fragment.rateSeven.rateSevenPreview
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.RedeemScreen
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedOutUiState
import com.zenveria.seven.legacy.ui.screens.profiletab.myProfileLogoutHeader
import com.zenveria.seven.legacy.ui.screens.profiletab.profileLoggedOutContent
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiState
import com.zenveria.seven.legacy.ui.screens.quick_starter.quickStarterScreenContent
import com.zenveria.seven.legacy.ui.screens.workouttab.component.QuickStarterCard
import com.zenveria.seven.ui.theme.SevenSpacing

class ComposePreviewLambda(@JvmField val variant: Byte) : Function2<Composer, Int, Unit> {

    /**
     * Passes composer and changed straight through without changing either, so the preview runs in
     * the caller's Composer rather than a composition of its own.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a function of the composer and the changed flags
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    /**
     * Set up when the instance is built and reads variant each time it runs. Codes 0 to 28 pick a
     * named preview, and every other byte falls through to SevenButtonPreview. Because
     * variant.toInt() keeps the sign, negative bytes fall through as well. For example, variant 26
     * renders redeemScreenPreview, while 29 or -1 renders the button column.
     */
    private val content: @Composable () -> Unit = {
        when (variant.toInt()) {
            0 -> Preview_PlayPause()
            1 -> Preview_Remove()
            2 -> Preview_RestDayView()
            3 -> Preview_PlannedWorkoutDays()
            4 -> Preview_Blocked()
            5 -> Preview_Unblock()
            6 -> Preview_AddFriend()
            7 -> Preview_Duel()
            8 -> Preview_Duel_Lost()
            9 -> Preview_Duel_Won()
            10 -> Preview_NotificationWithActivities()
            11 -> Preview_NotificationWithNoActivities()
            12 -> Preview_Avatar()
            13 -> Preview_CustomWorkouts()
            14 -> Preview_Duels()
            15 -> Preview_ProfileLoggedOutContent()
            16 -> Preview_ProfileLoggedOutContent_Tablet()
            17 -> Preview_MyProfileLogOutHeader()
            18 -> Preview_MyProfileLogOutHeader_Tablet()
            19 -> Preview_MyProfilePrivateHeader()
            20 -> Preview_InviteYourFriends()
            21 -> Preview_QuickStarterCard()
            22 -> Preview_QuickStarterCard_Shuffle()
            23 -> Preview_ExploreCustomWorkoutTabContent()
            // The numbering follows this table, not the order of the functions below: 24 and 25
            // name functions that are declared further down than the one for 26.
            24 -> Preview_RateSevenAndroid()
            25 -> Preview_YoutubeBackground()
            26 -> redeemScreenPreview()
            27 -> VoiceOverSettingsPreview()
            28 -> backIconPreview()
            else -> SevenButtonPreview()
        }
    }

    @Composable
    private fun Preview_PlayPause() {
        // Positional arguments: the whistle painter comes first, then the content description read
        // from the voice_over string resource.
        Icon(
            painterResource(R.drawable.icon_workout_details_whistle),
            stringResource(R.string.voice_over)
        )
    }

    @Composable
    private fun Preview_Remove() {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = stringResource(R.string.remove)
        )
    }

    @Composable
    private fun Preview_RestDayView() {
        // Fills the full width with 24 dp above and below. The content description is a fixed
        // English literal rather than a string resource.
        Image(
            painter = painterResource(id = R.drawable.rest_day_art),
            contentDescription = "rest day art",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp)
        )
    }

    @Composable
    private fun Preview_PlannedWorkoutDays() {
        // Builds one entry for each day in Week.weekDaysFromMonday. Tuesday is Done, and every
        // other day is NotDone with EVALUATION_OK and settings marked ready to be started. Each
        // entry gets its own RealmWorkout instance.
        val stateMap = Week.weekDaysFromMonday.associateWith { weekDay ->
            when (weekDay) {
                WeekDay.Tuesday -> {
                    WorkoutDay.WorkoutPlanned(
                        state = WorkoutDay.WorkoutState.Done(workout = RealmWorkout())
                    )
                }

                else -> {
                    // canChangeWorkout is false and availableEquipments is empty, so every NotDone
                    // day carries identical settings apart from its distinct RealmWorkout.
                    WorkoutDay.WorkoutPlanned(
                        state = WorkoutDay.WorkoutState.NotDone(
                            workout = RealmWorkout(),
                            evaluationResult = WorkoutStartHandler.EvaluationResult.EVALUATION_OK,
                            workoutSettings = PlanTabViewModel.WorkoutSettings(
                                workoutConfig = WSConfig(),
                                hasFineControl = false,
                                isReadyToBeStarted = true,
                                availableEquipments = emptyList()
                            ),
                            canChangeWorkout = false,
                        )
                    )
                }
            }
        }

        // today is Tuesday, the one Done day, while selectedDay is Thursday, so the calendar gets
        // a today and a selection that differ. Day clicks do nothing.
        PlanWeekCalendar(
            workoutStateMap = stateMap,
            today = WeekDay.Tuesday,
            selectedDay = WeekDay.Thursday,
            onWeekDayClicked = {
            })
    }

    @Composable
    private fun Preview_Blocked() {
        // The unnamed 120 fills the fourth parameter slot after showArrow. Kotlin accepts it only
        // because the named arguments before it sit in their own positions. This preview draws the
        // FriendsList selector.
        ProfileActionButton(
            modifier = Modifier.fillMaxWidth(),
            clickListener = { },
            showArrow = true,
            120,
            actionButtonSelector = ProfileActionButtonSelector.FriendsList
        )
    }

    @Composable
    private fun Preview_Unblock() {
        // Same arguments as the previous preview except the selector, which is Notifications here.
        ProfileActionButton(
            modifier = Modifier.fillMaxWidth(),
            clickListener = { },
            showArrow = true,
            120,
            actionButtonSelector = ProfileActionButtonSelector.Notifications
        )
    }

    @Composable
    private fun Preview_AddFriend() {
        // Uses the AddFriend.Init selector with the fourth argument 120.
        ProfileActionButton(
            modifier = Modifier.fillMaxWidth(),
            clickListener = { },
            showArrow = true,
            120,
            actionButtonSelector = ProfileActionButtonSelector.AddFriend.Init
        )
    }

    @Composable
    private fun Preview_Duel() {
        // Uses the Duel.Init selector with the fourth argument 1.
        ProfileActionButton(
            modifier = Modifier.fillMaxWidth(),
            clickListener = { },
            showArrow = true,
            1,
            actionButtonSelector = ProfileActionButtonSelector.Duel.Init
        )
    }

    @Composable
    private fun Preview_Duel_Lost() {
        // Draws the Blocked selector with the fourth argument 12.
        ProfileActionButton(
            modifier = Modifier.fillMaxWidth(),
            clickListener = { },
            showArrow = true,
            12,
            actionButtonSelector = ProfileActionButtonSelector.Blocked
        )
    }

    @Composable
    private fun Preview_Duel_Won() {
        // Draws the Unblock selector with the fourth argument 99.
        ProfileActionButton(
            modifier = Modifier.fillMaxWidth(),
            clickListener = { },
            showArrow = true,
            99,
            actionButtonSelector = ProfileActionButtonSelector.Unblock
        )
    }

    @Composable
    private fun Preview_NotificationWithActivities() {
        // Differs from the next preview only in hasActivityFeed. Together the two show the header
        // with and without a feed, both with ME_AND_FRIENDS selected.
        ProfileTabActivitiesHeader(
            modifier = Modifier.fillMaxWidth(),
            hasActivityFeed = true,
            currentSelection = UserActivityOptions.ME_AND_FRIENDS,
            explanationDialogView = { },
            clickListener = {}
        )
    }

    @Composable
    private fun Preview_NotificationWithNoActivities() {
        ProfileTabActivitiesHeader(
            modifier = Modifier.fillMaxWidth(),
            hasActivityFeed = false,
            currentSelection = UserActivityOptions.ME_AND_FRIENDS,
            explanationDialogView = { },
            clickListener = {}
        )
    }

    @Composable
    private fun Preview_Avatar() {
        // size(72.dp) fixes both width and height. avatarName is a plain string key passed through
        // to ProfileAvatar.
        ProfileAvatar(
            modifier = Modifier.size(72.dp),
            avatarName = "sevatar_1",
            friendActiveInLastMonth = true
        )
    }

    @Composable
    private fun Preview_CustomWorkouts() {
        // Two of three custom workouts are marked successful, and the import slot is an empty
        // composable.
        ProfileCustomWorkouts(
            modifier = Modifier.fillMaxWidth(),
            successfulCustomWorkoutsCount = 2,
            totalCustomWorkouts = 3,
            importCustomWorkoutsComposable = { }
        )
    }

    @Composable
    private fun Preview_Duels() {
        // An empty duel list and empty button slots show the component with no duels.
        ProfileDuels(
            modifier = Modifier.fillMaxWidth(),
            duels = emptyList(),
            duelRequiredButtonView = { },
            duelAcquiredButtonView = { }
        )
    }

    @Composable
    private fun Preview_ProfileLoggedOutContent() {
        profileLoggedOutContent(
            uiState = ProfileLoggedOutUiState(),
            onLoginClick = { },
            onCreateAccountClick = { }
        )
    }

    @Composable
    private fun Preview_ProfileLoggedOutContent_Tablet() {
        // Differs from the plain logged-out preview only by the Surface wrapper, which supplies a
        // background and content color. Nothing here sets a tablet size.
        Surface {
            profileLoggedOutContent(
                uiState = ProfileLoggedOutUiState(),
                onLoginClick = { },
                onCreateAccountClick = { }
            )
        }
    }

    @Composable
    private fun Preview_MyProfileLogOutHeader() {
        myProfileLogoutHeader(
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun Preview_MyProfileLogOutHeader_Tablet() {
        // Same header as the previous preview, wrapped in a Surface.
        Surface {
            myProfileLogoutHeader(
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    @Composable
    private fun Preview_MyProfilePrivateHeader() {
        // Shows the private-profile content for a sample first name.
        ProfilePrivateContent(
            modifier = Modifier.fillMaxWidth(),
            firstName = "Sam"
        )
    }

    @Composable
    private fun Preview_InviteYourFriends() {
        // Title and subtitle are fixed English literals, and both close and launch do nothing.
        PromotionCard(
            modifier = Modifier.fillMaxWidth(),
            title = "Invite Your Friends",
            subtitle = "Get a free exercise for each invite!",
            promotionCardType = PromotionCardType.INVITE_YOUR_FRIEND,
            onClose = {},
            onLaunch = {}
        )
    }

    @Composable
    private fun Preview_QuickStarterCard() {
        QuickStarterCard(
            onClick = { },
            onLongPress = { }
        )
    }

    @Composable
    private fun Preview_QuickStarterCard_Shuffle() {
        // The null contentDescription marks the icon as decorative. Only the shuffle icon is
        // drawn, not a card.
        Icon(
            painter = painterResource(id = R.drawable.icon_shuffle),
            contentDescription = null
        )
    }

    @Composable
    private fun Preview_ExploreCustomWorkoutTabContent() {
        // Supplies an empty exercise list and an action handler that ignores every action.
        quickStarterScreenContent(
            uiState = QuickStarterUiState(allExerciseModels = listOf()),
            action = {}
        )
    }

    @Composable
    private fun redeemScreenPreview() {
        // isLoading and isCodeVerified are both true, so the screen is shown in that combined
        // state. The three listeners do nothing.
        RedeemScreen(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            giftCode = "GIFTCODE1235678",
            isLoading = true,
            isCodeVerified = true,
            resendGiftListener = {

            },
            goToOnboardingListener = {

            },
            dismissListener = {

            }
        )
    }

    @Composable
    private fun VoiceOverSettingsPreview() {
        // Only the instructor_gender label text is drawn.
        Text(
            text = stringResource(id = R.string.instructor_gender)
        )
    }

    @Composable
    private fun backIconPreview() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.action_back)
        )
    }

    @Composable
    private fun Preview_YoutubeBackground() {
    }

    @Composable
    private fun SevenButtonPreview() {
        // Stacks the buttons with SevenSpacing.standard between them and aligns them to the start
        // edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.standard),
            horizontalAlignment = Alignment.Start
        ) {
            // Button built from the title parameter alone.
            SevenButton(
                title = "Regular Button",
                onClick = { }
            )

            // Content-slot form: the trailing lambda supplies an icon and a label laid out side by
            // side in a Row.
            SevenButton(
                onClick = {}
            ) {
                Row {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.cancel)
                    )

                    Text(text = "Button with icon")
                }
            }
        }
    }

    @Composable
    private fun Preview_RateSevenAndroid() {
        // Delegates to rateSevenPreview and adds nothing around it.
        rateSevenPreview()
    }

}
