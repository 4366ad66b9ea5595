/*
 * Runs the waiting room shown before a live session starts. onCreate reads the session id, gives
 * the Koin view model its collaborators and callbacks, and starts data loading; onViewCreated then
 * binds the view model's LiveData streams to the view binding. The root layout switches between a
 * chat state and a pre-chat reminder state with transitionToState or jumpToState. Two overlay
 * panels, all comments and all participants, are tracked by boolean flags that onResume and the
 * back press read. Setting a reminder passes through the notification permission, then the
 * exact-alarm permission on Android 12+, then a seek bar dialog; process-level ON_STOP schedules a
 * reminder and onStart clears it.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zenveria.seven.R
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.databinding.FragmentLiveSessionsWaitingRoomBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.settings.NotificationSettingsTypeChanged
import com.zenveria.seven.service.analytics.events.settings.SettingsNotificationChanged
import com.zenveria.seven.service.analytics.events.workout.LiveSessionRemindMeTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.SeekBarDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCaseImpl
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionJoinedProfileAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionPlanningToJoinAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LiveSessionWaitingRoomCallbacks
import unnamed.LiveSessionWaitingRoomObserver
import unnamed.LiveSessionWaitingRoomUpdate
import unnamed.ObserverAdapter

/**
 * Registered with ProcessLifecycleOwner in onCreate and removed in onDestroy, so
 * onScreenGoingToBackground fires when the whole app goes to the background, not when only this
 * fragment stops.
 */
class LiveSessionWaitingRoomFragment : BrowsableBaseFragment(), LifecycleObserver {

    // Binding
    internal lateinit var binding: FragmentLiveSessionsWaitingRoomBinding

    /**
     * Koin resolves this lazily, but its collaborators are assigned by hand in onCreate, so view
     * model calls that need them only work after onCreate has run.
     */
    internal val viewModel : LiveSessionWaitingRoomViewModel by viewModel()

    // State management flags
    internal var isOverlayOpen = false
    /**
     * isOverlayOpen is what the back press checks, while isParticipantsOpen and isCommentsOpen
     * record which panel onResume reopens; participants are checked first when both are set.
     */
    internal var isParticipantsOpen = false
    internal var isCommentsOpen = false
    /**
     * When true, onStart launches MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    internal var shouldReturnToMain = false
    /**
     * Chooses the teardown path in onDestroy: false leaves the live session, true only deregisters
     * the view model's listener.
     */
    internal var isRegisteredForReminder = false
    private var isPendingNavigation = false
    /**
     * Created on first need and reused afterwards, and dismissed before each new show so two
     * copies never stack.
     */
    private var reminderPermissionDialog: ConfirmationDialog? = null

    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * fragment is started; its callback opens the reminder dialog only when the permission is
     * granted.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Stays null until the end of onCreate; the `!= true` and `== true` checks turn null into
     * "cannot schedule exact alarms".
     */
    private var alarmManager: AlarmManager? = null
    /**
     * Set just before the user is sent to the exact-alarm settings screen, so onResume can tell a
     * return from that screen from any other resume.
     */
    internal var isPermissionRequestPending = false

    /**
     * 16dp converted to pixels in onViewCreated, and also reused as the extra top offset of the
     * comments panel.
     */
    internal var horizontalPaddingPx = 0

