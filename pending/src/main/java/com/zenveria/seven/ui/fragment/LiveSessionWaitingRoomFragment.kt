/*
 * Shows the waiting room for one upcoming live group workout. The room has a workout card and a
 * profiles row, then either a remind-me card or a chat section, with a countdown in the collapsing
 * toolbar. onCreateView resolves the session and workout from the arguments, joins if the join
 * window is already open, and registers with LiveSessionsFetcher. Its onNextSessionInfoUpdated
 * callbacks then drive joining, the countdown, the profiles row and the handoff to MainActivity
 * when the session starts. The remaining seconds come from the latest info when present, else from
 * the NextLiveSession, and LiveSessionsFetcher.isAllowedToJoin on that number decides most of the
 * layout. The fragment also observes the whole process lifecycle, so it can schedule a start
 * notification while the app is in the background and reroute the user on return.
 */
package com.zenveria.seven.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROLiveSessionInfo
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.model.livesession.NextLiveSession
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.workoutsession.WSLiveSessionState
import com.zenveria.seven.model.workoutsession.WSStageBuilder
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.LiveSessionJoined
import com.zenveria.seven.service.analytics.events.workout.LiveSessionLeft
import com.zenveria.seven.service.analytics.events.workout.LiveSessionRemindMeTapped
import com.zenveria.seven.service.analytics.events.workout.LiveSessionReminderSet
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.service.notifications.reminder.LiveSessionStartingReminder
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.ui.activity.MainActivity
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.LineDividerItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.adapter.recycler.item.WaitingRoomCountdownItem
import com.zenveria.seven.ui.adapter.recycler.item.WaitingRoomProfilesItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutMaterialCardItem
import com.zenveria.seven.ui.dialog.SeekBarDialog
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.fragment.base.BaseSocialRecyclerFragment
import com.zenveria.seven.ui.view.AddCommentView
import com.zenveria.seven.ui.view.ComicView
import com.zenveria.seven.ui.view.SevenAppBarLayout
import com.zenveria.seven.ui.view.SevenRecyclerView
import com.zenveria.seven.ui.view.SevenToast
import com.zenveria.seven.ui.view.SevenToastType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.DemoDataLoader
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.setTimeFromSecondsTimestamp
import com.zenveria.seven.util.subtractMinutes
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import java.util.Calendar
import kotlin.math.min

/**
 * Serves as its own listener for fetcher updates, the countdown item, the comic button, keyboard
 * changes and profile taps. It is also a process-wide LifecycleObserver, added in onCreate and
 * removed in onDestroy, so onAppBackgrounded and onAppForegrounded follow the app's state rather
 * than this fragment's.
 */
