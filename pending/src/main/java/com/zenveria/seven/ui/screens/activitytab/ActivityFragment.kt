/*
 * Shows the activity tab: a feed list under a collapsing app bar whose header is an animated
 * activity map, plus sign-up, empty and offline states. onCreate gives the view model its
 * collaborators, then subscribes it to the event bus and starts the first fetch; onDestroy undoes
 * the subscription. onViewCreated observes three LiveData streams. Options-menu data invalidates
 * the menu so onPrepareOptionsMenu redraws the find-friends badge, activity-map data drives the
 * header view, and feed data switches between the list, the comic view and the sign-up view.
 * Scrolling to the last fully visible item asks the view model for more feed items.
 */
package com.zenveria.seven.ui.screens.activitytab

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentActivityTabBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.view.ActivityMapHeaderView
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.util.AndroidUtils
import kotlin.math.min
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityFragment : BrowsableBaseFragment() {

    private val viewModel: ActivityViewModel by viewModel()
    private val achievementsRepository: AchievementsRepository by inject()

    /**
     * Assigned in onCreateView, so it can only be used after the view exists. The feed observer
     * and scrollToTop use it, and onPause uses headerView.
     */
    lateinit var binding: FragmentActivityTabBinding
    lateinit var headerView: ActivityMapHeaderView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every collaborator is assigned before subscribeToEventBus and fetchAllData run at the
        // end of onCreate, so the view model already holds them when the first fetch starts.
        viewModel.
        dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = apiCoordinator
        // The use case receives the activity's fragment manager and several realm-backed managers.
        // The feed adapter later gets its action handler from the view model through
        // getFeedItemActionUseCaseForAdapter rather than building its own.
        viewModel
            .setFeedItemActionUseCase(
                FeedItemActionUseCaseImpl(
                    requireContext(),
                    achievementsRepository,
                    requireActivity().supportFragmentManager,
                    AppPreferences.getInstance(requireContext()),
                    WorkoutManager.newInstance(realm),
                    WorkoutSessionSevenManager.newInstance(realm),
                    WorkoutSessionExternalManager.newInstance(realm),
                    baseActivity,
                    ActivityChangeManager.newInstance(realm),
                    ApiCoordinator.getInstance(requireContext()),
                    WorkoutManagerSync.newInstance(realm),
                    SoundManager.initialize(requireContext(), AppPreferences.getInstance(requireContext())),
                    AnalyticsController.instance
                )

            )
        // Forwards the login callbacks for failure and token request straight to the view model.
        viewModel.loginHandler = LoginHandler(
            baseActivity,
                object : LoginHandler.LoginHandlerListener {
                    override fun onLoginFail() {
                        viewModel.onLoginFail()
                    }

                    override fun onTokenRequesting() {
                        viewModel.onTokenRequesting()
                    }
                }
            )

        // Stored as a lambda, so connectivity is checked each time the view model calls it, not
        // once here. requireContext inside it needs the fragment to be attached at call time.
        viewModel.hasConnectivity = { AndroidUtils.hasConnectivity(requireContext()) }

        viewModel.activityChangeManager = ActivityChangeManager.newInstance(realm)
        viewModel.commentChangeManager = CommentChangeManager.newInstance(realm)
        viewModel.userManager = UserManager.newInstance(realm)
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()
        // Without this flag the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not
        // be called, and the find-friends item and its badge would never appear.
        setHasOptionsMenu(true)
        (activity as MainActivity).mainViewModel?.isUserDataUpdated()?.observe(this){ shouldRefresh ->
            if (shouldRefresh){
                // When the main view model signals updated user data, the feed is refreshed and
                // the flag is reset to false, so the same signal is not handled again on the next
                // emission. This observer is tied to the fragment's lifecycle, not the view's.
                viewModel.refreshData()
                (activity as MainActivity).mainViewModel.setUserDataUpdatedFlag(false)
            }
        }
    }

    /**
     * Supplies the menu that holds the find-friends item styled in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_activity, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupWithBaseView wraps the binding root in the base layout and returns the view this
        // method hands back.
        binding = FragmentActivityTabBinding.inflate(layoutInflater)
        val rootView = super.setupWithBaseView(
            inflater,
            container,
            binding.root,
            false,
            false
        )
        // When map playback finishes, the view model is notified so it can decide what the header
        // shows next.
        headerView = ActivityMapHeaderView(requireContext()).apply {
            setOnActivityPlaybackCompleteListener(object : ActivityMapHeaderView.OnActivityPlaybackCompleteListener {
                override fun onActivityPlaybackComplete() {
                    viewModel.onMapActivityPlaybackCompleted()
                }

                override fun onActivityCountChanged(numSessions: Int) {
                }
            })
        }
        // Skipped entirely if the base fragment provides no app bar. Menu icons are white while
        // the map header is expanded and accent-colored once collapsed. The bar height equals the
        // map's maximum size, and a single-space title leaves the toolbar text blank.
        sevenAppBarLayout?.apply {
            setHasBackButton(false)
            setChangeMenuItemColors(true)
            setAlwaysShowDefaultTitle(true)
            setMenuItemColorExpanded(ContextCompat.getColor(requireActivity(), R.color.white))
            setMenuItemColorCollapsed(ContextCompat.getColor(requireActivity(), R.color.accent))
            setHeight(resources.getDimensionPixelSize(R.dimen.activity_map_max_size))
            changeToolbarTitle(" ")
            setupToolbarWithHeader(headerView)
        }
        binding.root.setBackgroundResource(R.color.background_main_tabs)
        return rootView
    }

    override fun onDestroy() {
        // Pairs with subscribeToEventBus in onCreate, so bus events stop reaching the view model
        // once the fragment is gone.
        viewModel.unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Plays the tap sound and opens the add-friends screen. The call still falls through
            // to super for the return value.
            R.id.action_find_friends -> {
                SoundManager.getInstance().playTapSound()
                WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.ADD_FRIENDS)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops the header animation while the fragment is not in the foreground.
        headerView.stopPlayback()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // With no options-menu data yet, the item is hidden and the count is 0. The badge is
        // hidden at 0 and otherwise shows the count capped at maxDisplayedEventsCount: 5 pending
        // shows "5", 150 shows "99".
        menu.findItem(R.id.action_find_friends)?.let { findFriends ->
            findFriends.isVisible = viewModel.optionsMenuData.value?.isVisible() ?: false
            val pendingFollowersCount = viewModel.optionsMenuData.value?.pendingFollowersCount ?: 0

            // Update the notification badge
            findFriends.actionView?.let {
                val view = it.findViewById<TextView>(R.id.toolbar_badge)
                view?.visibility = if (pendingFollowersCount == 0) View.GONE else View.VISIBLE
                view?.text = min(pendingFollowersCount, maxDisplayedEventsCount).toString()
            }
            // Handle click event
            findFriends.actionView?.setOnClickListener { v ->
                onOptionsItemSelected(findFriends)
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies status-bar colors each time the tab returns and asks the view model to update
        // feed reactions.
        sevenAppBarLayout?.setupStatusBarColors()
        viewModel.updateFeedReactions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.apply {
            // Pull-to-refresh reloads data. The feed observer later clears the spinner by setting
            // isRefreshing to false on the next emission.
            setOnRefreshListener { viewModel.refreshData() }
        }
        binding.feedItems.apply {
            // Starts with an empty list. The feed observer replaces the items once data arrives.
            adapter = FeedItemsAdapter(
                emptyList(),
                withMediaPadding = false,
                viewModel.getFeedItemActionUseCaseForAdapter())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The cast assumes the list uses a LinearLayoutManager.
                    val layoutManager = binding.feedItems.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    // NO_POSITION is returned when no row is fully visible, for example with an
                    // empty list, so nothing is loaded.
                    if (lastVisibleItem == RecyclerView.NO_POSITION) {
                        return
                    }

                    val adapter = binding.feedItems.adapter
                    // Check if the last visible item is the last one in the adapter
                    if (adapter != null && lastVisibleItem >= adapter.itemCount - 1) {
                        viewModel.loadMoreFeedItems()
                    }
                }
            })
        }
        viewModel.optionsMenuData
        .observe(viewLifecycleOwner, Observer {
            // Each emission rebuilds the menu, which reruns onPrepareOptionsMenu with the new
            // badge count and visibility.
            baseActivity.invalidateOptionsMenu()
        })
        viewModel.activityMapData
            .observe(viewLifecycleOwner, Observer { activityMapData ->
                when (activityMapData){
                    is ActivityViewModel.ActivityMapData.ActivityMapDataWithContent -> {
                        // Both parts of the content state are optional. The count indicator
                        // updates only when a map exists, and playback starts only when there is a
                        // latest activity.
                        activityMapData.activityMap?.let { activityMap ->
                            headerView.updateCountIndicator(activityMap.getNumSessions())
                        }
                        activityMapData.latestActivity?.let {
                            headerView.startPlayback(it)
                        }
                    }
                    ActivityViewModel.ActivityMapData.ActivityMapLoading -> headerView.enterLoadingDataMode()
                    ActivityViewModel.ActivityMapData.ActivityMapNoData -> headerView.enterNoDataMode()
                }
            })
        viewModel.feedData
            .observe(viewLifecycleOwner, Observer{ feedItemsData ->
                binding.swipeRefreshLayout.apply{
                    // Every emission first resets the screen: refresh enabled and stopped, comic
                    // and sign-up views hidden, list shown. The branches below override only what
                    // differs.
                    isEnabled = true
                    isRefreshing = false
                }
                binding.comicView.visibility = View.GONE
                binding.signUpView.root.visibility = View.GONE
                binding.feedItems.visibility = View.VISIBLE
                when (feedItemsData){
                    is ActivityViewModel.FeedData.FeedDataWithContent -> {
                        (binding.feedItems.adapter as FeedItemsAdapter).apply {
                            feedItems = feedItemsData.feedItems
                            noMoreFeedItemsAvailable = feedItemsData.noMoreFeedItemsAvailable
                            // The whole list is replaced and fully redrawn instead of being
                            // diffed.
                            notifyDataSetChanged()
                        }
                        // An empty feed shows the comic view with the no-activity texts and no
                        // button.
                        if (feedItemsData.feedItems.isEmpty()) {
                            binding.feedItems.visibility
                            binding.comicView.apply {
                                visibility = View.VISIBLE
                                titleText = getString(R.string.no_activity_friend_title)
                                setDescriptionText(getString(R.string.no_activity_me_desc))
                                setButtonText(null)
                            }
                        }
                    }
                    is ActivityViewModel.FeedData.FeedDataError -> {
                        // On error the list is hidden, but the comic view appears only when there
                        // is no connectivity. Other errors leave the area empty.
                        binding.feedItems.visibility = View.GONE
                        if (!feedItemsData.hasConnectivity) {
                            binding.comicView.apply {
                                visibility = View.VISIBLE
                                setImageRes(R.drawable.friends_nointernet)
                                titleText = getString(R.string.no_internet_connection_title)
                                setDescriptionText(getString(R.string.no_internet_connection_desc))
                                setButtonText(null)
                            }
                        }
                    }
                    // Loading keeps the reset state above: the list is visible and the refresh
                    // spinner is off.
                    ActivityViewModel.FeedData.FeedDataLoading -> {

                    }
                    is ActivityViewModel.FeedData.FeedDataNotLoggedIn -> {
                        // The not-logged-in state shows the sign-up view and disables
                        // pull-to-refresh, so the gesture cannot trigger refreshData without a
                        // login.
                        binding.feedItems.visibility = View.GONE
                        binding.signUpView.root.visibility = View.VISIBLE
                        binding.signUpView.signInWithGoogleButton.setOnClickListener {
                            SoundManager.getInstance().playTapSound()
                            viewModel.onGoogleLoginSelected()
                        }
                        binding.swipeRefreshLayout.isEnabled = false
                        val emailText: TextView = binding.signUpView.textViewLogIn
                        val action = getString(R.string.email_login)
                        val text = getString(R.string.or_sign_in_with, action)
                        val ss = SpannableString(text)
                        val fcs = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_color_accent))
                        // Colors the text from the first occurrence of the email-login word to the
                        // end of the formatted string.
                        ss.setSpan(fcs, text.indexOf(action), ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        emailText.text = ss
                        emailText.setOnClickListener {
                            SoundManager.getInstance().playTapSound()
                            // Passes this fragment to the view model together with the email-login
                            // choice.
                            viewModel.onEmailLoginSelected(this@ActivityFragment)
                        }
                    }
                }
            })
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards activity results to the view model, which owns the login flow.
        viewModel.passedActivityResult(requestCode, resultCode, data)
    }

    override fun scrollToTop(smooth: Boolean) {
        // Jumps to the top without animation, whatever the smooth argument says.
        binding.feedItems.scrollToPosition(0)
        // The expand call is posted so that it runs after the current layout pass, once the scroll
        // has been applied.
        sevenAppBarLayout?.post {
            sevenAppBarLayout?.setExpanded(true)
        }
    }

    companion object {
        var numSessionsActivityMap: Int = 0
        /**
         * Upper bound for the number shown on the find-friends badge.
         */
        private val maxDisplayedEventsCount: Int = 99

        fun newInstance(shouldFeedFetch: Boolean): ActivityFragment {
            return ActivityFragment().apply {
                bundleOf("ARG_SHOULD_FEED_MAKE_A_FETCH" to shouldFeedFetch)
            }
        }
    }

}