    //region Views creation and setting
    internal fun showAllCommentsView() {

        // Shows the comments panel over the chat and hides the participants panel and the back
        // button; the exit cross or a back press brings back the chat state.
        binding.allCommentsView.root.visibility = View.VISIBLE
        binding.allParticipantsView.root.visibility = View.GONE
        isOverlayOpen = true
        isCommentsOpen = true
        binding.backButton.visibility = View.GONE
        // setOnClickListener replaces the previous listener, so calling this again does not add
        // duplicate handlers; closing clears all three flags because showChatState does not touch
        // them.
        binding.allCommentsView.exitCross.setOnClickListener {
            showChatState(true)
            isOverlayOpen = false
            isCommentsOpen = false
            isParticipantsOpen = false
        }


        // Dispatchers.Main posts the scroll instead of running it inline, so it runs after the
        // visibility change; position 0 is the same position scrollToLatestMessage treats as the
        // latest message.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.allCommentsView.commentsRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Same pattern as showAllCommentsView, but for the participants panel.
     */
    internal fun showAllParticipantsView() {
        binding.allCommentsView.root.visibility = View.GONE
        binding.allParticipantsView.root.visibility = View.VISIBLE
        isOverlayOpen = true
        isParticipantsOpen = true
        binding.backButton.visibility = View.GONE
        binding.allParticipantsView.exitCross.setOnClickListener {
            showChatState(true)
            isOverlayOpen = false
            isCommentsOpen = false
            isParticipantsOpen = false
        }
    }

    /**
     * Hides both overlays and re-enables the chat input with its placeholder text. The panel flags
     * are left alone, so callers that close a panel clear them themselves.
     */
    internal fun showChatState(animate : Boolean) {
        binding.allCommentsView.root.visibility = View.GONE
        binding.allParticipantsView.root.visibility = View.GONE
        binding.chatCommentSection.chatButton.isEnabled = true
        binding.chatCommentSection.chatEditText.setText(resources.getString(R.string.add_comment))
        binding.chatCommentSection.chatEditText.alpha = 1f
        // Animate is false when the state is set while the view is first built in onCreateView, so
        // the screen opens already in chat without a visible transition.
        if (animate) {
            binding.root.transitionToState(R.id.chat)
        } else {
            binding.root.jumpToState(R.id.chat)
        }

    }

    //region Reminder management
    internal fun showPreChatReminderSetState(animate : Boolean) {
        // The pre-chat state shows the chat input as inactive: its text is swapped for the
        // inactive message, it is dimmed to 0.6 alpha, and the send button is disabled.
        binding.allCommentsView.root.visibility = View.GONE
        binding.allParticipantsView.root.visibility = View.GONE
        binding.joinTheGroup.body.text = getString(R.string.join_the_group, 5) + " \uD83D\uDC4B"
        binding.chatCommentSection.chatEditText.setText(getString(R.string.chat_inactive))
        binding.chatCommentSection.chatEditText.alpha = 0.6f
        binding.chatCommentSection.chatButton.isEnabled = false
        if (animate) {
            binding.root.transitionToState(R.id.pre_chat_reminder_set)
        } else {
            binding.root.jumpToState(R.id.pre_chat_reminder_set)
        }
    }

    /**
     * On Android 12+ without exact-alarm permission this shows an explanation dialog and returns;
     * otherwise it asks for the reminder lead time with a seek bar built from the time left before
     * the session.
     */
    internal fun showReminderDialog() {
        // Check if we have permission to schedule exact alarms (Android 12+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A null alarmManager also fails this check, so the permission dialog is shown in that
            // case as well.
            if (alarmManager?.canScheduleExactAlarms() != true) {
                // Dismiss existing dialog if visible
                reminderPermissionDialog?.dismissDialog()
                reminderPermissionDialog = reminderPermissionDialog ?: ConfirmationDialog.newInstance(requireContext())
                checkNotNull(reminderPermissionDialog)
                    .setTitleText(getString(R.string.reminder_permission_title))
                    .setContentText(getString(R.string.reminder_permission_message))
                    .setPositiveButton(getString(R.string.ok))
                    .setNegativeButton(getString(R.string.cancel))
                    .setButtonListener { _, buttonType ->
                        when (buttonType) {
                            ConfirmationDialog.ButtonType.POSITIVE -> {
                                // Only the positive button leaves for settings; onResume later
                                // checks canScheduleExactAlarms and either calls enableReminder
                                // again or shows an error toast.
                                isPermissionRequestPending = true
                                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                            }
                            else -> {}
                        }
                    }
                    .showDialog()
                return
            }
        }

        // The seek bar maximum is minutes until the session minus one, capped at 15. For example,
        // 600 seconds gives 600/60-1 = 9, and 3600 seconds gives 59, capped to 15. If there is no
        // countdown value, no dialog opens.
        viewModel.timeUntilNextSessionData.value?.secondsUntilSession?.let { seconds ->
            val maxReminderMinutes = (seconds / 60 - 1).coerceAtMost(15)
            // build the SeekBarDialog for setting minutes
            val seekbarDialog = SeekBarDialog.newInstance(getString(R.string.set_reminder),
                1,
                maxReminderMinutes,
                1,
                5,
                getString(R.string.x_min_before),
                null
            )

            // set seekbar listener
            seekbarDialog.setOnSeekBarDialogListener(object : SeekBarDialog.OnSeekBarDialogListener{
                // Intermediate slider moves are ignored; only the confirmed value schedules a
                // reminder.
                override fun onSeekBarChanged(progress: Int) {
                    // do nothing
                }

                // Uses the dialog's own context because the dialog is attached at this point;
                // progress is the chosen number of minutes.
                override fun onSeekBarSet(progress: Int) {
                    viewModel.setReminder(progress, true, seekbarDialog.requireContext())
                }
            })

            // show the dialog
            seekbarDialog.show(parentFragmentManager, "")
        }
    }