class LiveSessionWaitingRoomFragment : BaseSocialRecyclerFragment(),
                                       LiveSessionsFetcher.NextSessionInfoListener,
                                       WaitingRoomCountdownItem.WaitingRoomListener,
                                       ComicView.OnButtonClickListener,
                                       LifecycleObserver,
                                       BaseFragment.KeyboardListener,
                                       WaitingRoomProfilesItem.ProfilePicturesListener {
    companion object {
        /**
         * Argument keys written only by newInstance and read back in onCreateView.
         */
        private const val ARG_LIVE_SESSION_ID = "ARG_LIVE_SESSION_ID"
        private const val ARG_REFERRER = "ARG_REFERRER"
        /**
         * Distance in dp, converted to pixels at each use, past which the toolbar title shows the
         * countdown instead of the live session label.
         */
        private const val scrollCountdownOffset = 55f

        /**
         * Extra keys put on the MainActivity intent by handleSessionIsStarting when the user is
         * handed into the running session; the workout extra is null when no workout was found.
         */
        const val ARG_START_LIVE_SESSION_WITH_WORKOUT_ID = "ARG_START_LIVE_SESSION_WITH_WORKOUT_ID"
        const val ARG_START_LIVE_SESSION_WITH_ID = "ARG_START_LIVE_SESSION_WITH_ID"

        /**
         * onCreateView looks the given id up in LiveSessionsFetcher and returns a null view if no
         * session matches it.
         */
        @JvmStatic
        fun newInstance(liveSessionId: Long, referrer: Referrer) =
            LiveSessionWaitingRoomFragment().apply {
                arguments = bundleOf(
                    ARG_LIVE_SESSION_ID to liveSessionId,
                    ARG_REFERRER to referrer
                )
            }
    }

    override val shouldAutoFetchFeedActivity = false

    /**
     * Stays null until setupToolbar assigns it; after that it writes the countdown into the
     * inflated header label and the toolbar title.
     */
    private var updateToolbarText: ((String) -> Unit)? = null

    /**
     * Resolved once in onCreateView; supplies the id, timestamp and secondsLeft used whenever
     * lastInfo is still null.
     */
    private var nextLiveSession: NextLiveSession? = null
    /**
     * Latest session info, taken from the fetcher, from demo data or from a placeholder built by
     * setUpLastInfoState; when non-null, its secondsUntilSession takes precedence over
     * nextLiveSession.secondsLeft everywhere.
     */
    private var lastInfo: ROLiveSessionInfo? = null
    /**
     * Looked up by backend id in onCreateView; when null the workout card is left out and
     * setUpLastInfoState returns null without building placeholder info.
     */
    private var workout: RealmWorkout? = null
    /**
     * Created by the first getAdapterData call and reused afterwards, so later updates go through
     * updateInfo rather than a new item.
     */
    private var waitingRoomProfilesItem: WaitingRoomProfilesItem? = null

    /**
     * Assigned only in fetcher callbacks, so it stays null until the first update arrives;
     * profilePicturesClicked passes it on as a string.
     */
    private var liveSessionId: Long? = null
    private var referrer: Referrer? = null

    private var hasSessionUpdateInfo = false

    private var lastScrollY = 0

    /**
     * Set once a join command has been sent; handleSessionIsStarting and onDestroy send a leave
     * command only when this is true.
     */
    private var hasJoinedLiveSession = false
    /**
     * Set when the user is handed into the running session; onDestroy then neither deregisters
     * from the fetcher nor sends a leave command.
     */
    private var hasPresentedWorkout = false
    /**
     * Set when the session starts while the app is not visible; onAppForegrounded then restarts
     * MainActivity.
     */
    private var missedLiveSessionInBackground = false
    /**
     * Read once in onCreate from preferences; when true, demo data replaces the workout id and
     * every incoming session info.
     */
    private var isInDemoMode = false

    /**
     * Branches on the process lifecycle state, not the fragment's, so STARTED or RESUMED means the
     * app itself is on screen. Both the visible branch and the background branch deregister from
     * the fetcher before acting.
     */
    private fun handleSessionIsStarting(lastInfo: ROLiveSessionInfo, liveSessionId: Long) {
        when (ProcessLifecycleOwner.get().lifecycle.currentState) {
            Lifecycle.State.STARTED, Lifecycle.State.RESUMED -> {
                LiveSessionsFetcher.deregisterForLiveSessionInfo()
                val intent = Intent(context, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                // Joining the running session is allowed only within 15 seconds after the start.
                // At -10 the intent carries the session state and the workout id; at -20 the
                // in-progress toast shows and MainActivity opens without those extras.
                if (lastInfo.secondsUntilSession > -15) {
                    intent.putExtra(ARG_START_LIVE_SESSION_WITH_ID, WSLiveSessionState(
                            liveSessionId,
                            lastInfo.joinedUserCount,
                            lastInfo.imageUrls))
                    intent.putExtra(ARG_START_LIVE_SESSION_WITH_WORKOUT_ID, workout?.localId)

                    hasPresentedWorkout = true
                } else {
                    val toast = SevenToast.newInstance(requireContext(),
                            lifecycle).setTitle(getString(
                            R.string.session_in_progress))
                    // Seconds until after the next session, shown in whole minutes, so 1800
                    // becomes 30; when the value is null the subtitle is null too.
                    val timeUntilNext = LiveSessionsFetcher.getSecondsLeftAfterNextSession()
                    val secondsLft = timeUntilNext?.let {
                        getString(R.string.next_live_session,
                                it.toLong() / 60)
                    }
                    toast.setSubtitle(secondsLft).show()
                }
                // Started in both cases; FLAG_ACTIVITY_CLEAR_TOP brings back an existing
                // MainActivity and finishes the activities above it in the task.
                startActivity(intent)
            }
            // App not visible: the user cannot be handed in, so a joined session is left and the
            // flag makes onAppForegrounded reroute on return.
            Lifecycle.State.DESTROYED, Lifecycle.State.CREATED -> {
                LiveSessionsFetcher.deregisterForLiveSessionInfo()

                nextLiveSession?.let { session ->
                    if (hasJoinedLiveSession) {
                        val command = SocialCoordinator.Command.LEAVE_LIVE_SESSION
                        ApiCoordinator.getInstance(activity).initCommand(command, session.id)

                        AnalyticsController.getInstance().sendEvent(LiveSessionLeft(
                                Referrer.LIVE_SESSION_WAITING_ROOM.value,
                                session.secondsLeft))
                    }
                }

                missedLiveSessionInBackground = true
            }
            else -> {}
        }
    }

    /**
     * The analytics event needs a referrer and is skipped without one, but the flag is always set.
     * The join command is sent whenever nextLiveSession exists.
     */
    private fun joinLiveSession() {
        val auto = referrer?.value
        if (auto != null) {
            nextLiveSession?.let {
                AnalyticsController.getInstance().sendEvent(LiveSessionJoined(
                        auto,
                        it.secondsLeft))
            }
        }

        hasJoinedLiveSession = true

        nextLiveSession?.let { session ->
            val command = SocialCoordinator.Command.JOIN_LIVE_SESSION
            ApiCoordinator.getInstance(baseActivity).initCommand(command, session.id)
        }
    }

    /**
     * Does nothing without a context or a session. The local notification is scheduled only if no
     * reminder exists yet for this session id, while the planning command, analytics event and
     * success toast run on every call.
     */
    private fun setReminder(minutesBefore: Int) {
        context?.let { context ->
            nextLiveSession?.let { session ->
                val calendar = Calendar.getInstance()
                calendar.setTimeFromSecondsTimestamp(session.timestamp)

                // The copy is moved back only for the toast text, so a session at 18:00 with 5
                // shows 17:55; the scheduler gets the unchanged session time plus the offset.
                val reminderTimestamp = calendar.copy()
                reminderTimestamp.subtractMinutes(minutesBefore)

                if (!hasSetReminder) {
                    // Stored before scheduling so hasSetReminder turns true for this session,
                    // which hides the remind-me card on the next rebuild.
                    AppPreferences.getInstance(context).setLastScheduledReminderLiveSessionId(session.id)
                    ReminderScheduler.getInstance(context).scheduleLiveSessionNotification(calendar, minutesBefore)
                }
                val cmd = SocialCoordinator.Command.PLANNING_TO_JOIN_LIVE_SESSION
                ApiCoordinator.getInstance(context).initCommand(cmd, session.id)

                AnalyticsController.getInstance().sendEvent(LiveSessionReminderSet(minutesBefore))
                SevenToast.newInstance(context, lifecycle)
                        .setType(SevenToastType.TOAST_SUCCESS_INFO)
                        .setTitle(getString(R.string.reminder_set))
                        .setSubtitle(getString(R.string.reminder_live_session,
                                DateTimeUtils.getShortTimeFromTimestamp(reminderTimestamp.time))).show()
            }
        }

    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offset = context?.let { CommonUtils.getPxFromDp(it, scrollCountdownOffset) } ?: 0

            // Updates the toolbar only when dy and the previously stored dy fall on opposite sides
            // of the pixel offset.
            if (dy <= offset && lastScrollY > offset || lastScrollY <= offset && dy > offset) {
                updateCountdownState()
            }

            lastScrollY = dy
        }
    }

    /**
     * Reads preferences on every access; true only when the last scheduled reminder id equals the
     * current session id, so a reminder kept for an earlier session does not count.
     */
    private val hasSetReminder: Boolean
        get() {
            val lastScheduledId = AppPreferences.getInstance(context).lastScheduledReminderLiveSessionId()
            val session = nextLiveSession

            return session != null && lastScheduledId == session.id
        }

    /**
     * Returns the cached avatar URL when the profiles row should add it locally, else null. If no
     * info has arrived yet, it first seeds lastInfo with placeholder info built from the cached
     * avatar, using the reminder form when a reminder is set and the joined form only otherwise.
     */
    private fun setUpLastInfoState(): String? {
        val sessionTimestamp = lastInfo?.secondsUntilSession ?: nextLiveSession?.secondsLeft
        if (sessionTimestamp != null) {
            workout?.let { workout ->
                val isAllowedToJoin = LiveSessionsFetcher.isAllowedToJoin(sessionTimestamp)

                val pref = appPreferences
                val cachedProfile = pref.myCachedProfile
                val cachedAvatarUrl = cachedProfile.profilePicture

                if (lastInfo == null && hasSetReminder) {
                    lastInfo = ROLiveSessionInfo(emptyList(), 0, sessionTimestamp,
                                                 workout.backendId, 1,
                                                 listOf(cachedAvatarUrl).filterNotNull())
                } else if (lastInfo == null && isAllowedToJoin) {
                    lastInfo = ROLiveSessionInfo(listOf(cachedAvatarUrl).filterNotNull(), 1,
                            sessionTimestamp, workout.backendId, 0, emptyList())
                }

                // && binds tighter than ||, so the avatar is added when a reminder is set and
                // planningToJoinImageUrls lacks it, or when the join window is open and imageUrls
                // lacks it.
                lastInfo?.let { info ->
                    val shouldAddAvatar = hasSetReminder && cachedAvatarUrl != null &&
                            !info.planningToJoinImageUrls.contains(cachedAvatarUrl) ||
                            isAllowedToJoin && cachedAvatarUrl != null &&
                            !info.imageUrls.contains(cachedAvatarUrl)

                    if (shouldAddAvatar) {
                        return cachedAvatarUrl
                    }
                }
            }
        }

        return null
    }

    /**
     * Demo info always overwrites lastInfo, and no avatar is added.
     */
    private fun setUpLastInfoStateDemo(): String? {
        lastInfo = DemoDataLoader.getLiveSessionInfo()
        return null
    }

    /**
     * The lambda captures the inflated layout and looks its label up on every call, so the
     * countdown reaches the header only after this has run.
     */
    private fun setupToolbar() {
        val toolbarLayout = View.inflate(context, R.layout.toolbar_live_session, null)
        sevenAppBarLayout.setupToolbarWithHeader(toolbarLayout,
                SevenAppBarLayout.StyleType.COLLAPSING_HEADER_LIVE_SESSION)

        updateToolbarText = { timeStr ->
            val label = toolbarLayout.findViewById<TextView>(R.id.label)
            label.text = timeStr
            sevenAppBarLayout?.changeToolbarTitle(timeStr)
        }
    }

    /**
     * Returns silently when neither source has a time. Seconds are split into minutes and seconds
     * under a fixed zero hour, so 125 gives 00:02:05.
     */
    private fun updateCountdownState() {
        val sessionTimestamp = lastInfo?.secondsUntilSession ?: nextLiveSession?.secondsLeft ?: return
        val minutes = (sessionTimestamp / 60)
        val seconds = (sessionTimestamp % 60)
        val fmtTime = java.lang.String.format("00:%02d:%02d", minutes, seconds)

        // Scrolled past the offset, the title shows the countdown; otherwise it shows the live
        // session label, while the header label always gets the countdown.
        if (recyclerView.computeVerticalScrollOffset() > (context?.let {
                    CommonUtils.getPxFromDp(it, scrollCountdownOffset) } ?: 0)) {
            sevenAppBarLayout?.changeToolbarTitle(fmtTime)
        } else {
            sevenAppBarLayout?.changeToolbarTitle(getString(R.string.live_session))
        }

        updateToolbarText?.invoke(fmtTime)
    }

    /**
     * Ignored outside the join window, which matches the disabled message button.
     */
    private fun writeCommentButtonClicked() {
        lastInfo?.let {
            if (LiveSessionsFetcher.isAllowedToJoin(it.secondsUntilSession)) {
                prepareAddComment()
            }
        }
    }

    /**
     * Returns an empty list while no remaining time is known. Otherwise it adds the workout card
     * and the profiles row, then the remind-me comic card when no reminder is set and joining is
     * not yet allowed, or the chat section in every other case.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        val items = mutableListOf<AdapterItem<*>>()

        val sessionTimestamp = lastInfo?.secondsUntilSession ?: nextLiveSession?.secondsLeft
        if (sessionTimestamp == null) {
            return items
        }

        workout?.let { workout ->
            // Workout
            val pref = appPreferences
            val wsConfig = pref.wsConfig
            val exercisesCount = workout.exercises.size
            val workoutTimeSeconds = WSStageBuilder.calculateWorkoutSessionTime(
                    STWorkoutRetriever.getSTWorkoutFromWorkout(workout), wsConfig, 1)
            // Text reads as the exercise count, a dot, the computed session time as minutes and
            // seconds, then the short minutes label.
            val durationString =
                    resources.getQuantityString(R.plurals.exercises_c, exercisesCount,
                            exercisesCount) + " • " + DateTimeUtils.getMinutesSecondsFromSeconds(
                            workoutTimeSeconds) + " " + resources.getString(R.string.short_minutes)

            items.add(WorkoutMaterialCardItem(workout.getIconResId(context, WorkoutIconType.ICON_SMALL), workout.name,
                    durationString) { baseActivity.openWorkout(workout,
                    Referrer.LIVE_SESSION_WAITING_ROOM) }
                    .withSideMargins(getSpacing(Spacing.DP14))
                    .withTopMargin(getSpacing(Spacing.S)))
        }

        val isAllowedToJoin = LiveSessionsFetcher.isAllowedToJoin(sessionTimestamp)

        // Runs on every rebuild, so it can create placeholder lastInfo just before the profiles
        // item reads it.
        val lastInfoProfileUrl = if (isInDemoMode) {
            setUpLastInfoStateDemo()
        } else {
            setUpLastInfoState()
        }

        // The cached item keeps the info it was first built with; later changes reach it through
        // updateInfo in onNextSessionInfoUpdated.
        val profileAdapterItem = waitingRoomProfilesItem ?: let {
            val item = WaitingRoomProfilesItem(liveSessionId, lastInfo, lastInfoProfileUrl, this)
            waitingRoomProfilesItem = item
            return@let item
        }

        items.add(profileAdapterItem.withMargins(getSpacing(Spacing.S),
                getSpacing(Spacing.M), getSpacing(Spacing.S), 0))

        if (!hasSetReminder && !isAllowedToJoin) {
            items.add(ComicItem().withTitleText(getString(R.string.set_reminder))
                    .withDescriptionText(getString(R.string.remind_next_group_workout))
                    .withButtonText(getString(R.string.remind_me))
                    .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                    .withButtonSize(2)
                    .withImageResource(R.drawable.alert_notifications)
                    .withButtonClickListener(this)
                    .withTopPadding(getSpacing(Spacing.L))
                    .withBottomPadding(getSpacing(Spacing.L))
                    .withSideMargins(getSpacing(Spacing.M)))
        } else {
            // Without comments, an intro title, hint text and a message button are shown; with
            // comments, a divider appears above them instead.
            val hasComments = socialBaseAdapter.comments.isNotEmpty()

            if (!hasComments) {
                items.add(TitleItem().withText(getString(R.string.chat))
                        .withTextStyleMain(R.style.TextAppearance_Seven_Headline6)
                        .withMargins(0, getSpacing(Spacing.L), 0, 0))

                // Before the window opens the hint is formatted with five minutes, and the message
                // button stays disabled until joining is allowed.
                val otherText = if (!isAllowedToJoin) {
                    val minutesBefore = 5
                    "${
                        getString(R.string.join_the_group, minutesBefore)
                    } \uD83D\uDC4B"
                } else {
                    "${getString(R.string.boost_the_group)} \uD83D\uDE4C"
                }

                items.add(TitleItem().withText(otherText)
                        .withTextStyleMain(
                                R.style.TextAppearance_Seven_Body2_Secondary)
                        .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0,
                                getSpacing(Spacing.XS)))

                items.add(MaterialButtonItem()
                        .withText(getString(R.string.write_a_message))
                        .setEnabled(isAllowedToJoin)
                        .withClickListener {
                            writeCommentButtonClicked()
                        }
                        .withGravity(Gravity.START)
                        .withMargins(getSpacing(Spacing.S), 0, getSpacing(Spacing.S), 0))
            }

            if (hasComments) {
                items.add(LineDividerItem().withTopMargin(getSpacing(Spacing.S)))
            }

            // Margins are applied to the existing comment items in place before they are appended,
            // followed by a bottom spacer twice the L spacing.
            val socialCommentsAdapterItems = socialBaseAdapter.socialCommentsAdapterItems
            for (child in socialCommentsAdapterItems) {
                child.withMargins(getSpacing(Spacing.S), getSpacing(Spacing.S),
                        getSpacing(Spacing.S), 0)
            }
            items.addAll(socialCommentsAdapterItems)
            items.add(EmptyItem().withHeight(getSpacing(Spacing.L) * 2))
        }

        return items
    }

    /**
     * Comments are fetched only inside the join window; with no known time nothing is fetched.
     */
    override fun isAllowedToFetchComments(): Boolean {
        val sessionTimestamp = lastInfo?.secondsUntilSession ?: nextLiveSession?.secondsLeft
        if (sessionTimestamp != null) {
            return LiveSessionsFetcher.isAllowedToJoin(sessionTimestamp)
        }
        return false
    }

    /**
     * Runs when the whole app stops. A start notification is scheduled only while more than a
     * minute remains: 61 seconds schedules one, 60 does not.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        context?.let { context ->
            nextLiveSession?.let { session ->
                if (session.secondsLeft - 60 > 0) {
                    nextLiveSession?.let {
                        val calendar = Calendar.getInstance()
                        calendar.setTimeFromSecondsTimestamp(it.timestamp)

                        val rm = ReminderScheduler.getInstance(context)
                        rm.scheduleLiveSessionStartingNotification(calendar)
                    }
                }
            }
        }
    }

    /**
     * Cancels the start notification scheduled on backgrounding; if the session started in the
     * meantime, it returns to MainActivity with CLEAR_TOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        context?.let { context ->

            val reminderScheduler = ReminderScheduler.getInstance(context)
            reminderScheduler.unscheduleNotification(LiveSessionStartingReminder(context))

            if (missedLiveSessionInBackground) {
                val intent = Intent(context, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
    }

    /**
     * Opens an offset picker whose initial value is one less than the whole minutes left, capped
     * at 15, so 600 seconds gives 9 and 3600 gives 15.
     */
    override fun onComicViewButtonClicked(tag: Any?) {
        AnalyticsController.getInstance().sendEvent(LiveSessionRemindMeTapped())

        nextLiveSession?.let { session ->
            val initialValue = min((session.secondsLeft / 60) - 1, 15)

            SeekBarDialog.newInstance(getString(R.string.set_reminder), 1, initialValue, 1, 5,
                getString(R.string.x_min_before), null).apply {
                setOnSeekBarDialogListener(object : SeekBarDialog.OnSeekBarDialogListener {
                    // Sets the reminder, then rebuilds the list so that hasSetReminder swaps the
                    // comic card for the chat section.
                    override fun onSeekBarSet(value: Int) {
                        setReminder(value)
                        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
                    }

                    override fun onSeekBarChanged(value: Int) {}
                })
            }.show(parentFragmentManager, "")
        }
    }

    /**
     * Demo mode is read here, before onCreateView, because the workout id and every session info
     * depend on it. The observer goes on the process lifecycle, not this fragment's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isInDemoMode = AppPreferences.getInstance(context).isInDemonstrationMode

        if (isInDemoMode) {
            setUpLiveSessionDemoData()
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Returns a view only when the arguments name a session known to LiveSessionsFetcher,
     * otherwise null. The session and workout are set before the first refreshRecyclerView because
     * getAdapterData reads them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = setupWithBaseView(inflater, container,
                R.layout.fragment_refreshable_recycler_view, false)
        setupToolbar()

        view.keepScreenOn = true

        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById<SevenRecyclerView>(R.id.recyclerView)

        arguments?.let { args ->
            referrer = args.get(ARG_REFERRER) as? Referrer
            args.getLong(ARG_LIVE_SESSION_ID).let { id ->
                LiveSessionsFetcher.nextLiveSession(id)?.let { nextLiveSession ->
                    this.nextLiveSession = nextLiveSession

                    configure(nextLiveSession.id, ROActivityType.LIVE_SESSION)

                    val wm = WorkoutManager.newInstance(realm)
                    val useDemoWorkout = isInDemoMode
                    val workoutBackendId = if (useDemoWorkout) {
                        DemoDataLoader.getLiveSessionWorkout()
                    } else {
                        nextLiveSession.workoutId
                    }
                    workout = wm.getWorkoutByBackendId(workoutBackendId)

                    // Joins at once when the window is already open; later updates then skip
                    // joining because hasJoinedLiveSession is set.
                    if (LiveSessionsFetcher.isAllowedToJoin(nextLiveSession.secondsLeft)) {
                        joinLiveSession()
                    }

                    val commentViewHolder = AddCommentView(requireContext())
                    this.commentViewHolder = commentViewHolder

                    // The comment footer starts hidden, and onNextSessionInfoUpdated shows it only
                    // while joining is allowed.
                    addStickyFooterView(commentViewHolder)
                    toggleStickyFooterView(false)

                    setKeyboardListener(this)
                    view.followKeyboardHeight(true)

                    recyclerView.addOnScrollListener(onScrollListener)

                    // Registered after the list, footer and scroll listener are set up, so the
                    // first callback finds them in place.
                    LiveSessionsFetcher.registerForLiveSessionInfo(nextLiveSession.id, this)

                    refreshRecyclerView()

                    updateCountdownState()

                    return view
                }
            }
        }

        return null
    }

    /**
     * Deregisters and leaves the session unless the user was handed into the running session, in
     * which case both steps are skipped.
     */
    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        if (!hasPresentedWorkout) {
            LiveSessionsFetcher.deregisterForLiveSessionInfo()
        }

        nextLiveSession?.let { session ->
            if (hasJoinedLiveSession && !hasPresentedWorkout) {
                val command = SocialCoordinator.Command.LEAVE_LIVE_SESSION
                ApiCoordinator.getInstance(activity).initCommand(command, session.id)

                AnalyticsController.getInstance().sendEvent(LiveSessionLeft(
                        Referrer.LIVE_SESSION_WAITING_ROOM.value,
                        session.secondsLeft))
            }
        }

        super.onDestroy()
    }

    /**
     * Pairs with the followKeyboardHeight call in onCreateView.
     */
    override fun onDestroyView() {
        view?.unfollowKeyboardHeight()
        super.onDestroyView()
    }

    /**
     * Showing the keyboard while the add-comment view has focus prepares the comment input, and
     * hiding it clears any reply target.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible && addCommentViewFocused) {
            prepareAddComment()
        }
        if (!visible) {
            clearReplyFocus()
        }
    }

    /**
     * In demo mode the incoming info is replaced by demo data. The first update that finds the
     * window open, with the start at most 15 seconds past, joins the session; otherwise, once the
     * time is zero or below, the handoff runs. With the user already joined, 0 seconds left
     * triggers the handoff.
     */
    override fun onNextSessionInfoUpdated(lastInfo: ROLiveSessionInfo, liveSessionId: Long) {
        hasSessionUpdateInfo = true

        this.lastInfo = if (isInDemoMode) {
            DemoDataLoader.getLiveSessionInfo()
        } else {
            lastInfo
        }
        val info = this.lastInfo ?: lastInfo
        this.liveSessionId = liveSessionId

        val isAllowedToJoin = LiveSessionsFetcher.isAllowedToJoin(lastInfo.secondsUntilSession)

        if (isAllowedToJoin && info.secondsUntilSession > -15 && !hasJoinedLiveSession) {
            joinLiveSession()
        } else if (info.secondsUntilSession < 1) {
            handleSessionIsStarting(info, liveSessionId)
        }

        updateCountdownState()

        val lastInfoProfileUrl = if (isInDemoMode) {
            setUpLastInfoStateDemo()
        } else {
            setUpLastInfoState()
        }
        // Refreshes the profiles row in place without rebuilding the list.
        waitingRoomProfilesItem?.updateInfo(info, lastInfoProfileUrl)

        toggleStickyFooterView(isAllowedToJoin)

        // Update the comic view if it's presented
        if (isAllowedToJoin && socialBaseAdapter.data.any { item -> item is ComicItem }) {
            // Dispatching only the changes swaps the remind-me card for the chat section once
            // joining becomes allowed.
            refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
        }
    }

    override fun onResume() {
        super.onResume()
        sevenAppBarLayout.correctToolbarForCollapsingTitle()
    }

    /**
     * Opens the same workout as a tap on the workout card.
     */
    override fun onWorkoutClicked() {
        baseActivity.openWorkout(workout, Referrer.LIVE_SESSION_WAITING_ROOM)
    }

    /**
     * Does nothing when no time is known. Before the window opens it requests the planning list,
     * and inside the window the joined list, passing the enum ordinal as a string.
     */
    override fun profilePicturesClicked() {
        val timestamp = lastInfo?.secondsUntilSession ?: nextLiveSession?.secondsLeft
        if (timestamp != null) {
            val state = if (!LiveSessionsFetcher.isAllowedToJoin(timestamp)) {
                RequestGetLiveSessionProfiles.State.PLANNING.ordinal.toString()
            } else {
                RequestGetLiveSessionProfiles.State.JOIN.ordinal.toString()
            }

            WorkoutBrowsableActivity.startActivity(baseActivity,
                    InnerFragmentType.LIVE_SESSION_PARTICIPANTS, liveSessionId.toString(), state)
        }
    }

}
