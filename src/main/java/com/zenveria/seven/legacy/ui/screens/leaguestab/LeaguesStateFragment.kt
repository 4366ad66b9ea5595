/*
 * Fragment shown for the leagues tab's state view, sharing the activity-scoped LeaguesViewModel
 * with LeaguesFragment. Unlike that screen it only attaches and subscribes in onCreate, with no
 * fetch or timer, and it unsubscribes in onDestroy. After its view is created, it pushes the root
 * down by the action bar plus status bar height when the theme defines actionBarSize. It then
 * hands its binding to the state view and renders leagueInfo updates through a dispatcher object.
 */
package com.zenveria.seven.legacy.ui.screens.leaguestab

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.databinding.FragmentLeaguesStateBinding
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.util.AndroidUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.LambdaDispatcher

class LeaguesStateFragment : BrowsableBaseFragment() {
    internal lateinit var binding: FragmentLeaguesStateBinding
    private val viewModel: LeaguesViewModel by activityViewModel()

    companion object {
        @JvmStatic
        fun newInstance() = LeaguesStateFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed while this fragment stands in for the tab, so a log-in or sync refetches.
        viewModel.attach(baseActivity, realm)
        viewModel.subscribeToEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unsubscribeFromEventBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLeaguesStateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typedValue = TypedValue()
        // Looks up the theme's action bar size; resolved is false when the theme does not define
        // it, and the top margin is then left as inflated.
        val resolved = requireContext().theme.resolveAttribute(
            android.R.attr.actionBarSize,
            typedValue,
            true,
        )
        if (resolved) {
            // Converts the theme dimension to whole pixels using the current display density.
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                requireContext().resources.displayMetrics,
            )
            // This is in pixels. For example, a 168 px action bar plus a 72 px status bar gives
            // 240 px.
            val titleHeight = actionBarHeight + AndroidUtils.getStatusBarHeight(resources)
            // The cast throws ClassCastException if the root's layout params are not margin
            // params.
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = titleHeight
            // Assigning the params back requests a new layout, so the new margin takes effect.
            binding.root.layoutParams = layoutParams
        }

        // Gives the state view the binding's views before any leagueInfo update is dispatched.
        binding.leagueStateView.attachLeagueViews(binding)

        val leagueObserver = LambdaDispatcher(this, 6.toByte())
        viewModel.leagueInfo.observe(viewLifecycleOwner) { leagueObserver(it) }
    }

    /**
     * Activity results are handed to the shared view model unchanged, as in LeaguesFragment.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }
}
