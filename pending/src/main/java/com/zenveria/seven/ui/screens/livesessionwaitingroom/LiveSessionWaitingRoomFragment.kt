/*
 * Runs the waiting room for one live workout session. It reads the session id and the seconds
 * until start from its arguments, hands the view model its managers and callbacks in onCreate, and
 * then asks it to fetch everything for that id. Later it renders the view model's LiveData streams
 * for countdown, connection, users, workout and comments. It moves the root layout between the
 * pre_chat, pre_chat_reminder_set and chat states, and shows comments or participants overlays
 * that a few flags track. The view model calls back through listeners to set reminders or start
 * the session, and the app-wide stop event schedules a reminder that onStart cancels again.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLiveSessionsWaitingRoomBinding
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.ROLiveSessionInfo
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.entities.Activity
import com.zenveria.seven.model.entities.ActivityType
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager
import com.zenveria.seven.model.workoutsession.WSLiveSessionState
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.NotificationSettingsTypeChanged
import com.zenveria.seven.service.analytics.events.settings.SettingsNotificationChanged
import com.zenveria.seven.service.analytics.events.workout.LiveSessionRemindMeTapped
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.ui.dialog.SeekBarDialog
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.ui.view.AddCommentView
import com.zenveria.seven.ui.view.SevenToast
import com.zenveria.seven.ui.view.SevenToastType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import java.util.Calendar
import java.util.Locale
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * It implements LifecycleObserver so that onCreate can register it with ProcessLifecycleOwner. The
 * annotated onScreenGoingToBackground method then fires when the whole app stops, not just this
 * fragment.
 */
class LiveSessionWaitingRoomFragment : BrowsableBaseFragment(), LifecycleObserver {

    /**
     * It fills the details section from the loaded WorkoutData and binds the start button to a
     * WorkoutClickAction holding that same data. At the end it makes the root visible, undoing the
     * INVISIBLE that the Loading state sets.
     */
    @SuppressLint("SetTextI18n")
    private fun populate(data: LiveSessionWaitingRoomViewModel.WorkoutData) = binding.apply {
        tvTitle.text = data.workout.description?.title
        tvDesc.text = data.workout.description?.description
        tvDuration.text = SevenTimeFormatter.formatTime(data.workout.duration.toLong(), SevenTimeFormatter.FORMAT_MEDIUM)
        tvBody.text = data.workoutBodyTypes
        tvEquip.text = data.workoutEquipmentTypes
        // The positional arguments are separator, prefix, postfix, limit and truncated. With a
        // limit of -1 the list is never cut, so each muscle lands on its own line and the last
        // argument never appears.
        tvMuscles.text = data.muscles.joinToString("\n", "", "", -1, "▪️")
        iv.loadImage(data.workout.liveData?.imagePath)
        llTags.setUpTagPills(data.workout.liveData?.category)
        btStartSession.setOnClickListener { WorkoutClickAction(this@LiveSessionWaitingRoomFragment, data).invoke() }
        root.visibility = VISIBLE
    }

    /**
     * It maps each view-model state onto the screen. Idle and Animating leave the view untouched.
     * Loading only hides the root, keeping its layout space. Success populates the details. Error
     * shows a no-connection toast and leaves.
     */
    private fun stateChanged(state: LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState) = binding.apply {
        when(state) {
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Idle -> {

            }
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Loading -> {
                root.visibility = INVISIBLE
            }
            is LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Success -> {
                populate(state.data)
            }
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Animating -> {

            }
            LiveSessionWaitingRoomViewModel.LiveSessionWaitingRoomState.Error -> {
                // The coroutine belongs to the fragment's lifecycleScope. If the fragment is
                // destroyed during the 150 ms pause, the toast and the exit call are cancelled
                // with it.
                lifecycleScope.launch {
                    delay(150)
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                    exit()
                }
            }
        }
    }

    /**
     * It is built once with the fragment instance. Each invocation adds new icons to the reactions
     * container and does not reuse the ones from earlier calls.
     */
    private val reactionAnimationAction = ReactionAnimationAction(this)

    /**
     * It inflates a fresh binding on every call, separate from the binding field that onCreateView
     * assigns and that the rest of this class reads.
     */
    override fun bindView(): FragmentLiveSessionsWaitingRoomBinding {
        return FragmentLiveSessionsWaitingRoomBinding.inflate(layoutInflater)
    }

    override fun setUpviews() {
        baseActivity.lockOrientationPortrait()
    }

    override fun observeData() {

    }

    /**
     * seenFirst is captured by the observer lambda, so the first emission is applied without
     * logging. Every later emission is written to the dev logger and the live-sessions log before
     * stateChanged handles it.
     */
    override fun observeUi() {
        var seenFirst = false
        viewModel.state.observe(viewLifecycleOwner) {
            if(!seenFirst) {
                seenFirst = true
                stateChanged(it)
            } else {
                baseActivity.logger.dev(TAG, "state has changed from: ${viewModel.state.value?.stateName}")
                baseActivity.logger.dev(TAG, "state has changed to: ${it.stateName}")
                logLiveSessionsA("LiveSessions: state has changed from: ${viewModel.state.value?.stateName} to: ${it.stateName}")
                stateChanged(it)
            }
        }
    }

    /**
     * The arguments must carry the LiveSessionsRouter.TAG key. Without it the fragment exits at
     * once, and with it the caller's value is only logged.
     */
    override fun bindIntentData(bundle: Bundle) {
        if(bundle.containsKey(LiveSessionsRouter.TAG)) {
            val from = bundle.getString(LiveSessionsRouter.TAG)
            baseActivity.logger.dev(TAG, "Launching LiveSessionVenueFragment from $from)")
            logLiveSessionsA("LiveSessions: Launching LiveSessionVenueFragment from $from")
        } else {
            exit()
        }
    }

    /**
     * It is a function object so the start button's listener can hold the workout data. Invoking
     * it passes the workout and the hosting activity to viewModel.onWorkoutClicked.
     */
    private inner class WorkoutClickAction(
        private val fragment: LiveSessionWaitingRoomFragment,
        private val data: LiveSessionWaitingRoomViewModel.WorkoutData,
    ) : () -> Unit {

        override fun invoke() {
            fragment.apply {
                viewModel.onWorkoutClicked(data.workout, baseActivity)
            }
        }
    }

