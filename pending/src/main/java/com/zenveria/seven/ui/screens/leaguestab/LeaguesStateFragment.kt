/*
 * Shows the league status screen by observing the leagueInfo LiveData of an activity-scoped
 * LeaguesViewModel and switching the layout on its leagueState. Most states draw the league state
 * view and a continue button. SHOW_LEAGUES and CALCULATING_LEAGUES replace this fragment with
 * LeaguesFragment, and a null state shows only the progress view. The root view is pushed below
 * the action bar and status bar. Activity results and button clicks are passed on to the view
 * model.
 */
package com.zenveria.seven.ui.screens.leaguestab

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesStateBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.AndroidUtils
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LeaguesStateFragment : BrowsableBaseFragment() {
    /**
     * Scoped to the activity, so fragments in the same activity share this instance.
     */
    private val viewModel by activityViewModel<LeaguesViewModel>()

    /**
     * Assigned in onCreateView and read from onViewCreated onward, so any access before
     * onCreateView throws.
     */
    private lateinit var binding: FragmentLeaguesStateBinding

    /**
     * Results delivered through the base fragment are handled by the shared view model, not by
     * this fragment.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLeaguesStateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tv = TypedValue()
        // The margin is changed only when the theme defines actionBarSize; otherwise the layout
        // params are left as inflated.
        if (requireContext().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                tv,
                true
            )
        ) {
            // For example, a 56dp action bar at density 3 gives 168px, and with a 72px status bar
            // the top margin becomes 240px.
            val topMargin = TypedValue.complexToDimensionPixelSize(
                tv.data,
                requireContext().resources.displayMetrics
            ) + AndroidUtils.getStatusBarHeight(resources)
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = topMargin
            }
        }

        // Runs before the observer is registered, so the state view is linked to the binding
        // before any updateView call.
        binding.leagueStateView.attachLeagueViews(binding)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // null data object changes nothing on screen, while a null leagueState switches to the
        // progress view.
        viewModel.leagueInfo.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            when (data.leagueState) {
                LeaguesViewModel.LeagueState.OPTED_OUT,
                LeaguesViewModel.LeagueState.NEW_LEAGUE_INFO,
                LeaguesViewModel.LeagueState.INITIAL,
                LeaguesViewModel.LeagueState.START_WORKOUT,
                LeaguesViewModel.LeagueState.NO_ACCOUNT -> {
                    // In this branch leagueState is one of the matched non-null values, and a
                    // missing leagueType falls back to IRON.
                    binding.leagueStateView.updateView(
                        data.leagueState!!,
                        data.leagueType ?: ROLeagueType.IRON,
                        data.previousType,
                        data.previousRank
                    )
                    binding.progressView.isVisible = false
                    binding.leagueStateView.isVisible = true
                    binding.leaguesButton.isVisible = true
                    // Re-set on every emission, so the click always uses the latest state.
                    binding.leaguesButton.setOnClickListener {
                        viewModel.onContinueButtonClick(
                            data.leagueState!!,
                            this,
                            baseActivity
                        )
                    }

                    // Scrolling happens only for NEW_LEAGUE_INFO, and only when leagueType is
                    // present.
                    if (data.leagueState == LeaguesViewModel.LeagueState.NEW_LEAGUE_INFO) {
                        data.leagueType?.let {
                            // Centre the new league's view horizontally on screen
                            val view = binding.leagueStateView.getViewToScrollTo(it)
                            val halfWidth =
                                AndroidUtils.getScreenDimension(baseActivity, 1) / 2
                            // Worked example: on a 1080px-wide screen halfWidth is 540, so a view
                            // at left 1200 with width 200 gives scrollX 1200 - 540 + 100 = 760,
                            // putting its centre (1300) at screen x 540.
                            val scrollX = view.left - halfWidth + view.width / 2
                            binding.leagueStateView.leagueScrollView
                                .smoothScrollTo(scrollX, 0)
                        }
                    }
                }
                // Each emission in these states commits a new replace transaction. commit() is
                // asynchronous, so the swap happens after this callback returns.
                LeaguesViewModel.LeagueState.SHOW_LEAGUES,
                LeaguesViewModel.LeagueState.CALCULATING_LEAGUES -> {
                    // These states hand over to LeaguesFragment by replacing this fragment in
                    // fragment_container.
                    baseActivity.supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, LeaguesFragment())
                        .commit()
                }
                // This branch is the reverse of the visibility settings in the first branch: only
                // the progress view is visible.
                null -> {
                    binding.progressView.isVisible = true
                    binding.leagueStateView.isVisible = false
                    binding.leaguesButton.isVisible = false
                }
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle, since all state comes from the shared view
         * model.
         */
        @JvmStatic
        fun newInstance(): LeaguesStateFragment {
            return LeaguesStateFragment()
        }
    }
}
