/*
 * Routes clicks from many unrelated screens through one View.OnClickListener class. Each instance
 * holds a target, a payload and a byte kind. onClick switches on kind, casts target and payload to
 * the types that branch expects, and hands them to a listener, view model, adapter callback or
 * dialog. Several branches play the tap sound before forwarding. Instances hold no mutable state,
 * so one listener can handle repeated clicks.
 */
package unnamed

import android.content.Context
import android.view.View

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.objects.LeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.plans.DayStatus
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileClickListener
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutOneOnOneActiveHorizontalScrollItem
import com.zenveria.seven.ui.customview.arena.ArenaCardView
import com.zenveria.seven.legacy.ui.customview.comic.ComicView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarAdapter
import com.zenveria.seven.legacy.ui.customview.plan.MaterialPlanCardItemView
import com.zenveria.seven.legacy.ui.customview.plan.PlanHeaderView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableItemView
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.EditPhotoItem
import com.zenveria.seven.ui.dialog.EditPhotoItemClickListener
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemsAdapter
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutFragment
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.inappnotifications.DownloadingAssetsInProgressNotificationView
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesStateFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionJoinedProfileAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionPlanningToJoinAdapter
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.SelectDaysView
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoFragment
import com.zenveria.seven.ui.screens.settingsaboutseven.BlogPostClickListener
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment
import com.zenveria.seven.ui.screens.workout30daychallenges.ChallengeDayClickListener
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.ChallengeDayViewAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Shared click listener; [kind] selects which screen-specific handler runs with [target] and [payload]. */
class TaggedClickListener(val target: Any?, val payload: Any?, val kind: Byte) : View.OnClickListener {