    //region behavior on buttons clicks
    internal fun enableReminder() {
        // The analytics events go out before any permission check, so they are sent even when the
        // user later denies a permission.
        AnalyticsController.instance
            .sendEvents(
                listOf<AnalyticsEvent>(
                    LiveSessionRemindMeTapped(),
                    SettingsNotificationChanged(true),
                    NotificationSettingsTypeChanged(
                        NotificationSettingsTypeChanged.NotificationType.LIVE_SESSION_REMINDER,
                        true
                    )
                )
            )

        // check if we have permission to post notifications; without it the permission is asked
        // and a granted answer shows the dialog.
        if (!NotificationHelper.checkNotificationPermissionNeed(requireContext())) {
            // checkNotificationPermissionNeed returning false means no runtime request is needed,
            // so the dialog opens at once.
            showReminderDialog()
        } else {
            // The answer arrives in the callback registered in onCreate; a denial does nothing
            // further.
            permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing argument yields the default -1, which is treated as "no session".
        super.onCreate(savedInstanceState)

        // getting arguments
        val liveSessionId = requireArguments().getLong(ARG_LIVE_SESSION_ID, -1L)

        // popBackStack only asks to leave the screen; the rest of onCreate still runs.
        if (liveSessionId == -1L) {
            parentFragmentManager.popBackStack()
        }

        // The callback runs after a POST_NOTIFICATIONS request started by enableReminder.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showReminderDialog()
            }
        }

        // All collaborators are assigned before subscribeToEventBus and fetchAllData run further
        // down, so those calls see them set.
        viewModel.apiCoordinator = ApiCoordinator.getInstance(requireContext())
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.commentsActionsUseCase = CommentsActionsUseCaseImpl(requireContext(), Referrer.LIVE_SESSION_WAITING_ROOM)
        viewModel.activityChangeManager = ActivityChangeManager.newInstance(realm)
        viewModel.commentChangeManager = CommentChangeManager.newInstance(realm)

        // Focus requests go to stickyFooterView only when it is an AddCommentView; any other
        // footer makes both calls do nothing.
        viewModel.onCommentBoxFocusListener = object : LiveSessionWaitingRoomViewModel.OnCommentBoxFocusListener {
            override fun requestFocus(isReply: Boolean) {
                (stickyFooterView as? AddCommentView)?.focusEditText(isReply)
            }

            override fun clearFocus() {
                (stickyFooterView as? AddCommentView)?.clearReplyFocus()
            }
        }

        viewModel.onWorkoutStarted(false)

        viewModel.reminderScheduler = ReminderScheduler.getInstance(requireContext())

        viewModel.analyticsController = AnalyticsController.instance

        viewModel.onShowReminderSetToastListener = LiveSessionWaitingRoomCallbacks(this, 0)

        viewModel.onStartLiveSessionListener = LiveSessionWaitingRoomCallbacks(this, 0)

