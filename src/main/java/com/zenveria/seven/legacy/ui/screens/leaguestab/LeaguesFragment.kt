/*
 * Leagues tab screen built on an activity-scoped LeaguesViewModel. onCreate wires the view model
 * to the activity and event bus, starts the first fetch and the countdown timer, and onDestroy
 * drops the bus subscription. The view gets a top gradient protection, status-bar padding, a
 * pull-to-refresh that refetches, and a lobby button. Countdown and league LiveData are rendered
 * through dispatcher objects created in onViewCreated. The binding must be created in onCreateView
 * before onViewCreated runs, and activity results reaching this fragment go straight to the view
 * model.
 */
package com.zenveria.seven.legacy.ui.screens.leaguestab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.GradientProtection
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesBinding
import com.zenveria.seven.databinding.LeagueSevenBadgesViewBinding
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.viewutils.LeagueUtils
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.LobbyTapped
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.util.ext.setPaddings
import unnamed.DispatchLambda
import unnamed.LambdaDispatcher

class LeaguesFragment : BrowsableBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentLeaguesBinding
    /**
     * Not inflated separately: it binds to the badgeRoot view that already sits inside the league
     * header.
     */
    lateinit var leagueBadgesViewBinding: LeagueSevenBadgesViewBinding

    /**
     * Scoped to the activity, so this fragment and any other fragment of the same activity that
     * asks for LeaguesViewModel share one instance and its LiveData.
     */
    private val viewModel: LeaguesViewModel by activityViewModel()

    companion object {
        @JvmStatic
        fun newInstance() = LeaguesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's dependencies are set before it subscribes; the first fetch then posts
        // the tab's state (NO_ACCOUNT for a logged-out user) and the timer drives the countdown.
        viewModel.attach(baseActivity, realm)
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()
        viewModel.startTimerIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with subscribeToEventBus in onCreate, so each created fragment removes the
        // subscription it added.
        viewModel.unsubscribeFromEventBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLeaguesBinding.inflate(layoutInflater)
        // Draws a top-edge gradient in backgroundPrimary behind the status bar area.
        binding.protection.setProtections(
            listOf(
                GradientProtection(
                    WindowInsetsCompat.Side.TOP,
                    binding.root.context.getColor(R.color.backgroundPrimary),
                ),
            ),
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView) { v, windowInsets ->
            // Only the top status bar inset becomes padding; the insets are consumed here.
            v.setPaddings(top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            WindowInsetsCompat.CONSUMED
        }

        // The fragment itself is the refresh listener, so a pull-down lands in onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.text_color_accent)
        )

        return binding.root
    }

    /**
     * Reuses the same full fetch that onCreate starts, so a pull-down reloads everything rather
     * than one part of the tab.
     */
    override fun onRefresh() {
        viewModel.fetchAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The badgeRoot lookup starts from the header's root view, and the !! throws if no view
        // with that id is found.
        leagueBadgesViewBinding = LeagueSevenBadgesViewBinding.bind(binding.leagueHeader.header.rootView.findViewById<View>(R.id.badgeRoot)!!)

        binding.leagueHeader.lobbyButton.setOnClickListener { _ ->
            onLobbyButtonClicked()
        }

        // The countdown and league observers are the shared dispatcher lambdas of this screen.
        val countdownObserver = LambdaDispatcher(this, 5.toByte())
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and avoids
        // stacking observers when the view is recreated.
        viewModel.leagueCountdownInfo.observe(viewLifecycleOwner) { countdownObserver(it) }
        val leagueObserver = DispatchLambda(this, view, 29.toByte())
        viewModel.leagueInfo.observe(viewLifecycleOwner) { leagueObserver(it) }
    }

    private fun onLobbyButtonClicked() {
        SoundManager.getInstance().playTapSound()
        AnalyticsController.instance.sendEvent(LobbyTapped(LobbyTapped.LobbyType.Leagues))
        // The league end time is passed as a string, and "0" is sent when there is none.
        WorkoutBrowsableActivity.startActivity(
            requireContext(),
            InnerFragmentType.LEAGUE_LOBBY,
            false,
            LeagueUtils.leagueResource?.endsAtTimestamp?.toString() ?: "0"
        )
    }

    /**
     * Activity results are handed to the shared view model unchanged.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }
}