    /**
     * The kind must match the types of target and payload, or the first cast throws
     * ClassCastException; it is the clicked view, which only kinds 8 and 27 pass on.
     */
    override fun onClick(it: View) {
        // Kinds 4, 6, 7, 11 and 19, and every value above 27 or below 1, have no branch of their
        // own and fall through to the SettingsSocialFragment case.
        when (kind.toInt()) {
            1 -> (target as ArenaCardView).let { cardView ->
                val won = payload as ArenaCardView.ArenaCardState.Won
                // Reports the dismissal with the arena id taken from the Won state in the payload.
                cardView.onArenaCardDismissedListener?.onArenaCardDismissed(won.arenaId)
            }
            // Forwards the blog post directly, with no tap sound.
            2 -> (target as BlogPostClickListener).onBlogPostClicked(
                payload as ROBlogPost
            )
            // A null listener makes this kind a no-op, with no tap sound.
            3 -> (target as ChallengeDayClickListener?).let { listener ->
                listener?.let {
                    SoundManager.getInstance().playTapSound()
                    it.onDayClick((payload as ChallengeDayViewAdapter.ChallengeDayData).day)
                }
            }
            5 -> (target as ComicView.OnButtonClickListener).let { listener ->
                val comicView = payload as ComicView
                SoundManager.getInstance().playTapSound()
                // Forwards the comic view's tag, not the view itself.
                listener.onComicViewButtonClicked(comicView.tag)
            }
            8 -> (target as ConfirmationDialog).apply {
                (payload as View.OnClickListener?)?.onClick(it)
                dismissDialog()
            }
            9 -> (target as CustomWorkoutViewModel.WorkoutToolbarData).let { toolbarData ->
                (payload as CustomWorkoutFragment).let { fragment ->
                    SoundManager.getInstance().playTapSound()
                    // In editing mode the button adds an exercise; otherwise the same button
                    // starts the workout, tagged as triggered by the workout button.
                    if (toolbarData.isEditing) {
                        fragment.viewModel.onAddExercise(fragment.requireContext())
                    } else {
                        fragment.viewModel.onStartWorkout(WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, fragment.baseActivity)
                    }
                }
            }
            10 -> (target as Context).let {
                val view = payload as DownloadingAssetsInProgressNotificationView
                // Builds the dialog from the Context in target, but reads all three strings from
                // the notification view's resources.
                ConfirmationDialog
                    .newInstance(it)
                    .setTitleText(view.resources.getString(R.string.downloading))
                    .setContentText(view.resources.getString(R.string.exercises_still_downloading))
                    .setPositiveButton(view.resources.getString(R.string.ok))
                    .showDialog()
            }
            12 -> (target as EditPhotoItemClickListener).onEditPhotoItemClick(
                payload as EditPhotoItem
            )
            13 -> (target as ExercisesItemsAdapter).let {
                SoundManager.getInstance().playTapSound()
                it.onExerciseClickListener.onExerciseClick(payload as RealmExercise)
            }
            14 -> (target as ROComment).let {
                val view: FeedItemCommentView = payload as FeedItemCommentView

                // For a comment by someone else, the view's listener, if set, is told its profile
                // was clicked; the current user's own comments do nothing.
                if(!it.profile.isMyProfileId(view.context)){
                    view.listener?.onProfileClicked()
                }
            }
            // Forwards the clicked feed item to the view holder's action use case without a tap
            // sound.
            15 -> (target as FeedItemsAdapter.ViewHolder.FeedItemViewHolder)
                .feedItemActionUseCase.onItemClicked(payload as ROFeedItem)
            16 -> (target as LeagueProfileClickListener?)?.let {
                SoundManager.getInstance().playTapSound()
                // Requires the participant's roLeagueParticipant to be non-null; the !! throws
                // NullPointerException otherwise.
                it.onLeagueItemClicked((payload as LeagueParticipant).roLeagueParticipant!!)
            }
            // The LeaguesViewModel is resolved from the fragment's activity scope rather than the
            // fragment's own, and the branch needs a non-null leagueState.
            17 -> (target as LeaguesStateFragment).let {
                (payload as LeaguesViewModel.LeagueData).let { state ->
                    it.activityViewModel<LeaguesViewModel>().value.onContinueButtonClick(
                        state.leagueState!!,
                        it,
                        it.baseActivity
                    )
                }
            }
            // Does nothing when the adapter has no profile click listener.
            18 -> (target as LiveSessionFloatingAvatarAdapter).let { it.onProfileClickListener?.onProfileClick(payload as ROProfile) }
            // Kinds 20 and 21 share one shape: the adapter's listener receives the payload
            // profile, with no tap sound.
            20 -> (target as LiveSessionJoinedProfileAdapter).onProfileClickListener.onProfileClickListener(
                payload as ROProfile
            )
            21 -> (target as LiveSessionPlanningToJoinAdapter).onProfileClickListener.onProfileClickListener(
                payload as ROProfile
            )
            22 -> (target as MaterialPlanCardItemView.PlanCardItemClickListener).let {
                SoundManager.getInstance().playTapSound()
                it.onCardPlanClicked(payload as Plan)
            }
            // Passes the app's package name and a listener built from the clicked view to the
            // billing-issue handler.
            23 -> (target as OnboardingSevenClubInfoFragment).let {
                (payload as View).let { view ->
                    it.sevenClubInfoViewModel.onBillingIssueClicked(
                        view.context.packageName,
                        ContentCommitAndBillingListener(
                            view,
                            1
                        )
                    )
                }
            }
            24 -> (target as WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener).let {
                SoundManager.getInstance().playTapSound()
                it.onCardClicked(payload as ROOneOnOneChallenge)
            }
            25 -> (target as PlanHeaderView).let {
                // Needs both a selected-workout listener and a non-null workout; missing either
                // one also skips the tap sound.
                it.workoutSelectedListener?.let { listener ->
                    (payload as RealmWorkout?)?.let { workout ->
                        SoundManager.getInstance().playTapSound()
                        listener.onCalWorkoutSelected(workout)
                    }
                }
            }
            26 -> (target as SelectDaysView).let { view ->
                (payload as DayStatus).let {
                    // The tap sound plays even when no day listener is set.
                    SoundManager.getInstance().playTapSound()

                    // The day's enabled state is toggled only when a listener exists, so without
                    // one the label below is recomputed from unchanged days.
                    view.onDaySelectedListener?.let { listener ->
                        it.isEnabled = !it.isEnabled
                        listener.onDaySelected(it)
                    }

                    val totalSelectedDays = view.daysStatus.count { status -> status.isEnabled }
                    // Counts weekend days that are NOT selected
                    val weekendsSelectedDays = view.daysStatus.count { status ->
                        (status.weekDay == WeekDay.Sunday && !status.isEnabled) || (status.weekDay == WeekDay.Saturday  && !status.isEnabled)}

                    // Checks run in order, so seven days reads daily before the range case.
                    // Example: Monday to Friday gives total 5 with both weekend days unselected,
                    // so weekdays. Saturday and Sunday alone give total 2 with none unselected, so
                    // weekends. Monday, Wednesday and Saturday give total 3, so the x days a week
                    // text with 3.
                    view.binding.selectedDaysLabel.text = when {
                        totalSelectedDays == 7 -> view.context.getString(R.string.daily)
                        totalSelectedDays == 5 && weekendsSelectedDays == 2 ->
                            view.context.getString(R.string.weekdays)
                        totalSelectedDays == 2 && weekendsSelectedDays == 0 ->
                            view.context.getString(R.string.weekends)
                        totalSelectedDays in 2..6 -> view.context.getString(R.string.x_days_a_week, totalSelectedDays)
                        // With no day selected, none of the checks match and the else text is
                        // shown.
                        totalSelectedDays == 1 -> view.context.getString(R.string.one_day_a_week)
                        else -> view.context.getString(R.string.no_days_selected)
                    }
                }
            }
            // Only when the item's switch is not visible does the click play the tap sound and
            // reach the listener, which receives the clicked view.
            27 -> (target as SettingsClickableItemView).let { itemView ->
                (payload as SettingsClickableItemView.ItemClickListener).let { listener ->
                    if (itemView.switchItem.visibility != View.VISIBLE) {
                        SoundManager.getInstance().playTapSound()
                        listener.onSettingsItemClick(it)
                    }
                }
            }
            else -> (target as SettingsSocialFragment).let {
                // The payload is cast to a list of profiles without checking element types; the
                // list is passed as the blocked users along with the fragment's base activity.
                @Suppress("UNCHECKED_CAST")
                (payload as List<ROProfile>).let { blockedUsers ->
                    it.viewModel.onBlockedUsersClicked(it.baseActivity, blockedUsers)
                }
            }
        }
    }
}
