/*
 * Shows a full-screen league status panel for one LeagueStateChecker state and turns its single
 * button tap into the action that state needs: a login dialog, opting the user back into leagues,
 * starting the default workout, or recording that new-league info was seen. The state, league
 * types, end timestamp and rank are packed into arguments by newInstance and read back in
 * onCreate. The fragment listens on the API UI event bus from onCreate until onDestroy. Login,
 * sync and league events, plus checks in onResume, replace it with LeaguesFragment once its state
 * no longer applies.
 */
package com.zenveria.seven.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType as LegacyLeagueType
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.LeagueChangedEvent
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.customview.league.LeagueStateView
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LeagueStateChecker
import com.zenveria.seven.ui.viewutils.LoginHandler

class LeagueStateFragment : BrowsableBaseFragment(), View.OnClickListener,
    LoginHandler.LoginHandlerListener,
    ApiUiEventBus.AcquireTokenResultListener,
    ApiUiEventBus.ConnectionErrorListener,
    ApiUiEventBus.SyncCompleteListener,
    ApiUiEventBus.LeagueAcquiredListener {

    /**
     * The same array is passed to both subscribe and unsubscribe, so both calls cover exactly
     * these four events.
     */
    private val apiUIEvents = arrayOf(
        ApiEventType.ACQUIRE_TOKEN_RESULT,
        ApiEventType.CONNECTION_ERROR,
        ApiEventType.SYNC_COMPLETE_RESULT,
        ApiEventType.LEAGUES_ACQUIRED
    )

    private lateinit var loginHandler: LoginHandler

    /**
     * After onCreate this is never null, because getLong returns 0 for a missing or null entry; a
     * null passed to newInstance therefore ends up as 0 here.
     */
    private var endsAtTimestamp: Long? = null
    /**
     * Set only when the arguments carry a state name; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: LeagueStateChecker.LeagueState
    private lateinit var currentType: ROLeagueType
    private var previousType: ROLeagueType? = null
    /**
     * Like endsAtTimestamp, a null rank given to newInstance is read back by getInt as 0, not
     * null.
     */
    private var previousRank: Int? = null

    /**
     * Set by onSyncComplete while waiting for a first workout and acted on in onResume, so the
     * screen switch waits until the fragment is visible again.
     */
    private var userDidWorkout = false

    private fun navigateToLeagues() {
        // The shared state is reset only if it still equals this fragment's state. In the
        // OPTED_OUT branch, for example, START_WORKOUT is set first, and because state is
        // OPTED_OUT it survives this check.
        if (LeagueStateChecker.currentState == state) {
            LeagueStateChecker.currentState = LeagueStateChecker.LeagueState.INITIAL
        }

        // replace is used without addToBackStack, so Back does not return to this panel.
        baseActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, LeaguesFragment())
            .commit()
    }

    private fun toggleLoadingState(loading: Boolean) {
        // Hides the content and the button while a token request runs; onConnectionError and
        // onLoginFail show them again.
        view?.findViewById<ScrollView>(R.id.scrollView)?.visibility = if (loading) View.GONE else View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.leaguesButton)?.visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)

        when (state) {
            LeagueStateChecker.LeagueState.NO_ACCOUNT -> {
                loginHandler.launchSelectLoginDialog(this, Referrer.LEAGUES, true)
            }
            LeagueStateChecker.LeagueState.OPTED_OUT -> {
                // Marks the current user as a league participant and saves the change through
                // editUser before the shared state moves on to START_WORKOUT.
                val userManager = UserManager.newInstance(realm)
                val currentUser = userManager.getCurrentUser(true)
                currentUser.isLeagueParticipant = true
                userManager.editUser(currentUser)
                LeagueStateChecker.currentState = LeagueStateChecker.LeagueState.START_WORKOUT
                navigateToLeagues()
            }
            LeagueStateChecker.LeagueState.START_WORKOUT -> {
                val workoutManager = WorkoutManager.newInstance()
                baseActivity.startWorkout(workoutManager.defaultWorkout, WorkoutStartTapped.TriggerType.LEAGUES, Referrer.LEAGUES)
            }
            LeagueStateChecker.LeagueState.NEW_LEAGUE_INFO -> {
                // Stores this league's end time as the last one shown; when newInstance got a null
                // timestamp, 0 is stored.
                AppPreferences.getInstance(context).lastShownLeagueEndTimestamp = endsAtTimestamp
                navigateToLeagues()
            }
            else -> {
                navigateToLeagues()
            }
        }

    }

    override fun onConnectionError(requestServerError: RequestServerError?, url: String?) {
        loginHandler.handleConnectionError(requestServerError)
        toggleLoadingState(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // valueOf throws IllegalArgumentException for a name that is not a constant of the
            // enum.
            getString(STATE_ARG, null)?.let { state = LeagueStateChecker.LeagueState.valueOf(it) }
            getString(CURRENT_TYPE_ARG, null)?.let { currentType = ROLeagueType.valueOf(it) }
            endsAtTimestamp = getLong(ENDS_AT_TIMESTAMP_ARG)
            previousType = getString(PREVIOUS_TYPE_ARG, null)?.let { ROLeagueType.valueOf(it) }
            previousRank = getInt(RANK_ARG)
        }

        // This local copy lets the nullable field be smart-cast inside the check below.
        val previousType = previousType
        if (state == LeagueStateChecker.LeagueState.NEW_LEAGUE_INFO && previousType != null) {
            AnalyticsController.getInstance()
                .sendEvent(LeagueChangedEvent(currentType, currentType.ordinal > previousType.ordinal))
        }

        // The subscription lives from onCreate to onDestroy, so events also arrive while the
        // fragment is paused; that is why some handlers check isResumed.
        ApiCoordinator.getInstance(context).apiUiEventBus.subscribeToEvents(this, *apiUIEvents)

        loginHandler = LoginHandler(baseActivity, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_league_state, container, false)
        view.findViewById<ScrollView>(R.id.scrollView).isVerticalScrollBarEnabled = false
        view.findViewById<MaterialButton>(R.id.leaguesButton).setOnClickListener(this)
        // Maps between the two enum families by constant name; any name missing in the target enum
        // makes valueOf throw.
        view.findViewById<LeagueStateView>(R.id.leagueStateView).updateView(
            state = LeaguesViewModel.LeagueState.valueOf(state.name),
            currentType = LegacyLeagueType.valueOf(currentType.name),
            previousType = previousType?.let { LegacyLeagueType.valueOf(it.name) },
            previousRank = previousRank
        )
        // Bottom padding matches the activity's notification area; the cast requires the host to
        // be MainActivity.
        view.setPadding(0, 0, 0, (requireActivity() as MainActivity).notificationAreaHeight)
        return setupWithBaseView(view)
    }

    override val showToolbar: Boolean = false

    override fun onDestroy() {
        ApiCoordinator.getInstance(context).apiUiEventBus.unsubscribeFromEvents(this, *apiUIEvents)
        super.onDestroy()
    }

    /**
     * Only the START_WORKOUT panel reacts; a newly acquired league moves it to the leagues screen.
     */
    override fun onLeagueAcquired(league: ROLeague?) {
        if (state == LeagueStateChecker.LeagueState.START_WORKOUT) {
            navigateToLeagues()
        }
    }

    override fun onLoginFail() {
        toggleLoadingState(false)
    }

    override fun onResume() {
        super.onResume()
        if (AppPreferences.getInstance(context).isInDemonstrationMode) {
            navigateToLeagues()
        }
        if (userDidWorkout) {
            navigateToLeagues()
        } else if (state == LeagueStateChecker.LeagueState.NO_ACCOUNT && AppPreferences.getInstance(context).isUserLoggedInToApi) {
            navigateToLeagues()
        }
    }

    override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
        // When not resumed, navigation is left to onResume, which sees the logged-in flag.
        if (state == LeagueStateChecker.LeagueState.NO_ACCOUNT && isResumed) {
            navigateToLeagues()
        }
        // A sync while waiting for the first workout is taken as the workout being done
        if (state == LeagueStateChecker.LeagueState.START_WORKOUT) {
            userDidWorkout = true
        }
    }

    override fun onTokenAcquired(exists: Boolean) {
        // Token results that arrive while the fragment is not resumed are dropped.
        if (isResumed) {
            loginHandler.handleTokenAcquired(exists)
        }
    }

    override fun onTokenRequesting() {
        toggleLoadingState(true)
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes on activity results, such as the outcome of the login dialog, so LoginHandler can
        // finish the login flow.
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {
        // Arguments
        private const val STATE_ARG = "com.zenveria.seven.ui.fragment.LeagueStateFragment.STATE_ARG"
        private const val ENDS_AT_TIMESTAMP_ARG = "com.zenveria.seven.ui.fragment.LeagueStateFragment.ENDS_AT_TIMESTAMP_ARG"
        private const val CURRENT_TYPE_ARG = "com.zenveria.seven.ui.fragment.LeagueStateFragment.CURRENT_TYPE_ARG"
        private const val PREVIOUS_TYPE_ARG = "com.zenveria.seven.ui.fragment.LeagueStateFragment.PREVIOUS_TYPE_ARG"
        private const val RANK_ARG = "com.zenveria.seven.ui.fragment.LeagueStateFragment.RANK_ARG"

        @JvmStatic
        fun newInstance(state: LeagueStateChecker.LeagueState, currentType: ROLeagueType, endsAtTimestamp: Long?, previousType: ROLeagueType?, previousRank: Int?): LeagueStateFragment {
            val fragment = LeagueStateFragment()
            fragment.arguments = bundleOf(
                STATE_ARG to state.name,
                CURRENT_TYPE_ARG to currentType.name,
                ENDS_AT_TIMESTAMP_ARG to endsAtTimestamp,
                PREVIOUS_TYPE_ARG to previousType?.name,
                RANK_ARG to previousRank
            )
            return fragment
        }
    }
}
