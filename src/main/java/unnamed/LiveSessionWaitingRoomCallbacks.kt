/*
 * Gathers every listener the live-session waiting-room screen needs into one object bound to a
 * single LiveSessionWaitingRoomFragment, so adapters, custom views, dialogs and the view model can
 * all be wired to it. Most handlers pass straight through to the fragment's view model. The others
 * look up Realm data through the fragment's realm, open activities, dialogs or bottom sheets, set
 * padding from window insets, or decide from the host activity's lifecycle state and the remaining
 * seconds whether a live session starts. State changed here lives on the fragment, such as
 * isPermissionRequestPending, isRegisteredForReminder and shouldReturnToMain.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.zenveria.seven.R
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSessionInfo
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.model.workoutsession.WSLiveSessionState
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionAddCommentView
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionConnectivityView
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionJoinedProfileAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionPlanningToJoinAdapter
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Calendar

class LiveSessionWaitingRoomCallbacks(
    val fragment: LiveSessionWaitingRoomFragment,
    val profileClickType: Byte,
) : LobbyItemsAdapter.GetWorkoutNameUseCase,
    LobbyItemsAdapter.OnLobbyItemLongClickListener,
    LiveSessionAddCommentView.SendListener,
    LobbyItemsAdapter.GetAchievementFromRemoteUseCase,
    LobbyItemsAdapter.OnLobbyItemClickListener,
    LobbyItemsAdapter.OnLobbyItemDoubleClickListener,
    LobbyItemsAdapter.OnReactionBadgeClickListener,
    LiveSessionAddCommentView.UsernameTypingListener,
    AddCommentView.OnReplyDismissedListener,
    LiveSessionConnectivityView.OnTryAgainClickListener,
    LiveSessionFloatingAvatarView.OnProfileClickListener,
    LiveSessionFloatingAvatarView.OnMessageClickListener,
    ActivityResultCallback<Any?>,
    LiveSessionWaitingRoomViewModel.OnShowReminderSetToastListener,
    LiveSessionWaitingRoomViewModel.OnStartLiveSessionListener,
    OnApplyWindowInsetsListener,
    ConfirmationDialog.DialogButtonListener,
    ReportCommentBottomSheetDialog.OnActionReportListener,
    LiveSessionJoinedProfileAdapter.OnProfileClickListener,
    LiveSessionPlanningToJoinAdapter.OnProfileClickListener {
    /**
     * A new AchievementManager is built on the fragment's Realm for each call. The remote
     * achievement is matched to the local one by its backendId.
     */
    override fun getAchievementFromRemote(remoteAchievement: ROAchievement): Achievement {
        val achievementManager =
            AchievementManager.newInstance(
                fragment.realm,
            )
        return achievementManager.getAchievementByBackendId(remoteAchievement.backendId)
    }

    /**
     * If no workout has this backend id, the adapter gets an empty string rather than a null.
     */
    override fun getWorkoutName(workoutBackendId: Int): String {
        val workout: RealmWorkout? =
            WorkoutManager.newInstance(fragment.realm).getWorkoutByBackendId(workoutBackendId)
        return workout?.name ?: ""
    }

    /**
     * The result is cast to Boolean, so the launcher using this callback must produce a Boolean;
     * any other type throws ClassCastException. A denied result does nothing.
     */
    override fun onActivityResult(activityResult: Any?) {
        val hasPermission = (activityResult as Boolean)
        if (hasPermission) {
            fragment.showReminderDialog()
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The IME inset pads the root so the screen sits above the keyboard; while the keyboard is
        // hidden that inset is 0.
        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val keyboardInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // With the keyboard hidden, a 48px nav bar and 16px horizontalPaddingPx give 64px of
        // bottom padding on the comments list. With the keyboard shown, it gets only 16px, since
        // the root padding already lifts it clear.
        val bottomPadding = if (isKeyboardVisible) fragment.horizontalPaddingPx else navBarInsets + fragment.horizontalPaddingPx

        // Apply padding to the root view
        fragment.binding.root.setPadding(0, 0, 0, keyboardInset)

        // Apply padding to the comments view
        fragment.binding.allCommentsView.commentsAllView
            .setPadding(
                0,
                systemBarInsets + fragment.horizontalPaddingPx,
                0,
                bottomPadding,
            )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun onDialogButtonPressed(
        tag: String?,
        buttonType: ConfirmationDialog.ButtonType?,
    ) {
        // requireNotNull throws IllegalArgumentException if a dialog reports a null button type.
        when (requireNotNull(buttonType)) {
            ConfirmationDialog.ButtonType.POSITIVE -> {
                // The pending flag is set before the app hands off to the system page for allowing
                // exact alarms; every other button is ignored.
                fragment.isPermissionRequestPending = true
                fragment.startActivity(
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM),
                )
            }
            else -> {}
        }
    }

    override fun onLobbyItemClick(lobbyActivity: LobbyActivity) {
        // Opens the feed detail screen for this lobby item's id and passes the leagues-lobby
        // referrer value as the second string argument.
        WorkoutBrowsableActivity.startActivity(
            fragment.baseActivity,
            InnerFragmentType.FEED_DETAIL_BY_ID,
            *arrayOf(
                lobbyActivity.id.toString(),
                Referrer.LEAGUES_LOBBY.value,
            ),
        )
    }

    /**
     * A double tap toggles a reaction on a comment. Any existing reaction, of whatever type, is
     * removed. If there is none, a LIKE is added. Non-comment items and comments with a null
     * resource are ignored.
     */
    override fun onLobbyItemDoubleClick(lobbyActivity: LobbyActivity) {
        val activity = lobbyActivity.activity
        if (activity is Activity.CommentActivity) {
            val comment = activity.resource
            if (comment != null) {
                if (comment.userReactionType != null) {
                    fragment.viewModel.deleteCommentReaction(comment)
                } else {
                    fragment.viewModel.addCommentReaction(comment, ROReactionType.LIKE)
                }
            }
        }
    }

    override fun onLobbyItemLongClick(
        lobbyActivity: LobbyActivity,
        canReact: Boolean,
    ) {
        // The cast throws ClassCastException for any LobbyActivity that is not a
        // LeagueLobbyActivity. Items whose profile connection is BLOCKED open no dialog.
        val leagueLobbyActivity = lobbyActivity as LeagueLobbyActivity
        val userTypeToOpen =
            leagueLobbyActivity.profile.connection.connectionStatus
        if (userTypeToOpen != ROConnectionStatus.BLOCKED) {
            val activity = leagueLobbyActivity.activity
            if (activity is Activity.CommentActivity) {
                val comment = (activity as Activity.CommentActivity?)!!.resource
                if (comment != null) {
                    val commentReactionDialog: CommentReactionDialog
                    if ((leagueLobbyActivity.activity as Activity.CommentActivity?) != null) {
                        commentReactionDialog =
                            CommentReactionDialog.newInstance(
                                (leagueLobbyActivity.activity as Activity.CommentActivity).resource,
                                ROReactionType.getForRemoteValue(
                                    leagueLobbyActivity.userReactionType,
                                ),
                                canReact,
                            )
                    } else {
                        commentReactionDialog =
                            CommentReactionDialog.newInstance(
                                ROReactionType.getForRemoteValue(leagueLobbyActivity.userReactionType),
                                canReact,
                            )
                    }
                    // Reply, hide and reaction selection each get their own
                    // CommentReactionListener bound to the same comment. The "more" action
                    // receives the whole lobby item instead.
                    commentReactionDialog.onReplyClickListener = (
                        CommentReactionListener(
                            fragment,
                            comment,
                        )
                    )
                    commentReactionDialog.onMoreClickListener = (
                        MultiCallback(
                            fragment,
                            leagueLobbyActivity,
                            7,
                        )
                    )
                    commentReactionDialog.onHideClickListener = (
                        CommentReactionListener(
                            fragment,
                            comment,
                        )
                    )
                    commentReactionDialog.onReactionSelectedListener = (
                        CommentReactionListener(
                            fragment,
                            comment,
                        )
                    )
                    // The dialog is shown on the parent fragment manager with no tag. After that,
                    // it subscribes to touch events from the host activity.
                    commentReactionDialog.show(fragment.parentFragmentManager, null)
                    commentReactionDialog.subscribeToActivityTouchEvent(fragment.baseActivity)
                }
            }
        }
    }

    override fun onMessageClick(contentTemplateBody: ROContentTemplateBody) {
        // Any message tap on a floating avatar opens the full comments view.
        fragment.showAllCommentsView()
    }

    override fun onProfileClick(profile: ROProfile) {
        fragment.viewModel.onProfileClicked(fragment.requireContext(), profile)
    }

    override fun onProfileClickListener(profile: ROProfile) {
        when (profileClickType) {
            18.toByte() -> fragment.viewModel.onProfileClicked(
                fragment.requireContext(),
                profile,
            )
            else -> fragment.viewModel.onProfileClicked(fragment.requireContext(), profile)
        }
    }

    override fun onReactionBadgeClick(lobbyActivity: LobbyActivity) {
        // This cast has the same requirement as the long-click handler. It opens the list of
        // people who reacted, keyed by the item's league feed id and the comment id.
        val leagueLobbyActivity = lobbyActivity as LeagueLobbyActivity
        val activity = leagueLobbyActivity.activity
        if (activity is Activity.CommentActivity) {
            val comment = activity.resource
            if (comment != null) {
                val commentId = comment.id
                val bottomSheetDialogFragment =
                    FriendsFollowingFollowersFragment.newInstanceForActivityCommentReactions(
                        leagueLobbyActivity.leagueFeedId,
                        commentId,
                        true,
                    )
                fragment.baseActivity.openBottomSheet(bottomSheetDialogFragment)
            }
        }
    }

    override fun onReplyDismissed() {
        fragment.viewModel.onDismissReply()
    }

    override fun onReport(
        reason: ROReportReason,
        comment: ROComment,
    ) {
        fragment.viewModel.onReportComment(reason, comment)
    }

    override fun onSendPressed(username: String) {
        // The entered text is handed to the view model, which sends the comment.
        fragment.viewModel.sendComment(username)
    }

    override fun onTryAgainClick() {
        // A connectivity retry reloads the screen's data through the view model.
        fragment.viewModel.refreshData()
    }

    override fun onUsernameTyping(username: String) {
        fragment.viewModel.onAddCommentUsernameTyping(username)
    }

    override fun showReminderSetToast(reminderCalendar: Calendar) {
        // The success toast is tied to the fragment's lifecycle. Its subtitle shows the reminder
        // time in short time format.
        SevenToast
            .newInstance(fragment.requireContext(), fragment.lifecycle)
            .setType(SevenToastType.TOAST_SUCCESS_INFO)
            .setTitle(fragment.getString(R.string.reminder_set))
            .setSubtitle(
                fragment.getString(
                    R.string.reminder_live_session,
                    DateTimeUtils.getShortTimeFromTimestamp(
                        reminderCalendar.time,
                    ),
                ),
            ).show()
    }

    override fun startLiveSession(
        timeUntilSessionData: ROLiveSessionInfo,
        liveSessionId: Long,
        workoutLocalId: Int,
    ) {
        // Nothing happens unless the fragment is attached to an activity. The host activity's
        // current lifecycle state selects the branch.
        fragment.activity?.let {
            when (it.lifecycle.currentState) {
                Lifecycle.State.RESUMED -> {
                    // Joining is allowed until 15 seconds after the session start. For example,
                    // -10 seconds starts the workout, and -20 falls to the toast branch.
                    if (timeUntilSessionData.secondsUntilSession > -15) {
                        val wsLiveSession =
                            WSLiveSessionState(
                                liveSessionId,
                                timeUntilSessionData.joinedUserCount,
                                timeUntilSessionData.imageUrls,
                            )

                        // Before leaving, the fragment is marked as registered, the view model is
                        // told the workout started, and it stops listening.
                        fragment.isRegisteredForReminder = true
                        fragment.viewModel.onWorkoutStarted(true)
                        fragment.viewModel.deregisterFromListener()
                        val workout =
                            WorkoutManager.newInstance().getWorkoutByLocalId(workoutLocalId)
                        val intent = Intent(fragment.context, MainActivity::class.java)
                        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                        // MainActivity in the task and brings it forward. The workout is then
                        // started with the live-session state.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        fragment.startActivity(intent)
                        fragment.baseActivity.startWorkout(
                            wsLiveSession,
                            workout,
                            WorkoutStartTapped.TriggerType.LIVE_SESSION,
                            Referrer.LIVE_SESSION,
                        )
                    } else {
                        // Too late to join: the toast reads the view model's next-session data,
                        // not the argument. Seconds are divided by 60, so 180 seconds shows 3.
                        fragment.viewModel.timeUntilNextSessionData.value?.apply {
                            secondsUntilSession?.let { secondsUntilSession ->
                                SevenToast
                                    .newInstance(fragment.requireContext(), fragment.lifecycle)
                                    .setTitle(fragment.getString(R.string.session_in_progress))
                                    .setSubtitle(
                                        fragment.resources.getString(
                                            R.string.next_live_session,
                                            secondsUntilSession / 60,
                                        ),
                                    ).show()
                                // This call sits inside the let, so no not-started result is
                                // reported when there is no next-session data or its seconds are
                                // null.
                                fragment.viewModel.onWorkoutStarted(false)
                            }
                        }
                    }
                }

                Lifecycle.State.CREATED, Lifecycle.State.DESTROYED -> {
                    // With the activity only CREATED or already DESTROYED, the session is left and
                    // marked not started. shouldReturnToMain is set on the fragment. INITIALIZED
                    // and STARTED fall to the empty branch.
                    fragment.viewModel.leaveLiveSession()
                    fragment.viewModel.onWorkoutStarted(false)
                    fragment.shouldReturnToMain = true
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }
}