    private inner class ReactionAnimationAction(private val fragment: LiveSessionWaitingRoomFragment) : () -> Unit {

        // Flings five tinted like icons upwards, fading each out and removing it when its animation ends
        override fun invoke() {
            // repeat(5) reads indices 0 to 4 of both lists. The icons therefore alternate left and
            // right with a shrinking spread: the first two go 80 px sideways and 200 px up, and
            // the fifth goes 20 px left and 160 px up.
            val x = listOf(-80f, 80f, -40f, 40f, -20f, 20f)
            val y = listOf(-200f, -200f, -180f, -180f, -160f, -160f)
            repeat(5) { i ->
                ImageView(fragment.context).apply {
                    id = View.generateViewId()
                    setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_likes, null))
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), R.color.red)))
                    fragment.binding.iconsBar.reactions.addView(this)
                    // Icon i waits i*100 ms, then rotates -30° for even i and 30° for odd i while
                    // it travels for 400 ms. For example, i = 3 starts moving at 300 ms.
                    animate()
                        .translationY(y[i])
                        .translationX(x[i])
                        .rotation(if(i%2==0) -30f else 30f)
                        .setDuration(400)
                        .setStartDelay(i * 100L)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            // The view is removed from the container when the movement ends, so
                            // repeated taps do not leave stale icons in the bar.
                            removeReactionView(fragment, this)
                        }
                        .start()
                    // The fade is a second chain on the same view. It starts 200 ms after that
                    // icon's movement delay and lasts 200 ms, so for i = 3 it runs from 500 ms to
                    // 700 ms.
                    animate()
                        .alpha(0f)
                        .setStartDelay(i * 100L + 200)
                        .setDuration(200)
                        .start()
                }
            }
        }

        private fun removeReactionView(fragment: LiveSessionWaitingRoomFragment, view: ImageView) {
            fragment.binding.iconsBar.reactions.removeView(view)
        }
    }

    /**
     * The view model is obtained through Koin's viewModel() delegate and is scoped to this
     * fragment.
     */
    private val viewModel: LiveSessionWaitingRoomViewModel by viewModel()
    /**
     * This is assigned in onCreateView, and every view access after that point goes through it.
     */
    private lateinit var binding: FragmentLiveSessionsWaitingRoomBinding
    /**
     * It is true while the comments or participants overlay is shown. shouldHandleBackPress reads
     * it to close the overlay instead of leaving the screen.
     */
    private var panelOpen = false
    /**
     * It guards the countdown observer so that the switch to the chat state happens only on the
     * first emission that allows joining.
     */
    private var countdownStarted = false
    /**
     * It is registered in onCreate. The grant result comes back through
     * onNotificationPermissionResult.
     */
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * It is read only on API 31 and higher, to check canScheduleExactAlarms before a reminder is
     * scheduled.
     */
    private var alarmManager: AlarmManager? = null
    /**
     * It is set when the user is sent to the exact-alarm settings screen. onResume clears it and
     * either resumes the reminder flow or shows an error toast.
     */
    private var exactAlarmSettingsRequested = false
    /**
     * handleLiveSessionStart sets it when a start arrives while the activity is not resumed. The
     * next onStart then relaunches MainActivity.
     */
    private var liveSessionEnded = false
    /**
     * It decides in onDestroy whether the view model leaves the live session or only deregisters
     * its listener.
     */
    private var workoutStarted = false
    /**
     * This flag and commentsPanelOpen let onResume reopen whichever overlay was visible.
     * Participants take priority if both are set.
     */
    private var participantsPanelOpen = false
    private var commentsPanelOpen = false
    /**
     * One dialog instance is kept and reused. It is dismissed before each new reminder-permission
     * prompt so that two never stack.
     */
    private var confirmationDialog: ConfirmationDialog? = null

    /**
     * Each time the fragment is created, it makes the status and navigation bars transparent and
     * lets the content draw behind the system bars. onResume repeats this because onStop changes
     * the navigation bar back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.window.statusBarColor = ResourcesCompat.getColor(
                resources,
                R.color.transparent, null
            )
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }
        baseActivity.setNavigationBar(R.color.transparent_fix_for_navigation_bar, false)

        val liveSessionId = requireArguments().getLong("ARG_LIVE_SESSION_ID", -1)
        if (liveSessionId == -1L) {
            // return to previous fragment if something goes wrong with
            // passed id
            parentFragmentManager.popBackStack()
        }


        // Registration happens in onCreate because the Activity Result API accepts registrations
        // only before the fragment reaches STARTED.
        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                onNotificationPermissionResult(granted)
            }
        // Every collaborator and callback the view model needs is assigned here. The event-bus
        // subscription and fetchAllData come only at the end of onCreate, after all of them are in
        // place.
        viewModel.apiCoordinator = ApiCoordinator.getInstance(requireContext())
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.commentsActionsUseCase = CommentsActionsUseCaseImpl(
                requireContext(),
                Referrer.LIVE_SESSION_WAITING_ROOM
            )
        viewModel.activityChangeManager = ActivityChangeManager.newInstance(realm)
        viewModel.commentChangeManager = CommentChangeManager.newInstance(realm)
        // Both callbacks act only when stickyFooterView is an AddCommentView. For any other footer
        // they do nothing.
        viewModel.onCommentBoxFocusListener = object : LiveSessionWaitingRoomViewModel.OnCommentBoxFocusListener {
            override fun requestFocus(isReply: Boolean) {
                (stickyFooterView as? AddCommentView)?.focusEditText(isReply)
            }

            override fun clearFocus() {
                (stickyFooterView as? AddCommentView)?.clearReplyFocus()
            }
        }
        // It resets the view model's started flag for a fresh visit. handleLiveSessionStart sets
        // it to true only when it actually launches the workout.
        viewModel.onWorkoutStarted(false)
        viewModel.reminderScheduler = ReminderScheduler.getInstance(requireContext())
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.onShowReminderSetToastListener = { reminderDate ->
            showReminderSetToastAction(reminderDate)
        }
        // When the view model signals a start, handleLiveSessionStart decides from the activity's
        // lifecycle state whether to launch the workout.
        viewModel.onStartLiveSessionListener = { info, liveSessionId, workoutId ->
            startLiveSessionAction(info, liveSessionId, workoutId)
        }
        viewModel.liveSessionsFetcher = LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(requireContext()))
        // Both failure callbacks show the same no-connection toast on the main dispatcher, so they
        // can be called from any thread.
        viewModel.showReactionFailed = object : LiveSessionWaitingRoomViewModel.ShowReactionFailed {
            override fun showReactionNotAdded() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                }
            }

            override fun showReactionNotDeleted() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                }
            }

        }
        // The report callbacks go to toast helpers that return early unless the fragment is valid
        // and resumed.
        viewModel.onShowReportCompleteDialog = object : LiveSessionWaitingRoomViewModel.OnShowReportCompleteDialog {
            override fun showReportCompleteDialog(reportType: ROReportType) {
                showReportCompleteToast(reportType)
            }

            override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                showReportFailureToast(isConnectivityIssue)
            }

        }
        // Position 0 holds the newest comment, because the comments are reversed before they are
        // handed to the adapter.
        viewModel.scrollToLatestMessage = {
            binding.allCommentsView.commentsRecyclerView.smoothScrollToPosition(0)
        }
        // This is paired with unsubscribeFromEventBus in onDestroy.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData(liveSessionId)

        // The alarm manager is kept for the exact-alarm permission checks in onResume and
        // scheduleReminderOrPrompt.
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE)
        this@LiveSessionWaitingRoomFragment.alarmManager = alarmManager as AlarmManager
        // onDestroy removes this observer again, so the process lifecycle stops holding the
        // fragment once it is gone.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * It inflates the binding and picks the starting layout state without animation, using the
     * seconds stored in the arguments. The countdown observer keeps those seconds current, so a
     * recreated view resumes in the right state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveSessionsWaitingRoomBinding.inflate(layoutInflater)

        arguments?.apply {
            // The default of -1 means no countdown is known. newInstance stores null when no
            // seconds are given, and getInt falls back to the default in that case.
            val secondsUntilNextSession = getInt("ARG_SECONDS_UNTIL_NEXT_SESSION", -1)
            if (secondsUntilNextSession != -1) {
                // When the view model accepts the initial seconds, the layout jumps straight to
                // the chat state. Otherwise it jumps to the reminder-set state, but only if the
                // last scheduled reminder belongs to this session id.
                if (viewModel.setInitialSecondsBeforeLiveSession(secondsUntilNextSession)) {
                    showChatState(false)
                } else {
                    val lastScheduledReminderLiveSessionId =
                        AppPreferences.getInstance(context).lastScheduledReminderLiveSessionId()
                    val currentLiveSessionId = requireArguments().getLong("ARG_LIVE_SESSION_ID", -1)
                    if (lastScheduledReminderLiveSessionId == currentLiveSessionId) {
                        showReminderSetState(false)
                    }
                }
            }
        }

        val view = setupWithBaseView(
            inflater,
            container,
            binding.root,
            false,
            false
        )

        // The toolbar is hidden so the full-screen layout, whose margins include the status bar
        // height, controls the top of the screen.
        sevenAppBarLayout?.setupToolbarHiddenAndWhiteStatusBar()

        // The comment input moves up with the soft keyboard. onDestroyView undoes this through
        // unfollowKeyboardHeight.
        followKeyboardHeight(binding.allCommentsView.inChatCommentSection, true)
        // The screen stays on while the waiting room's view is attached.
        view.keepScreenOn = true
        return view
    }

    /**
     * If no workout was started, the user leaves the live session. Once a workout has started,
     * only the view model's listener is dropped, so the session itself is not left.
     */
    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        viewModel.unsubscribeFromEventBus()
        if (!workoutStarted) {
            viewModel.leaveLiveSession()
        } else {
            viewModel.deregisterFromListener()
        }
        super.onDestroy()
    }

    /**
     * The keyboard-height tracking set up in onCreateView is removed before the view is torn down.
     */
    override fun onDestroyView() {
        view?.let { unfollowKeyboardHeight(it) }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        AndroidUtils.hideKeyboard(context, binding.root)
    }

    /**
     * On every resume it reapplies the transparent bars, reopens whichever overlay was open, and
     * refreshes the data while the fragment is visible.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.let {
            it.window.statusBarColor = ResourcesCompat.getColor(
                resources,
                R.color.transparent, null
            )
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }
        baseActivity.setNavigationBar(R.color.transparent_fix_for_navigation_bar, false)

        if (participantsPanelOpen) {
            showParticipantsPanel()
        } else if (commentsPanelOpen) {
            showCommentsPanel()
        }

        if (isVisible) {
            viewModel.refreshData()
        }
        // This handles the return from the exact-alarm settings screen. The flag is cleared first
        // so the check runs once. If permission was granted, the whole remind-me flow restarts,
        // including its analytics events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && exactAlarmSettingsRequested) {
            exactAlarmSettingsRequested = false
            if (alarmManager?.canScheduleExactAlarms() == true) {
                onRemindMeClicked()
            } else {
                SevenToast.newInstance(baseActivity, lifecycle).showReminderPermissionErrorToast()
            }
        }
    }

    /**
     * ProcessLifecycleOwner delivers this when the whole app moves to the background. It schedules
     * a reminder with the value 1 and the flag false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onScreenGoingToBackground() {
        viewModel.setReminder(1, false, baseActivity)
        super.onStop()
    }

    /**
     * It cancels the reminder that the background event may have scheduled. If the session ended
     * while the app was away, it brings MainActivity back with CLEAR_TOP.
     */
    override fun onStart() {
        super.onStart()
        viewModel.unsetReminder(requireContext())
        if (liveSessionEnded) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * It resets the navigation bar with true as its flag, the opposite of what onCreate and
     * onResume set.
     */
    override fun onStop() {
        super.onStop()
        baseActivity.setNavigationBar(R.color.transparent_fix_for_navigation_bar, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The constraint-set margins are updated in a posted runnable, so they run after the view
        // has been attached.
        view.post {
            updateConstraintMargins()
        }

        // Both overlays are padded at the top by the status bar height plus 16 dp. At the bottom
        // they get the navigation bar height, or 1 px when there is no navigation bar.
        binding.allParticipantsView.root.setPadding(
            0,
            FullScreenUtils.getStatusBarHeight(resources) + CommonUtils.getPxFromDp(context, 16f),
            0,
            if (FullScreenUtils.hasNavigationBar(requireActivity())) {
                FullScreenUtils.getNavigationBarHeight(resources)
            } else {
                1
            }
        )
        binding.allCommentsView.root.setPadding(
            0,
            FullScreenUtils.getStatusBarHeight(resources) + CommonUtils.getPxFromDp(context, 16f),
            0,
            if (FullScreenUtils.hasNavigationBar(requireActivity())) {
                FullScreenUtils.getNavigationBarHeight(resources)
            } else {
                1
            }
        )

        // The planet view is shifted up by the overlay's top padding, so it reaches back under the
        // status bar.
        binding.allCommentsView.planet.translationY =
            -1f * (FullScreenUtils.getStatusBarHeight(resources) + CommonUtils.getPxFromDp(context, 16f))

        // The input view reports sent text, @-mention typing and a dismissed reply. Each is
        // forwarded to the view model through a small helper.
        binding.allCommentsView.inChatCommentSection.sendListener = { comment ->
            sendCommentAction(comment)
        }
        binding.allCommentsView.inChatCommentSection.usernameTypingListener = { name ->
            onUsernameTyping(name)
        }
        binding.allCommentsView.inChatCommentSection.onReplyDismissedListener = {
            onReplyDismissed()
        }

        // The spacer matches the navigation bar height, or 1 px without one, as the overlays do.
        binding.bottomPadding.layoutParams?.height =
            if (FullScreenUtils.hasNavigationBar(requireActivity())) {
                FullScreenUtils.getNavigationBarHeight(resources)
            } else {
                1
            }

        // The bottom padding is Spacing.L plus the navigation bar height when there is a
        // navigation bar, and otherwise Spacing.DP4.
        binding.allCommentsView.inChatCommentSection.setPadding(
            CommonUtils.getPxFromDp(requireContext(), 12f),
            CommonUtils.getPxFromDp(requireContext(), 20f),
            CommonUtils.getPxFromDp(requireContext(), 12f),
            if (FullScreenUtils.hasNavigationBar(requireActivity())) {
                getSpacing(Spacing.L) + FullScreenUtils.getNavigationBarHeight(
                    resources
                )
            } else {
                getSpacing(Spacing.DP4)
            }
        )

        binding.iconsBar.reactions.setOnClickListener { onReactionsClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.connectivityView.onTryAgainClickListener = { onRetryClicked() }
        binding.floatingAvatarView.onProfileClickListener = { profile ->
            onFloatingProfileClicked(profile)
        }
        binding.floatingAvatarView.onMessageClickListener = { message ->
            onFloatingMessageClicked(message)
        }

        // Mention suggestions from the view model feed the input's user list as the user types a
        // name.
        viewModel.profilesSuggestions.observe(viewLifecycleOwner) { suggestions ->
            binding.allCommentsView.inChatCommentSection.setSuggestedUsers(suggestions.suggestedProfiles)
        }

        // Comment-input states are applied only while the comments panel is open. Emissions that
        // arrive while it is closed are dropped, not queued.
        viewModel.commentViewState.observe(viewLifecycleOwner) { state ->
            if (!commentsPanelOpen) return@observe
            val inChatCommentSection = binding.allCommentsView.inChatCommentSection
            when (state) {
                LiveSessionWaitingRoomViewModel.CommentViewState.LOADING ->
                    inChatCommentSection.setState(
                        LiveSessionAddCommentView.State.SENDING
                    )

                // A failed send shows a no-connection toast and returns the input to WRITING, so
                // the user can try again.
                LiveSessionWaitingRoomViewModel.CommentViewState.ERROR -> {
                    requireContext().let { context ->
                        SevenToast.newInstance(context, lifecycle)
                            .showNoInternetConnectionToast()
                    }
                    inChatCommentSection.setState(
                        LiveSessionAddCommentView.State.WRITING
                    )
                }

                LiveSessionWaitingRoomViewModel.CommentViewState.INITIAL -> {
                    inChatCommentSection.setState(
                        LiveSessionAddCommentView.State.INITIAL
                    )
                    inChatCommentSection.hideReplyingToComment()
                }

                is LiveSessionWaitingRoomViewModel.CommentViewState.REPLYING -> {
                    inChatCommentSection.setState(
                        LiveSessionAddCommentView.State.WRITING
                    )
                    inChatCommentSection.showReplyingToComment(
                        state.replyingText,
                        state.replyingTo.username
                    )
                    inChatCommentSection.focusEditText(true)
                }
            }
        }

        // CONNECTED clears the connectivity banner, and the other three states map to banner
        // states. Any other value falls into the empty else branch and keeps the current banner.
        viewModel.connectionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                LeaguesLobbyViewModel.LobbyConnectionState.CONNECTED ->
                    binding.connectivityView.connectivityState = null
                LeaguesLobbyViewModel.LobbyConnectionState.CONNECTING ->
                    binding.connectivityView.connectivityState = LiveSessionConnectivityView.ConnectivityState.CONNECTING
                LeaguesLobbyViewModel.LobbyConnectionState.RECONNECTING ->
                    binding.connectivityView.connectivityState = LiveSessionConnectivityView.ConnectivityState.RECONNECTING
                LeaguesLobbyViewModel.LobbyConnectionState.ERROR ->
                    binding.connectivityView.connectivityState = LiveSessionConnectivityView.ConnectivityState.TRY_AGAIN
                else -> {}
            }
            // chat stays inactive in the reminder-set state or while not connected
            if (binding.root.currentState != R.id.pre_chat_reminder_set && state == LeaguesLobbyViewModel.LobbyConnectionState.CONNECTED) {
                binding.chatCommentSection.chatButton.isEnabled = true
                binding.chatCommentSection.chatEditText.setText(
                    resources.getString(
                        R.string.add_comment
                    )
                )
                binding.chatCommentSection.chatEditText.alpha = 1.0f
                binding.iconsBar.comments.isEnabled = true
                binding.iconsBar.comments.alpha = 1.0f
            } else {
                binding.chatCommentSection.chatEditText.setText(
                    getString(
                        R.string.chat_inactive
                    )
                )
                binding.chatCommentSection.chatEditText.alpha = 0.6f
                binding.chatCommentSection.chatButton.isEnabled = false
                binding.iconsBar.comments.isEnabled = false
                binding.iconsBar.comments.alpha = 0.6f
            }
        }

        // A null seconds value ends the update. Otherwise the time is written as fixed zero hours,
        // then minutes and seconds: 754 s becomes "00:12:34".
        viewModel.timeUntilNextSessionData.observe(viewLifecycleOwner) { data ->
            val seconds = data.secondsUntilSession ?: return@observe
            val timerString = String.format(
                "00:%02d:%02d",
                seconds / 60,
                seconds % 60
            )
            // The latest seconds are written back into the arguments, so onCreateView on a
            // recreated view sees the current countdown and not the one the fragment was launched
            // with.
            arguments?.putInt("ARG_SECONDS_UNTIL_NEXT_SESSION", seconds)
            // The first emission that allows joining switches to the chat state, and
            // countdownStarted keeps this from happening again. In both branches the label shows
            // the timer.
            if (data.isAllowedToJoin) {
                if (!countdownStarted) {
                    showChatState()
                    countdownStarted = true
                }
                binding.countdown.text = timerString
            } else {
                binding.countdown.text = timerString
            }
        }
        // The adapter starts empty. The users observer later swaps in the joined list and rebinds
        // it.
        binding.allParticipantsView.participantsRecyclerView.adapter =
            LiveSessionJoinedProfileAdapter(
                emptyList(),
                LiveSessionJoinedProfileAdapter.OnProfileClickListener { profile ->
                    onJoinedProfileClicked(profile)
                }
            )

        // The null check leaves the card unchanged until workout data exists. The subtitle joins
        // the pluralized exercise count with the session duration in minutes and seconds and the
        // short minutes label.
        viewModel.workoutData.observe(viewLifecycleOwner) data@{ data ->
            if (data == null) return@data
            val exerciseCount = data.workout.exercises.size
            val subtextWorkout = resources.getQuantityString(
                R.plurals.exercises_c,
                exerciseCount,
                exerciseCount
            ) +
                    " • " +
                    DateTimeUtils.getMinutesSecondsFromSeconds(data.workoutSessionDuration) +
                    " " +
                    resources.getString(R.string.short_minutes)
            binding.workoutCard.setupView(
                data.workout.getIconResId(context, WorkoutIconType.ICON_SMALL),
                data.workout.name,
                subtextWorkout
            ) {
            }
        }

        binding.planningToJoinUsers.recyclerView.adapter = LiveSessionPlanningToJoinAdapter(
            emptyList(),
            LiveSessionPlanningToJoinAdapter.OnProfileClickListener { profile ->
                onPlanningProfileClicked(profile)
            }
        )


        // The planning-to-join list is replaced only when its sequence of ids changes. This avoids
        // full rebinds when the same users arrive again.
        viewModel.usersInWaitingRoomData.observe(viewLifecycleOwner) { data ->
            val planningToJoin = data?.planningToJoin ?: emptyList()
            val adapter = (binding.planningToJoinUsers.recyclerView.adapter as LiveSessionPlanningToJoinAdapter)
            val oldPlanningToJoinCount = adapter.planningToJoinUsers.count()
            val planningToJoinStoredIds = adapter.planningToJoinUsers.map { it.id }
            val newPlanningToJoinIds = planningToJoin.map { it.id }
            if (planningToJoinStoredIds != newPlanningToJoinIds) {
                adapter.planningToJoinUsers = planningToJoin
                adapter.notifyDataSetChanged()
            }
            // When the count changes, the list scrolls so its middle entry sits half the root's
            // width from the start. For example, 7 users on a 1080 px wide root give position 3
            // and an offset of 540 px.
            if (oldPlanningToJoinCount != planningToJoin.count()) {
                val position = planningToJoin.count() / 2
                val offset = binding.root.width / 2
                (binding.planningToJoinUsers.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
            }
            binding.floatingAvatarView.profiles = data?.joinedUsers ?: emptyList()
            val planningToJoinCount = data?.planningToJoin?.count() ?: 0
            // The title is shown only when someone plans to join. Its text comes from the
            // people_planning plural, formatted with the count.
            if (planningToJoinCount != 0) {
                binding.planningToJoinUsers.planningToJoinTitle.visibility = View.VISIBLE
                binding.planningToJoinUsers.planningToJoinTitle.text = String.format(
                    Locale.getDefault(),
                    resources.getQuantityText(
                        R.plurals.people_planning,
                        planningToJoinCount
                    ).toString(), planningToJoinCount
                )
            } else {
                binding.planningToJoinUsers.planningToJoinTitle.visibility = View.GONE
            }
            // When the data or its joined list is null, the badge shows 1, while the participants
            // panel below counts an empty list as 0.
            binding.iconsBar.participantsCount.text =
                (data?.joinedUsers?.count() ?: 1).toString()
            val joinedUsers = data?.joinedUsers ?: emptyList()
            binding.allParticipantsView.joinedUserCount.text = String.format(
                view.resources.getQuantityString(
                    R.plurals.people_joined,
                    joinedUsers.count()
                ),
                joinedUsers.count()
            )
            // The joined adapter is always given the new list and fully rebound, with no id
            // comparison.
            val joinedAdapter = binding.allParticipantsView.participantsRecyclerView.adapter as LiveSessionJoinedProfileAdapter
            joinedAdapter.joinedUsers = joinedUsers
            joinedAdapter.notifyDataSetChanged()
        }


        viewModel.myProfileImage.observe(viewLifecycleOwner) { profileImageUrl ->
            binding.allCommentsView.inChatCommentSection.profileImageView.loadRemoteImage(
                profileImageUrl
            )
        }

        // The comments list reuses the lobby adapter. Its callbacks resolve workout names and
        // achievements locally and route clicks, long clicks, double clicks and badge taps to the
        // helpers below.
        binding.allCommentsView.commentsRecyclerView.adapter = LobbyItemsAdapter(
            true,
            LobbyItemsAdapter.GetWorkoutNameUseCase { backendId ->
                getWorkoutNameById(backendId)
            },
            LobbyItemsAdapter.OnLobbyItemLongClickListener { feedItem, canBeHidden ->
                onLobbyItemLongClicked(feedItem, canBeHidden)
            },
            LobbyItemsAdapter.GetAchievementFromRemoteUseCase { achievement ->
                getAchievementFromRemote(achievement)
            },
            LobbyItemsAdapter.OnLobbyItemClickListener {
                onLobbyItemClicked(it)
            },
            LobbyItemsAdapter.OnLobbyItemDoubleClickListener {
                onLobbyItemDoubleClicked(it)
            },
            LobbyItemsAdapter.OnReactionBadgeClickListener { leaguesLobbyItem ->
                onReactionBadgeClicked(leaguesLobbyItem)
            },
            CommentsActionsUseCaseImpl(requireContext(), Referrer.LEAGUES_LOBBY),
            UserManager.newInstance(realm).currentUser
        )
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is LiveSessionWaitingRoomViewModel.ViewState.PreChat -> {
                    binding.reminderSection.reminderButton.setOnClickListener {
                        onRemindMeClicked()
                    }
                    if (viewState.isReminderSet) {
                        showReminderSetState()
                    } else {
                        showPreChatState(true)
                    }
                }

                is LiveSessionWaitingRoomViewModel.ViewState.Chat -> {
                    // The comment and participant buttons are wired only when joining is allowed.
                    // Opening the participants panel also asks the view model to load the joined
                    // profiles.
                    if (viewState.isAllowedToJoin) {
                        binding.chatCommentSection.chatButton.setOnClickListener {
                            showCommentsPanel()
                            binding.allCommentsView.inChatCommentSection.focusEditText(false)
                        }
                        binding.iconsBar.comments.setOnClickListener {
                            showCommentsPanel()
                            binding.allCommentsView.inChatCommentSection.focusEditText(false)
                        }
                        binding.iconsBar.participants.setOnClickListener {
                            viewModel.getLiveSessionJoinedProfiles()
                            showParticipantsPanel()
                        }
                    }
                    binding.iconsBar.reactionsCount.text =
                        viewState.feedItemReactions.toString()
                    // The reactions icon is tinted red when the user has liked the session, and
                    // white otherwise.
                    ImageViewCompat.setImageTintList(
                        binding.iconsBar.reactionsIcon,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                if (viewState.liked) R.color.red else R.color.white
                            )
                        )
                    )
                    binding.iconsBar.commentsCount.text = viewState.comments.size.toString()

                    val commentsAdapter = binding.allCommentsView.commentsRecyclerView.adapter as LobbyItemsAdapter
                    // Each comment is wrapped as a LeagueLobbyActivity so the lobby adapter can
                    // render it. The wrapper and activity ids are random numbers drawn anew on
                    // each emission, so they do not stay the same between updates.
                    commentsAdapter.setData(
                        viewState.comments.reversed().map { comment ->
                            LeagueLobbyActivity(
                                Random.nextLong(),
                                comment.commentedAt.timestamp,
                                Random.nextLong(),
                                null,
                                comment.userReactionType?.value,
                                comment.reactionsGroupedByType,
                                Activity.CommentActivity(
                                    Random.nextLong(),
                                    comment.commentedAt,
                                    ActivityType.COMMENT,
                                    comment
                                ),
                                comment.profile
                            )
                        },
                        false
                    )
                    commentsAdapter.notifyDataSetChanged()

                    // scroll to top (bottom) of new messages if something is not already being viewed
                    val layoutManager = binding.allCommentsView.commentsRecyclerView.layoutManager as LinearLayoutManager
                    // It auto-scrolls only when the first fully visible item is at position 4 or
                    // lower and the list can still scroll down. A user reading item 10 is
                    // therefore not pulled away.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 4) {
                        if (binding.allCommentsView.commentsRecyclerView
                                .canScrollVertically(1)) {
                            view.post {
                                scrollToLatestComment()
                            }
                        }
                    }
                    // Comments not yet shown appear as floating avatar messages. The view model is
                    // then told they were shown, so the next emission does not post them again.
                    if (viewState.commentsNotShownYet.isNotEmpty()) {
                        viewState.commentsNotShownYet.forEach {
                            binding.floatingAvatarView.postMessage(it.profile, it)
                        }
                        viewModel.onCommentsShown(viewState.commentsNotShownYet)
                    }
                }

                // With no view state, the reminder section is hidden.
                null -> {
                    binding.reminderSection.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Request code 126 sends the host activity through its home-press handling. Other codes only
     * reach the base class.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.passedActivityResult(requestCode, resultCode, data)
        if (requestCode == 126) {
            workoutBrowsableActivity.handleHomePress()
        }
    }

    /**
     * When an overlay panel is open, back closes it and consumes the press. Otherwise the press
     * goes on to the default handling.
     */
    override fun shouldHandleBackPress(): Boolean {
        return if (panelOpen) {
            resetPanels()
            true
        } else {
            false
        }
    }

    companion object {
        const val ARG_START_LIVE_SESSION_WITH_ID = "ARG_START_LIVE_SESSION_WITH_ID"
        const val ARG_START_LIVE_SESSION_WITH_WORKOUT_ID = "ARG_START_LIVE_SESSION_WITH_WORKOUT_ID"

        /**
         * It bundles the session id, optional seconds and referrer under the keys that onCreate
         * and onCreateView read. A null seconds value is read back as -1.
         */
        @JvmStatic
        fun newInstance(
            liveSessionId: Long,
            secondsUntilNextSession: Int?,
            referrer: Referrer
        ): LiveSessionWaitingRoomFragment {
            val fragment = LiveSessionWaitingRoomFragment()
            fragment.arguments = bundleOf(
                "ARG_LIVE_SESSION_ID" to liveSessionId,
                "ARG_SECONDS_UNTIL_NEXT_SESSION" to secondsUntilNextSession,
                "ARG_REFERRER" to referrer
            )
            return fragment
        }
    }

    private fun scrollToLatestComment() {
        binding.allCommentsView.commentsRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * It always returns to the animated chat state and clears all three panel flags, whichever
     * panel was open.
     */
    private fun resetPanels() {
        showChatState()
        commentsPanelOpen = false
        participantsPanelOpen = false
        panelOpen = false
    }

    /**
     * Only the positive button acts. It records the settings request and opens the exact-alarm
     * settings screen, and onResume picks up the result when the user comes back.
     */
    private fun showReminderPermissionDialog() {
        confirmationDialog?.dismissDialog()
        confirmationDialog = confirmationDialog ?: ConfirmationDialog.newInstance(requireContext())
        requireNotNull(confirmationDialog)
            .setTitleText(getString(R.string.reminder_permission_title))
            .setContentText(getString(R.string.reminder_permission_message))
            .setPositiveButton(getString(R.string.ok))
            .setNegativeButton(getString(R.string.cancel))
            .setButtonListener { _, type ->
                when (requireNotNull(type)) {
                    ConfirmationDialog.ButtonType.POSITIVE -> {
                        exactAlarmSettingsRequested = true
                        startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                    }
                    else -> {}
                }
            }
            .showDialog()
    }

    /**
     * The sheet shows the own-comment options only when the comment's profile is present and
     * marked as the current user. Items that are not comments, or comments with no resource, open
     * nothing.
     */
    private fun showCommentOptions(item: LeagueLobbyActivity) {
        val activity = item.activity as? Activity.CommentActivity ?: return
        val commentResource = activity.resource ?: return
        val profile = commentResource.profile
        val dialog = ReportCommentBottomSheetDialog.newInstance(
            if (profile != null && profile.isMe) {
                ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT
            } else {
                ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT
            }, commentResource
        )
        dialog.onActionDeleteListener = { it ->
            deleteCommentAction(commentResource, it)
        }
        dialog.onActionReportListener = { reason, comment ->
            reportCommentAction(reason, comment)
        }
        dialog.show(parentFragmentManager, null)
    }

    /**
     * Only the first comment is passed to deleteComment. The second listener argument is accepted
     * but not used.
     */
    private fun deleteCommentAction(
        it: ROComment,
        it2: ROComment
    ) {
        viewModel
            .deleteComment(it)
    }

    private fun reportCommentAction(
        reason: ROReportReason,
        comment: ROComment
    ) {
        viewModel.onReportComment(reason, comment)
    }

    /**
     * Comments from blocked profiles and items that are not comments open no dialog. Because of
     * the early return, the CommentActivity branch is always the one taken.
     */
    private fun showCommentReactionDialog(
        it: LeagueLobbyActivity,
        canBeHidden: Boolean
    ) {
        if (it.profile.connection.connectionStatus == ROConnectionStatus.BLOCKED) return
        // do not allow reactions on no longer available content
        val activity = it.activity as? Activity.CommentActivity ?: return
        val commentResource = activity.resource ?: return
        val dialog =
            if (it.activity is Activity.CommentActivity) CommentReactionDialog.newInstance(
                (it.activity as Activity.CommentActivity).resource,
                ROReactionType.getForRemoteValue(it.userReactionType),
                canBeHidden
            ) else CommentReactionDialog.newInstance(
                ROReactionType.getForRemoteValue(it.userReactionType),
                canBeHidden)
        dialog.onReplyClickListener = {
            replyToCommentAction(commentResource)
        }
        dialog.onMoreClickListener = {
            onCommentMoreClicked(it)
        }
        dialog.onHideClickListener = {
            hideCommentAction(commentResource)
        }
        dialog.onReactionSelectedListener = { type ->
            onCommentReactionSelected(commentResource,
                type)
        }
        dialog.show(parentFragmentManager, null)
        // The dialog subscribes to the activity's touch events only after show has been called.
        dialog.subscribeToActivityTouchEvent(baseActivity)
    }

    private fun replyToCommentAction(commentResource: ROComment) {
        viewModel.onReplying(commentResource)
    }

    private fun hideCommentAction(commentResource: ROComment) {
        viewModel.onHideComment(commentResource)
    }

    private fun onCommentMoreClicked(it: LeagueLobbyActivity) {
        showCommentOptions(it)
    }

    /**
     * A null type means the user cleared their reaction, so the reaction is deleted instead of
     * added.
     */
    private fun onCommentReactionSelected(commentResource: ROComment, type: ROReactionType?) {
        if (type != null) {
            viewModel.addCommentReaction(commentResource, type)
        } else {
            viewModel.deleteCommentReaction(commentResource)
        }
    }

    /**
     * These toasts can arrive from background report callbacks. isValidAndResumed drops them when
     * the fragment is not resumed.
     */
    private fun showReportCompleteToast(reportType: ROReportType) {
        if (!isValidAndResumed()) return
        SevenToast.newInstance(baseActivity, lifecycle)
            .setType(SevenToastType.TOAST_INFO)
            .setTitle(reportType.getWrittenValue(baseActivity))
            .setSubtitle(getString(R.string.report_thank_you_feedback))
            .show()
    }

    private fun showReportFailureToast(isConnectivityIssue: Boolean) {
        if (!isValidAndResumed()) return
        if (isConnectivityIssue) {
            SevenToast.newInstance(baseActivity, lifecycle).showNoInternetConnectionToast()
        } else {
            SevenToast.newInstance(baseActivity, lifecycle).showGenericErrorToast()
        }
    }

    /**
     * Closing the comments panel clears focus, the reply preview and the typed text, and hides the
     * keyboard before the panels reset.
     */
    private fun onExitCrossClicked(view: View) {
        binding.allCommentsView.inChatCommentSection.clearFocus()
        binding.allCommentsView.inChatCommentSection.hideReplyingToComment()
        binding.allCommentsView.inChatCommentSection.clearText()
        AndroidUtils.hideKeyboard(context, binding.root)
        resetPanels()
    }

    private fun onParticipantsExitClicked(view: View) {
        resetPanels()
    }

    /**
     * A denied permission ends the remind-me flow silently. A granted one continues to the
     * exact-alarm check.
     */
    private fun onNotificationPermissionResult(granted: Boolean) {
        if (granted) {
            scheduleReminderOrPrompt()
        }
    }

    private fun showReminderSetToastAction(reminderDate: Calendar) {
        showReminderSetToast(reminderDate)
    }

    private fun startLiveSessionAction(info: ROLiveSessionInfo, liveSessionId: Long, workoutId: Int) {
        handleLiveSessionStart(info, liveSessionId, workoutId)
    }

    private fun requestNotificationPermission() {
        notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun sendCommentAction(comment: String) {
        viewModel.sendComment(comment)
    }

    private fun onUsernameTyping(name: String?) {
        viewModel.onAddCommentUsernameTyping(name)
    }

    private fun onReplyDismissed() {
        viewModel.onDismissReply()
    }

    /**
     * The view model handles the reaction. The lambda runs only when it reports a failure, and
     * then shows the no-connection toast.
     */
    private fun onReactionsClicked(it: View) {
        viewModel.onFeedItemReactedOn {
            SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
        }
    }

    private fun onBackClicked(it: View) {
        baseActivity.onBackPressed()
    }

    private fun onRetryClicked() {
        viewModel.refreshData()
    }

    private fun onFloatingProfileClicked(profile: ROProfile) {
        viewModel.onProfileClicked(requireContext(), profile)
    }

    private fun onFloatingMessageClicked(message: ROContentTemplateBody) {
        showCommentsPanel()
    }

    private fun onJoinedProfileClicked(profile: ROProfile) {
        viewModel.onProfileClicked(requireContext(), profile)
    }

    private fun onPlanningProfileClicked(profile: ROProfile) {
        viewModel.onProfileClicked(requireContext(), profile)
    }

    /**
     * An empty string is returned when no local workout has that backend id.
     */
    private fun getWorkoutNameById(it: Int): String {
        return WorkoutManager.newInstance(realm)
            .getWorkoutByBackendId(it)?.name ?: ""
    }

    /**
     * The cast holds for the items this fragment builds, since the viewState observer wraps every
     * comment as a LeagueLobbyActivity.
     */
    private fun onLobbyItemLongClicked(
        it: LobbyActivity,
        canBeHidden: Boolean,
    ) {
        showCommentReactionDialog(it as LeagueLobbyActivity, canBeHidden)
    }

    private fun getAchievementFromRemote(achievement: ROAchievement): Achievement {
        return AchievementManager.newInstance(realm)
            .getAchievementByBackendId(achievement.backendId)
    }

    private fun onLobbyItemClicked(it: LobbyActivity) {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.FEED_DETAIL_BY_ID,
            it.id.toString(),
            Referrer.LEAGUES_LOBBY.value
        )
    }

    /**
     * A double tap toggles the like: any existing reaction of the user is deleted, and otherwise a
     * LIKE is added.
     */
    private fun onLobbyItemDoubleClicked(it: LobbyActivity) {
        val commentResource = (it.activity as? Activity.CommentActivity)?.resource ?: return
        if (commentResource.userReactionType != null) {
            viewModel.deleteCommentReaction(commentResource)
        } else {
            viewModel.addCommentReaction(commentResource, ROReactionType.LIKE)
        }
    }

    private fun onReactionBadgeClicked(it: LobbyActivity) {
        openCommentReactions(it as LeagueLobbyActivity)
    }

    /**
     * The reactions sheet opens only for comment items that have a comment id. It receives the
     * item's leagueFeedId together with that id.
     */
    private fun openCommentReactions(it: LeagueLobbyActivity) {
        val activity = it.activity as? Activity.CommentActivity ?: return
        val comment = activity.resource
        val uuid = comment?.id ?: return
        baseActivity.openBottomSheet(
            FriendsFollowingFollowersFragment.newInstanceForActivityCommentReactions(it.leagueFeedId, uuid, true)
        )
    }

    /**
     * It adds the status bar height plus 8 dp as the top margin of fullscreen_top_barrier in each
     * of the three constraint sets, so every layout state starts below the status bar.
     */
    private fun updateConstraintMargins() {
        val chatSet = binding.root.getConstraintSet(R.id.pre_chat)
        val reminderSet = binding.root.getConstraintSet(R.id.pre_chat_reminder_set)
        val chatInitiated = binding.root.getConstraintSet(R.id.chat)

        listOf(chatSet, reminderSet, chatInitiated).forEach { constraintSet ->
            constraintSet.setMargin(
                R.id.fullscreen_top_barrier,
                ConstraintSet.TOP,
                FullScreenUtils.getStatusBarHeight(resources) +
                        CommonUtils.getPxFromDp(context, 8f)
            )
        }
    }

    /**
     * valueMax is the remaining whole minutes minus one, capped at 15. For example, 600 s gives 10
     * minutes and a value of 9, and 1800 s gives 15. The picker does not open while no countdown
     * is known.
     */
    private fun showReminderDurationPicker() {
        val nextSessionData = viewModel.timeUntilNextSessionData.value ?: return
        val secondsTillNextSession = nextSessionData.secondsUntilSession ?: return
        val minutesTillNextSession = secondsTillNextSession / 60
        val valueMax = min(minutesTillNextSession - 1, 15)
        val dialog = SeekBarDialog.newInstance(getString(R.string.set_reminder), 1, valueMax, 1, 5, getString(R.string.x_min_before), null)
        dialog.setOnSeekBarDialogListener(object : SeekBarDialog.OnSeekBarDialogListener {
            override fun onSeekBarChanged(value: Int) {

            }

            override fun onSeekBarSet(value: Int) {
                // The chosen minute value goes to setReminder with true as its flag, unlike the
                // background path, which passes 1 and false.
                viewModel.setReminder(value, true, dialog.requireContext())
            }

        })
        dialog.show(parentFragmentManager, "")
    }

    /**
     * The subtitle shows the reminder's short clock time, taken from the Calendar the view model
     * reports.
     */
    private fun showReminderSetToast(reminderDate: Calendar) {
        SevenToast.newInstance(requireContext(), lifecycle)
            .setType(SevenToastType.TOAST_SUCCESS_INFO)
            .setTitle(getString(R.string.reminder_set))
            .setSubtitle(
                getString(
                    R.string.reminder_live_session,
                    DateTimeUtils.getShortTimeFromTimestamp(reminderDate.time)
                )
            ).show()
    }

    /**
     * It shows the comments overlay over the participants overlay and records both flags. The
     * scroll to the newest comment waits 100 ms and then runs back on the main thread.
     */
    private fun showCommentsPanel() {
        binding.allCommentsView.root.visibility = View.VISIBLE
        binding.allParticipantsView.root.visibility = View.GONE
        panelOpen = true
        commentsPanelOpen = true
        binding.backButton.visibility = View.GONE
        binding.allCommentsView.exitCross.setOnClickListener { view -> onExitCrossClicked(view) }

        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(100)
            }
            binding.allCommentsView.commentsRecyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * It shows the participants overlay and records its flags. Its close button only resets the
     * panels and does not touch the comment input.
     */
    private fun showParticipantsPanel() {
        binding.allCommentsView.root.visibility = View.GONE
        binding.allParticipantsView.root.visibility = View.VISIBLE
        panelOpen = true
        participantsPanelOpen = true
        binding.backButton.visibility = View.GONE
        binding.allParticipantsView.exitCross.setOnClickListener {
            onParticipantsExitClicked(it)
        }
    }

    /**
     * Besides moving to the chat state, it re-enables the chat input, which the reminder-set state
     * disables. Without animation it jumps, as onCreateView does on first layout.
     */
    private fun showChatState(withAnimation: Boolean = true) {
        binding.allCommentsView.root.visibility = View.GONE
        binding.allParticipantsView.root.visibility = View.GONE
        binding.chatCommentSection.chatButton.isEnabled = true
        binding.chatCommentSection.chatEditText.setText(resources.getString(R.string.add_comment))
        binding.chatCommentSection.chatEditText.alpha = 1.0f
        if (withAnimation) {
            binding.root.transitionToState(R.id.chat)
        } else {
            binding.root.jumpToState(R.id.chat)
        }

    }

    private fun showPreChatState(withAnimation: Boolean = true) {
        binding.allCommentsView.root.visibility = View.GONE
        binding.allParticipantsView.root.visibility = View.GONE
        if (withAnimation) {
            binding.root.transitionToState(R.id.pre_chat)
        } else {
            binding.root.jumpToState(R.id.pre_chat)
        }
    }

    /**
     * It hides both overlays, fills the join-the-group text with the value 5, and disables the
     * chat input before moving to the reminder-set layout.
     */
    private fun showReminderSetState(withAnimation: Boolean = true) {
        binding.allCommentsView.root.visibility = View.GONE
        binding.allParticipantsView.root.visibility = View.GONE
        binding.joinTheGroup.body.text =
            getString(R.string.join_the_group, 5) + " \uD83D\uDC4B"
        binding.chatCommentSection.chatEditText.setText(getString(R.string.chat_inactive))
        binding.chatCommentSection.chatEditText.alpha = 0.6f
        binding.chatCommentSection.chatButton.isEnabled = false
        if (withAnimation) {
            binding.root.transitionToState(R.id.pre_chat_reminder_set)
        } else {
            binding.root.jumpToState(R.id.pre_chat_reminder_set)
        }
    }

    /**
     * Analytics events are sent on every tap, including the repeat that onResume triggers.
     * Scheduling continues right away only when getNotificationPermission returns true. Otherwise
     * the lambda can launch the permission request, whose result comes back through
     * onNotificationPermissionResult.
     */
    private fun onRemindMeClicked() {
        AnalyticsController.instance.sendEvents(
            listOf(
                LiveSessionRemindMeTapped(),
                SettingsNotificationChanged(true),
                NotificationSettingsTypeChanged(
                    NotificationSettingsTypeChanged.NotificationType.LIVE_SESSION_REMINDER,
                    true
                )
            )
        )
        val isPermissionRequested =
            NotificationHelper.getNotificationPermission(context, activity) {
                requestNotificationPermission()
            }
        if (isPermissionRequested) {
            scheduleReminderOrPrompt()
        }
    }

    /**
     * On API 31 and higher, a missing alarm manager counts the same as a denied exact-alarm
     * permission and leads to the settings prompt. Below API 31 the duration picker opens
     * directly.
     */
    private fun scheduleReminderOrPrompt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager?.canScheduleExactAlarms() != true) {
                showReminderPermissionDialog()
                return
            }
        }

        showReminderDurationPicker()
    }

    /**
     * If the activity is only CREATED or DESTROYED, the user leaves the session, and
     * liveSessionEnded makes onStart return to MainActivity. If it is RESUMED, the workout starts
     * when the session began less than 15 s ago: -10 starts it, while -20 shows the in-progress
     * toast. Any other state does nothing.
     */
    private fun handleLiveSessionStart(
        secondsUntilLiveSession: ROLiveSessionInfo,
        backendLiveSessionId: Long,
        workoutId: Int
    ) {
        activity?.let { activity ->
            when (activity.lifecycle.currentState) {
                Lifecycle.State.DESTROYED, Lifecycle.State.CREATED -> {
                    viewModel.leaveLiveSession()
                    viewModel.onWorkoutStarted(false)
                    liveSessionEnded = true
                }

                Lifecycle.State.RESUMED -> {
                    if (secondsUntilLiveSession.secondsUntilSession > -15) {
                        val state = WSLiveSessionState(
                            backendLiveSessionId,
                            secondsUntilLiveSession.joinedUserCount,
                            secondsUntilLiveSession.imageUrls)
                        // workoutStarted is set before the view model is updated, so onDestroy
                        // only deregisters and does not leave the session the workout is using.
                        workoutStarted = true
                        viewModel.onWorkoutStarted(true)
                        viewModel.deregisterFromListener()
                        val savedWorkout = WorkoutManager.newInstance().getWorkoutByLocalId(workoutId)
                        // MainActivity is brought forward with CLEAR_TOP first, and then the
                        // workout is started with the live-session state built above.
                        val intent = Intent(context, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        baseActivity.startWorkout(
                            state,
                            savedWorkout,
                            WorkoutStartTapped.TriggerType.LIVE_SESSION,
                            Referrer.LIVE_SESSION
                        )
                    } else {
                        // Without countdown data, no toast is shown and the started flag is not
                        // reset. When data exists, the toast's subtitle gives the next session in
                        // whole minutes, such as 2 for 150 s.
                        val seconds = viewModel.timeUntilNextSessionData.value?.secondsUntilSession ?: return
                        SevenToast.newInstance(requireContext(), lifecycle)
                            .setTitle(getString(R.string.session_in_progress))
                            .setSubtitle(
                                resources.getString(
                                    R.string.next_live_session,
                                    seconds / 60
                                )
                            )
                            .show()
                        viewModel.onWorkoutStarted(false)
                    }
                }

                else -> return
            }
        }
    }
}
