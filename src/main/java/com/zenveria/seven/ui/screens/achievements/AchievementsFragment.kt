/*
 * Shows the user's achievements as a grid. onCreate starts the view model's fetch, and
 * onCreateView builds a grid list whose span lookup gives achievement tiles one column each and
 * every other row the full width. onViewCreated observes achievementsSections, and each emission
 * is posted to the view and turned into a flat item list: a trophy header, then a title row, a
 * count row and tiles for each section, then a footer. That list replaces the adapter data, and
 * the progress bar is swapped for the list. Tapping the trophy or a tile opens an
 * AchievementInfoDialog, and the tile dialog's listener starts onboarding.
 */
package com.zenveria.seven.ui.screens.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.GridAchievementItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.adapter.recycler.item.TrophyItem
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.AchievementUtils
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter
import com.zenveria.seven.util.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class AchievementsFragment : BrowsableBaseFragment() {

    private val viewModel by viewModel<AchievementsViewModel>()

    /**
     * Assigned only in onCreateView, and showAchievements and populateList read it, so they must
     * not run before the view is inflated.
     */
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts once per fragment instance, before any view exists, and its results
        // arrive through achievementsSections, which onViewCreated observes.
        viewModel.fetchAllData(resources)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_achievements, container, false)
        val recyclerView = rootView.findViewById<SevenRecyclerView>(R.id.recyclerView)
        // Only left and right padding are set, so the grid's side gutters come from the padding
        // while the top and bottom stay flush.
        recyclerView.setPadding(
            recyclerView.resources.getDimensionPixelSize(R.dimen.grid_side_padding),
            0,
            recyclerView.resources.getDimensionPixelSize(R.dimen.grid_side_padding),
            0
        )
        val numCols = CommonUtils.getNumColumnsForMainFragments(baseActivity)
        val gridLayoutManager = GridLayoutManager(requireContext(), numCols)
        // With numCols 3, a GridAchievementItem gets span 1, so three tiles share a row, while the
        // trophy, title, count and footer rows get span 3. A missing adapter never matches the
        // tile type, so it also yields numCols.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (recyclerView.adapter?.getItemViewType(position) ==
                    AdapterItem.getViewTypeIdForClass(GridAchievementItem::class.java)) 1 else numCols
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        // An empty BaseAdapter is set here because populateList later casts the adapter to
        // BaseAdapter to push data, and a different adapter type would fail that cast.
        recyclerView.adapter = BaseAdapter()
        return setupWithBaseView(rootView)
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.achievements)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed and
        // re-registers for a recreated view, so a stale rootView is not touched.
        viewModel.achievementsSections.observe(viewLifecycleOwner, Observer { sections ->
            onSectionsLoaded(view, sections)
        })
    }

    private fun showTrophyDialog() {
        // The trophy dialog takes its progress from the view model and is shown through the
        // activity's fragment manager, while tile dialogs use parentFragmentManager.
        AchievementInfoDialog.newInstanceTrophy(true,
                viewModel.progress, null, ROConnection(ROConnectionStatus.SELF), Referrer.ACHIEVEMENTS_SCREEN, true).show(requireActivity().supportFragmentManager, "achievement_dialog")
    }

    private fun onSectionsLoaded(view: View, sections: List<AchievementsSection>) {
        // Posting runs the rebuild later on the UI thread through the view's queue, not inside the
        // observer callback itself.
        view.post { showAchievements(sections) }
    }

    private fun showAchievements(sections: List<AchievementsSection>) {
        populateList(viewModel.progress, sections)

        // Runs on every emission, so after the first load the spinner stays hidden and the list
        // stays visible.
        rootView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        rootView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
    }

    private fun populateList(progress: Int, achievementsSections: List<AchievementsSection>) {
        // The trophy is added first, so it always sits at position 0 as a full-width row.
        val items = mutableListOf<AdapterItem<*>>().apply {
            val trophyItem = TrophyItem { showTrophyDialog() }
            trophyItem.trophyImage =
                AchievementUtils.getProgressResourceDrawable(activity, progress)
            trophyItem.progress = progress
            trophyItem.withSideMargins(resources.getDimensionPixelSize(R.dimen.spacing_s))
            add(trophyItem)
        }

        for (section in achievementsSections) {
            val titleItem = TitleItem()
                .withText(section.category.name)
                .withTopPadding(resources.getDimensionPixelSize(R.dimen.spacing_l))
                .withTextStyleMain(R.style.TextAppearance_Seven_Headline6)
                .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_xs_title_subtitle))
            items.add(titleItem)

            // For example, with 3 rewarded out of 10, out_of is formatted with 3 and 10.
            val outOfItem = TitleItem()
                .withText(getString(R.string.out_of, section.rewardedAchievements, section.totalAchievements))
                .withTextStyleMain(R.style.TextAppearance_Seven_Body2_Secondary)
                .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_xs))
            items.add(outOfItem)

            for (achievement in section.achievements) {
                items.add(GridAchievementItem(achievement, { onAchievementClicked(it) },null))
            }
        }

        items.add(FooterItem()
                .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_xl)))

        (rootView.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).setData(items, true)
    }

    private fun onAchievementClicked(achievement: Achievement) {
        // The flags come only from isUnlocked: a locked achievement passes true, then false.
        // The fifth flag is true only for a locked achievement whose localId is 56.
        val shouldShowUpsell =
            AchievementInfoDialog.newInstanceAchievement(
            achievement,
            true,
            !achievement.isUnlocked,
            achievement.isUnlocked,
            !achievement.isUnlocked && achievement.localId == 56,
            ROConnection(ROConnectionStatus.SELF),
            Referrer.ACHIEVEMENTS_SCREEN
        )

        // The listener is attached before show, so it is in place when the dialog appears, and it
        // runs openOnboarding.
        shouldShowUpsell.setListener {
            openOnboarding()
        }
        shouldShowUpsell.show(parentFragmentManager, "achievement_dialog")
    }

    private fun openOnboarding() {
        OnboardingActivityStarter.startOnboardingActivity(baseActivity, 14)
    }
}
