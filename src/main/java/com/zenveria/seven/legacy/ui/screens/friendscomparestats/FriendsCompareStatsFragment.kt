/*
 * Shows two profiles' statistics side by side, with pull-to-refresh. newInstance packs both
 * profiles as strings into the arguments. onCreate parses them and hands them to the view model,
 * which requests the statistics and publishes the results as LiveData. onViewCreated binds the
 * header and the stats rows from that LiveData. The view model's coordinators must be assigned
 * before its event bus subscription and fetch run, and the subscription is released in onDestroy.
 */
package com.zenveria.seven.legacy.ui.screens.friendscomparestats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentCompareStatsBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CompareStatsBinder
import unnamed.ObserverAdapter

class FriendsCompareStatsFragment : BrowsableBaseFragment() {


    /**
     * Resolved through Koin and scoped to this fragment, so it survives view re-creation and keeps
     * the fetched profiles.
     */
    private val viewModel: FriendsCompareStatsViewModel by viewModel()
    internal lateinit var binding: FragmentCompareStatsBinding
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout

    companion object {
        private const val ARG_PERSON_1 = "com.zenveria.seven.legacy.ui.screens.FriendsCompareStatsFragment.ARG_PERSON_1"
        private const val ARG_PERSON_2 = "com.zenveria.seven.legacy.ui.screens.FriendsCompareStatsFragment.ARG_PERSON_2"

        @JvmStatic
        fun newInstance(person1: String, person2: String): FriendsCompareStatsFragment {
            return FriendsCompareStatsFragment().apply {
                arguments = bundleOf(ARG_PERSON_1 to person1, ARG_PERSON_2 to person2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when no arguments were set, so the let block below always
        // runs.
        requireArguments()
        // Both fields are lateinit in the view model and must be set here, before
        // subscribeToEventBus and fetchAllData read apiCoordinator; otherwise an
        // UninitializedPropertyAccessException is thrown.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.apiCoordinator = apiCoordinator

        // Subscribing before fetchAllData puts the listener in place before any statistics request
        // is issued.
        viewModel.subscribeToEventBus()
        arguments?.let {
            // A missing key or a null parse result throws NullPointerException here.
            val profile1 = ROProfile.fromString(it.getString(ARG_PERSON_1)!!)!!
            val profile2 = ROProfile.fromString(it.getString(ARG_PERSON_2)!!)!!
            viewModel.fetchAllData(profile1, profile2)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCompareStatsBinding.inflate(layoutInflater)
        val rootView = setupWithBaseView(binding.root)

        setSwipeRefreshLayout(binding.swipeRefreshLayout)
        title = getString(R.string.compare_stats)
        // Posting defers this until the root view is attached, and swipeRefreshLayout was already
        // assigned on the line above.
        rootView.post { swipeRefreshLayout.isRefreshing = true }

        return rootView
    }

    override fun onDestroy() {
        // This pairs with the subscription in onCreate, so the listener lives for the fragment's
        // lifetime, not only its view's.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, so statistics are requested again right after the
        // fetch started in onCreate.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.compare_stats)
        // The header and the stats rows are bound by the screen's binder observers.
        viewModel.profileData.observe(viewLifecycleOwner, ObserverAdapter(CompareStatsBinder(this, 0), 1))
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, and
        // a re-created view gets the latest value again.
        viewModel.compareData.observe(viewLifecycleOwner, ObserverAdapter(CompareStatsBinder(this, 1), 1))
    }

    /**
     * Keeps the layout for later use and sets up its refresh behaviour, colour and trigger
     * distance.
     */
    fun setSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout
        this.swipeRefreshLayout.let {
            it.isEnabled = true
            it.setOnRefreshListener {
                viewModel.refreshData()
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // Set colors of the swipe refresh layout
            it.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.text_color_accent))
            // Set the distance at which the refresh is triggered
            it.setDistanceToTriggerSync(CommonUtils.getPxFromDp(requireActivity(), 240f))
        }
    }
}