        viewModel.liveSessionsFetcher = LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(requireContext()))

        // Both failures show the same no-internet toast, launched on the main dispatcher so the
        // view model may call this from any thread.
        viewModel.showReactionFailed = object : LiveSessionWaitingRoomViewModel.ShowReactionFailed {
            override fun showReactionNotAdded() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .showNoInternetConnectionToast()
                }
            }

            override fun showReactionNotDeleted() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .showNoInternetConnectionToast()
                }
            }
        }

        viewModel.onShowReportCompleteDialog = object : LiveSessionWaitingRoomViewModel.OnShowReportCompleteDialog {
            override fun showReportCompleteDialog(reportType: ROReportType) {
                // The toast is shown only while the fragment is valid and resumed, so a report
                // result that arrives late is dropped.
                if (isValidAndResumed()) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .setType(SevenToastType.TOAST_INFO)
                        .setTitle(reportType.getWrittenValue(baseActivity))
                        .setSubtitle(getString(R.string.report_thank_you_feedback))
                        .show()
                }
            }

            override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                if (isValidAndResumed()) {
                    if (isConnectivityIssue) {
                        SevenToast.newInstance(baseActivity, lifecycle)
                            .showNoInternetConnectionToast()
                    } else {
                        SevenToast.newInstance(baseActivity, lifecycle)
                            .showGenericErrorToast()
                    }
                }
            }
        }

        // The labelled return skips the scroll when the adapter is missing (counted as 0) or
        // empty.
        viewModel.scrollToLatestMessage = scrollToLatestMessage@{
            if ((binding.allCommentsView.commentsRecyclerView.adapter?.itemCount ?: 0) < 1) {
                return@scrollToLatestMessage
            }

            binding.allCommentsView.commentsRecyclerView.scrollToPosition(0)
        }

        // Event bus subscription pairs with unsubscribeFromEventBus in onDestroy.
        viewModel.subscribeToEventBus()

        viewModel.fetchAllData(liveSessionId)

        // Fetched after the view model setup, so showReminderDialog should not be reached before
        // this line.
        alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Pairs with removeObserver in onDestroy; without removal the process lifecycle would keep
        // calling onScreenGoingToBackground on a destroyed fragment.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated from the fragment's own layoutInflater without a parent container.
        binding = FragmentLiveSessionsWaitingRoomBinding.inflate(layoutInflater)

        // handle pre-starting chat time
        val secondsUntilNextSession = arguments?.getInt(ARG_SECONDS_UNTIL_NEXT_SESSION, -1)

        // getInt returns -1 both when the key is absent and when newInstance stored a null value,
        // so a null countdown skips this block and leaves the layout in its initial state.
        if (secondsUntilNextSession != null && secondsUntilNextSession != -1) {
            // A true result from the view model opens the chat directly; otherwise the screen
            // stays before the chat.
            if(viewModel.setInitialSecondsBeforeLiveSession(secondsUntilNextSession)) {
                showChatState(false)
            } else {
                // If the last reminder stored in preferences belongs to this session id, the
                // pre-chat "reminder set" state is restored without animation.
                val lastLiveSessionId = AppPreferences.getInstance(context).lastScheduledReminderLiveSessionId()

                if (lastLiveSessionId == requireArguments().getLong(ARG_LIVE_SESSION_ID,-1L)) {
                    showPreChatReminderSetState(false) // user reminder was already set
                }
            }
        }
        // The screen stays on for as long as this view is attached.
        binding.root.keepScreenOn = true

        return binding.root
    }

    /**
     * Process-level stop: when the app goes to the background, a reminder is scheduled with 1 as
     * the first setReminder argument, as opposed to the dialog path, which passes true and the
     * user's chosen minutes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onScreenGoingToBackground() {
        viewModel.setReminder(1, false, baseActivity)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Each fragment start clears the reminder scheduled by the background path, so coming back
        // to the screen cancels it.
        viewModel.unsetReminder(requireContext())

        // Sends the user to MainActivity, and CLEAR_TOP removes the activities above an existing
        // MainActivity.
        if (shouldReturnToMain) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Observers and the event bus are released before the session is left or the listener dropped,
     * so no callback reaches a fragment that is being destroyed.
     */
    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        viewModel.unsubscribeFromEventBus()
        // A user who has not registered for a reminder leaves the live session outright.
        if (!isRegisteredForReminder) {
            viewModel.leaveLiveSession()
        } else {
            viewModel.deregisterFromListener()
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With this set, the comments panel top padding below equals status bar height + 16dp, the
        // same as the participants panel.
        horizontalPaddingPx = CommonUtils.getPxFromDp(requireContext(), 16f)

        // Posted so the insets request runs once the root is attached and laid out.
        view.post {
            ViewCompat.requestApplyInsets(binding.root)
        }

        // Enforcing vertical margins based on the size of the status and navigation bars
        binding.allParticipantsView.root.setPadding(0,
            FullScreenUtils.getStatusBarHeight(resources) +
                    CommonUtils.getPxFromDp(binding.root.context, 16f),
            0,
            if (FullScreenUtils.hasNavigationBar(requireActivity()))
                FullScreenUtils.getNavigationBarHeight(resources)
            else
                1
        )

        // Top padding clears the status bar plus 16dp; bottom padding is the navigation bar height
        // or 1px when there is none.
        binding.allCommentsView.root.setPadding(0,
            FullScreenUtils.getStatusBarHeight(resources) +
                    horizontalPaddingPx,
            0,
            if (FullScreenUtils.hasNavigationBar(requireActivity()))
                FullScreenUtils.getNavigationBarHeight(resources)
            else
                1
        )
        // Moves the planet view up by exactly the panel's top padding, cancelling that offset for
        // this one child.
        binding.allCommentsView.planet.translationY = -1f * (FullScreenUtils.getStatusBarHeight(resources) + horizontalPaddingPx)

        binding.allCommentsView.inChatCommentSection.sendListener = LiveSessionWaitingRoomCallbacks(this, 0)

        binding.allCommentsView.inChatCommentSection.usernameTypingListener = LiveSessionWaitingRoomCallbacks(this, 0)

        binding.allCommentsView.inChatCommentSection.onReplyDismissedListener = LiveSessionWaitingRoomCallbacks(this, 0)

        // The bottom spacer follows the same navigation-bar-or-1px rule as the panels' bottom
        // padding.
        binding.bottomPadding.layoutParams?.apply {
            height = if (FullScreenUtils.hasNavigationBar (requireActivity()))
                FullScreenUtils.getNavigationBarHeight(resources)
            else
                1
        }

        binding.iconsBar.reactions.setOnClickListener {
            showAllCommentsView()
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.connectivityView.onTryAgainClickListener = LiveSessionWaitingRoomCallbacks(this, 0)

        binding.floatingAvatarView.onProfileClickListener = LiveSessionWaitingRoomCallbacks(this, 0)

        binding.floatingAvatarView.onMessageClickListener = LiveSessionWaitingRoomCallbacks(this, 0)

        viewModel.profilesSuggestions.observe(viewLifecycleOwner, ObserverAdapter(LiveSessionWaitingRoomUpdate(this, 1), 1))

        viewModel.commentViewState.observe(viewLifecycleOwner, ObserverAdapter(LiveSessionWaitingRoomUpdate(this, 2), 1))

        // Connecting, reconnecting and error all show the connectivity view; any other state
        // leaves its visibility unchanged.
        viewModel.connectionState.observe(viewLifecycleOwner) { connectionState ->
            when (connectionState) {
                LobbyConnectionState.CONNECTED -> binding.connectivityView.visibility = View.GONE
                LobbyConnectionState.CONNECTING,
                LobbyConnectionState.RECONNECTING,
                LobbyConnectionState.ERROR -> binding.connectivityView.visibility = View.VISIBLE
                else -> {}
            }
        }

        // Once the countdown value or its seconds become null, the screen switches to the chat
        // state with animation.
        viewModel.timeUntilNextSessionData.observe(viewLifecycleOwner) { timeUntilNextSession ->
            if (timeUntilNextSession?.secondsUntilSession == null) {
                showChatState(true)
            }
        }

        // Adapters start with empty lists and are filled later through the observers.
        binding.allParticipantsView.participantsRecyclerView.adapter =
            LiveSessionJoinedProfileAdapter(
                emptyList(),
                LiveSessionWaitingRoomCallbacks(this, 0)
            )

        viewModel.workoutData.observe(viewLifecycleOwner, ObserverAdapter(LiveSessionWaitingRoomUpdate(this, 5), 1))

        binding.planningToJoinUsers.recyclerView.adapter = LiveSessionPlanningToJoinAdapter(emptyList(), LiveSessionWaitingRoomCallbacks(this, 0))

        // One observer instance is created per view and reused for every emission.
        val usersObserver = LiveSessionWaitingRoomObserver(this, view, 1)
        viewModel.usersInWaitingRoomData.observe(viewLifecycleOwner) { usersObserver(it) }

        viewModel.myProfileImage.observe(viewLifecycleOwner, ObserverAdapter(LiveSessionWaitingRoomUpdate(this, 0), 1))

        binding.allCommentsView.commentsRecyclerView.adapter =
            LobbyItemsAdapter(
                true,
                LiveSessionWaitingRoomCallbacks(this, 0),
                LiveSessionWaitingRoomCallbacks(this, 0),
                LiveSessionWaitingRoomCallbacks(this, 0),
                LiveSessionWaitingRoomCallbacks(this, 0),
                LiveSessionWaitingRoomCallbacks(this, 0),
                LiveSessionWaitingRoomCallbacks(this, 0),
                CommentsActionsUseCaseImpl(requireContext(), Referrer.LEAGUES_LOBBY),
                UserManager.newInstance(realm).currentUser!!
            )

        val viewStateObserver = LiveSessionWaitingRoomObserver(this, view, 0)
        viewModel.liveSessionWaitingRoomViewState.observe(viewLifecycleOwner) { viewStateObserver(it) }

        // Returning the insets unchanged replaces any earlier listener on the root and consumes
        // nothing.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }
    }
    //endregion

    override fun onResume() {
        // Reopens whichever panel was open when the screen paused, because the root state is not
        // kept across a pause.
        super.onResume()
        // This is for resuming the participants/comments screen
        if (isParticipantsOpen) {
            showAllParticipantsView()
        } else if (isCommentsOpen) {
            showAllCommentsView()
        }

        // Refreshes only while the fragment is visible, so a hidden fragment does no fetching.
        if (isVisible) {
            viewModel.refreshData()
        }

        // checking permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The flag is cleared first so this check runs once per trip to settings: a granted
            // permission restarts the reminder flow and a denied one shows an error toast.
            if (isPermissionRequestPending) {
                isPermissionRequestPending = false
                if (alarmManager?.canScheduleExactAlarms() == true) {
                    enableReminder()
                } else {
                    SevenToast.newInstance(baseActivity, lifecycle).showReminderPermissionErrorToast()
                }
            }
        }

        // Set navigation bar color to match gradient bottom
        activity?.window?.let { window ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // The navigation bar takes the bottom colour of the room's gradient, and status bar
            // icons are switched to the style for dark backgrounds; onPause restores light status
            // bar icons.
            window.setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.live_sessions_waiting_room_bg_bottom))
            controller.isAppearanceLightStatusBars = false
        }
    }

    override fun onPause() {
        // Hides the keyboard and restores light status bar icons for the next screen.
        super.onPause()

        // Hide keyboard
        AndroidUtils.hideKeyboard(context, binding.root)

        // Restore default status bar icon color (for other screens)
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    //region BaseActivity overrides
    override fun shouldHandleBackPress(): Boolean {
        /**
         * When the back is pressed and a panel is open, the panel is closed
         * and the back press is consumed.
         */

        return if (isOverlayOpen) {
            showChatState(true)
            isOverlayOpen = false
            isCommentsOpen = false
            isParticipantsOpen = false

            true
        } else {
            false
        }
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.passedActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 127 is handled, and only if workoutBrowsableActivity is not null.
            127 -> workoutBrowsableActivity?.handleHomePress()
        }
    }
    //endregion

    companion object {

        /**
         * Keys of the arguments bundle built by newInstance; the id and the countdown are read in
         * onCreate and onCreateView.
         */
        private const val ARG_LIVE_SESSION_ID = "ARG_LIVE_SESSION_ID"
        private const val ARG_SECONDS_UNTIL_NEXT_SESSION = "ARG_SECONDS_UNTIL_NEXT_SESSION"
        const val ARG_START_LIVE_SESSION_WITH_ID = "ARG_START_LIVE_SESSION_WITH_ID"
        const val ARG_START_LIVE_SESSION_WITH_WORKOUT_ID = "ARG_START_LIVE_SESSION_WITH_WORKOUT_ID"
        private const val ARG_REFERRER = "ARG_REFERRER"

        /**
         * Builds the fragment with its arguments bundle; a null secondsUntilNextSession is stored
         * as null and later read as -1.
         */
        @JvmStatic
        fun newInstance(liveSessionId: Long, secondsUntilNextSession: Int?, referrer: Referrer) : LiveSessionWaitingRoomFragment {
            return LiveSessionWaitingRoomFragment().apply {
                arguments = bundleOf(
                    ARG_LIVE_SESSION_ID to liveSessionId,
                    ARG_SECONDS_UNTIL_NEXT_SESSION to secondsUntilNextSession,
                    ARG_REFERRER to referrer
                )
            }
        }

    }
}
