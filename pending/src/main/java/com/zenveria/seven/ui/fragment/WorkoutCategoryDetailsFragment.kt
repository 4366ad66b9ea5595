/*
 * Shows the workouts of one category as a recycler list: a title block, an optional difficulty
 * filter, a count header and one row per workout. onCreate reads the category id and referrer from
 * the arguments set by newInstance, loads the category's workouts and picks the first selection.
 * onCreateView then adds the cover header and draws the list through getAdapterData. Filter
 * changes from CategoryFilterItem narrow selectedWorkouts and redraw only the changed rows. Taps
 * on a workout row open that workout with the stored referrer.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.CategoryFilterItem
import com.zenveria.seven.ui.adapter.recycler.item.CategoryWorkoutItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.ListItemWorkoutDetail
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.view.EdgeToEdgeView
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing

class WorkoutCategoryDetailsFragment : BaseRecyclerFragment(), CategoryWorkoutItem.OnItemClickListener,
    CategoryFilterItem.CategoryFilterItemListener {
    private lateinit var workoutManager : WorkoutManager
    private lateinit var workoutCategory : WorkoutCategory
    private lateinit var referrer : Referrer
    private lateinit var allWorkouts : List<RealmWorkout>
    /**
     * Subset of allWorkouts that is actually listed; it is allWorkouts itself when no filter
     * applies.
     */
    private lateinit var selectedWorkouts : List<RealmWorkout>
    private var isSpecialCategory : Boolean = false
    /**
     * Cached so that later refreshes reuse the same header item instead of building a new one.
     */
    private var numberOfWorkoutsTitleItem : TitleItem? = null
    /**
     * Starts with every fitness level, so a special category first shows all levels.
     */
    private var selectedFilters : Set<ROFitnessLevel> = ROFitnessLevel.values().toSet()

    /**
     * Rebuilds the whole item list from the current fields on each refresh, so it relies on
     * onCreate having set the lateinit fields.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        val res = ArrayList<AdapterItem<*>>()

        val titleItem = TitleItem()
            .withText(workoutCategory.title)
            .withTextStyleMain(R.style.TextAppearance_Seven_Headline5)
            .withTopPadding(getSpacing(Spacing.S))
            .withBottomPadding(getSpacing(Spacing.XS_TITLE_SUBTITLE))

        res.add(titleItem)

        // This subtitle always counts allWorkouts, whatever filters are selected.
        res.add(
            TitleItem()
                .withText(resources.getQuantityString(R.plurals.num_workouts_c, allWorkouts.size, allWorkouts.size))
                .withTextStyleMain(R.style.TextAppearance_Seven_Caption_Secondary)
                .withBottomPadding(getSpacing(Spacing.XS_TITLE_SUBTITLE))
                .withUniqueId(4)
        )
        res.add(
            TitleItem()
                .withText(workoutCategory.description)
                .withTextStyleMain(R.style.TextAppearance_Seven_Body2)
                .withBottomPadding(getSpacing(Spacing.L))
        )
        if (isSpecialCategory) {
            res.add(
                TitleItem()
                    .withText(getString(R.string.difficulty))
                    .withTextStyleMain(R.style.TextAppearance_Seven_Overline)
                    .withBottomPadding(getSpacing(Spacing.DP16))
            )
            // Passes a new mutable copy, so edits the item makes to its set do not touch
            // selectedFilters; the fragment gets the new set through onCategoryFilterChanged.
            res.add(CategoryFilterItem(this, selectedFilters.toMutableSet()).withMargins(0, 0, 0, getSpacing(Spacing.L)))
        }

        // Shows the plain label when nothing is filtered out, and otherwise the count. For
        // example, 12 workouts with 5 matching gives the plural text for 5.
        val numberOfWorkoutsTitleItemText = if (allWorkouts.size == selectedWorkouts.size) {
            resources.getString(R.string.workouts)
        }
        else {
            resources.getQuantityString(R.plurals.num_workouts_c, selectedWorkouts.size, selectedWorkouts.size)
        }
        // The first build creates and caches the item; later builds call updateText on the cached
        // one.
        res.add(
            numberOfWorkoutsTitleItem?.updateText(numberOfWorkoutsTitleItemText) ?: TitleItem()
                .withText(numberOfWorkoutsTitleItemText)
                .withBottomPadding(getSpacing(Spacing.XS))
                .withUniqueId(2)
                .also {
                    numberOfWorkoutsTitleItem = it
                }
        )

        res.addAll(
            selectedWorkouts.map { ListItemWorkoutDetail.forData(requireContext(), it, workoutManager.isWorkoutUnlocked(it), ::onWorkoutClicked) }
        )

        res.add(
            EmptyItem().withHeight(resources.getDimensionPixelSize(R.dimen.spacing_l))
        )

        return res
    }

    override fun onCategoryFilterChanged(selectedFilters: Set<ROFitnessLevel>) {
        this.selectedFilters = selectedFilters
        // An empty filter set, or a category that is not special, shows every workout rather than
        // none. filter keeps the order of allWorkouts.
        selectedWorkouts = if (isSpecialCategory && selectedFilters.isNotEmpty()) {
            allWorkouts.filter { selectedFilters.contains(it.getDifficultyLevel()) }
        } else {
            allWorkouts
        }
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before any field is set when the fragment has no arguments.
        val bundle = arguments ?: return
        workoutManager = WorkoutManager.newInstance(getRealm())
        workoutCategory = WorkoutCategoryManager.getCategoryById(bundle.getInt(ARG_CATEGORY), resources)
        referrer = Referrer.valueOfStr(bundle.getString(ARG_REFERRER))
        allWorkouts = workoutManager.getAllWorkoutsForCategoryDetails(workoutCategory.id, resources)
        isSpecialCategory = WorkoutCategoryManager.isCategorySpecial(workoutCategory.id)
        // Adds one group per level, in the iteration order of selectedFilters, so the first list
        // is grouped by difficulty. This differs from the order-keeping filter in
        // onCategoryFilterChanged. Workouts whose level is not in the set are left out.
        selectedWorkouts = if (isSpecialCategory) {
            val sel = ArrayList<RealmWorkout>()
            selectedFilters.forEach { fitnessLevel ->
                sel.addAll(allWorkouts.filter { it.getDifficultyLevel() == fitnessLevel })
            }
            sel
        }
        else {
            allWorkouts
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, false)
        val header = EdgeToEdgeView(requireActivity())
            .apply { setupContent(workoutCategory.getDetailCover(requireActivity())) }
        // The recycler view has to be set before refreshRecyclerView draws the data.
        setRecyclerView(view.findViewById(R.id.recyclerView))

        getSevenAppBarLayout().setupToolbarWithHeader(header)
        getSevenAppBarLayout().changeToolbarTitle(workoutCategory.title)

        refreshRecyclerView()

        return view
    }

    override fun onWorkoutClicked(commonWorkout: RealmWorkout) {
        // The referrer read in onCreate is passed on with every opened workout.
        getBaseActivity().openWorkout(commonWorkout, referrer)
    }

    companion object {
        @JvmStatic
        fun newInstance(category: Int, referrer: String) = WorkoutCategoryDetailsFragment().apply {
            arguments = bundleOf(
                ARG_CATEGORY to category,
                ARG_REFERRER to referrer
            )
        }

        /**
         * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val ARG_CATEGORY = "WorkoutCategoryDetailsFragment.CategoryArg"
        private const val ARG_REFERRER = "WorkoutCategoryDetailsFragment.RefererArg"
    }
}
