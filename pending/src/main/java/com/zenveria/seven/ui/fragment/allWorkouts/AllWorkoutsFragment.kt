/*
 * Shows a workout list in one of two modes: a plain list of all workouts, or a favourites
 * checklist. Above the list sit filter chips, shown collapsed or expanded by category, and a text
 * search. onCreate reads the mode and the search-focus flag from the arguments, and onCreateView
 * selects the first filter and loads workouts for it. After that, filterChanged, the search
 * callbacks and the filter menu item change selectedFilters, searchString or hasCollapsedFilters
 * and call refreshRecyclerView; getAdapterData builds every item again from that state. In
 * favourites mode, ticks update favoriteWorkoutIds as they happen, and onDestroy writes the whole
 * set back through WorkoutManager.
 */
package com.zenveria.seven.ui.fragment.allWorkouts

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentScrollRecyclerViewBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.SearchFilterSelected
import com.zenveria.seven.service.analytics.events.workout.WorkoutFavourited
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.AllWorkoutsFilterCollapsedItem
import com.zenveria.seven.ui.adapter.recycler.item.AllWorkoutsFilterItem
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.adapter.recycler.item.UnlockAllWorkoutsItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCheckboxItem
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutListItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.ui.viewutils.Spacing.DP4
import com.zenveria.seven.ui.viewutils.Spacing.L
import com.zenveria.seven.ui.viewutils.Spacing.S
import com.zenveria.seven.ui.viewutils.Spacing.SIDE
import com.zenveria.seven.ui.viewutils.Spacing.XS
import com.zenveria.seven.ui.viewutils.Spacing.XS_CARD
import com.zenveria.seven.util.CommonUtils
import java.text.Normalizer
import java.util.regex.Pattern
import kotlinx.android.parcel.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as its own search, menu and filter-chip listener, so every interaction lands in a method
 * of this class that changes fields and then rebuilds the list.
 */
class AllWorkoutsFragment : BaseRecyclerFragment(), SearchView.OnQueryTextListener,
    View.OnFocusChangeListener, MenuItem.OnActionExpandListener, MenuItem.OnMenuItemClickListener,
    AllWorkoutsFilterItem.AllWorkoutsFilterItemListener {

    /**
     * Picks which items getAdapterData builds for each workout. The string identifiers let the
     * mode travel as text, and fromIdentifier turns the text back into the object.
     */
    sealed class AllWorkoutsFragmentState(val stringRepresentation: String) : Parcelable {
        @Parcelize
        object AllWorkouts : AllWorkoutsFragmentState(ALL_WORKOUTS_IDENTIFIER)

        @Parcelize
        object Favorites : AllWorkoutsFragmentState(FAVORITES_IDENTIFIER)

        companion object {
            const val ALL_WORKOUTS_IDENTIFIER = "AllWorkouts"
            const val FAVORITES_IDENTIFIER = "Favorites"

            /**
             * Matching is exact: "Favorites" gives Favorites, but "favorites" or any other string
             * throws IllegalArgumentException.
             */
            fun fromIdentifier(stringIdentifier: String): AllWorkoutsFragmentState {
                return when (stringIdentifier) {
                    ALL_WORKOUTS_IDENTIFIER -> { AllWorkouts }
                    FAVORITES_IDENTIFIER -> { Favorites }
                    else -> { throw IllegalArgumentException("Must pass one of the ${AllWorkoutsFragmentState::class.java.simpleName} identifiers") }
                }
            }
        }
    }

    companion object {
        private const val ARG_ALL_WORKOUTS_STATE =
            "AllWorkoutsFragment.ARG_ALL_WORKOUTS_STATE"
        private const val ARG_FOCUS_SEARCH = "AllWorkoutsFragment.ARG_FOCUS_SEARCH"

        fun newInstance(focusSearch: Boolean, state: AllWorkoutsFragmentState): AllWorkoutsFragment {
            return AllWorkoutsFragment().apply {
                arguments = bundleOf(
                    ARG_FOCUS_SEARCH to focusSearch,
                    ARG_ALL_WORKOUTS_STATE to state
                )
            }
        }
    }

    private lateinit var binding: FragmentScrollRecyclerViewBinding
    private lateinit var allCategories: List<WorkoutCategory>
    private lateinit var fragmentState: AllWorkoutsFragmentState
    private lateinit var filterCategories: List<ExerciseFilterCategory>
    /**
     * mutableSetOf keeps insertion order, so elementAt(0) in getAdapterData is the earliest
     * selected filter still present; getAdapterData uses it to decide grouping and headers.
     */
    private val selectedFilters = mutableSetOf<ExerciseFilter>()
    private var allFilters: List<ExerciseFilter> = emptyList()
    /**
     * Null makes getAdapterData fall back to every workout from WorkoutManager; otherwise it holds
     * the latest filter result.
     */
    private var workouts: List<RealmWorkout>? = emptyList()
    private var searchItem: MenuItem? = null
    private var focusSearch: Boolean = true
    /**
     * True shows one collapsed filter row; false shows a title and a chip group for each filter
     * category.
     */
    private var hasCollapsedFilters = true

    private val viewModel: AllWorkoutsViewModel by viewModel()

    /**
     * In-memory favourite state keyed by workout localId; checkbox items read it to show their
     * ticks, and onDestroy saves it.
     */
    private val favoriteWorkoutIds = mutableSetOf<Int>()
    private var searchString: String? = null

    /**
     * Matches runs of Unicode combining marks, which NFD normalization splits off from accented
     * letters.
     */
    private val accentsRegex = Regex("\\p{InCombiningDiacriticalMarks}+")

    /**
     * Ensures favourites are seeded from the database once per fragment instance, so a recreated
     * view does not discard ticks changed in memory.
     */
    private var favouritesSeeded = false

    private fun getInitialFavouritedItems() {
        if (favouritesSeeded) return
        favouritesSeeded = true
        // Copies the stored isFavourite flags of the current workouts into favoriteWorkoutIds; map
        // is used only for the add side effect.
        workouts?.filter { it.isFavourite }?.map { favoriteWorkoutIds.add(it.localId) }
    }

    /**
     * Builds the full item list in this order: filter rows first, then, only when at least one
     * filter is selected, an optional spacer, grouped workout rows, at most one unlock card, and a
     * no-matches comic when no workout row was added.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {

        val list = mutableListOf<AdapterItem<*>>()

        val workoutManager = WorkoutManager.newInstance(realm)
        val isPurchaseUnlocked =
            MembershipStatus.isUserMember()

        // When workouts is null, every workout from WorkoutManager is used instead.
        var filteredWorkouts = workouts ?: workoutManager.getAllWorkouts(false, true, true).toList()

        // Removes epic workouts whose access type is Locked. The result is saved back into
        // workouts, so later rebuilds start from the already reduced list.
        filteredWorkouts =
            filteredWorkouts.filterNot { it.isEpic && it.accessType == ROAccessType.Locked }.toMutableList() as ArrayList<RealmWorkout>
        workouts = filteredWorkouts

        if (hasCollapsedFilters) {
            list.add(
                AllWorkoutsFilterCollapsedItem(allFilters, selectedFilters, this)
                    .withMargins(0, getSpacing(S), 0, 0)
            )
        } else {
            // Each chip group gets the category's full filter set, plus only those selected
            // filters that belong to that category.
            filterCategories.forEach {
                list.add(
                    TitleItem().withText(it.title)
                        .withTextStyleMain(R.style.TextAppearance_Seven_Overline)
                        .withTopPadding(getSpacing(S))
                        .withBottomPadding(getSpacing(XS))
                        .withUniqueId(it.id)
                )

                list.add(
                    AllWorkoutsFilterItem(
                        it.filters.toMutableSet(),
                        selectedFilters.filter { filter -> it.filters.contains(filter)}.toMutableSet(),
                        this
                    ).withMargins(0, 0, 0, getSpacing(XS))
                )
            }
            list.add(EmptyItem().withHeight(getSpacing(S)))
        }

        // Null means no search. An empty query quotes to an empty pattern, which find() matches in
        // every name, so nothing is removed.
        val normalizedSearchString = searchString?.normalized()

        if (normalizedSearchString != null) {
            // Pattern.quote makes regex characters in the query match literally. Both sides are
            // normalized, so "cafe" matches "Café": NFD turns "é" into "e" plus a combining
            // accent, and accentsRegex removes the accent.
            val pattern = Pattern.compile(
                Pattern.quote(normalizedSearchString),
                Pattern.CASE_INSENSITIVE
            )
            filteredWorkouts =
                filteredWorkouts.filter { pattern.matcher(it.name.normalized()).find() } as ArrayList<RealmWorkout>
        }

        // With no filter selected, only the filter rows are returned; there are no workouts and no
        // no-matches message.
        if (selectedFilters.isNotEmpty()) {

            // Groups by category only when the first selected filter is 'All'. The key is the
            // matching category's title, used later as a string resource id, or 0 when no category
            // matches.
            val isSingleAll =
                selectedFilters.elementAt(0).name == getString(R.string.all)
            val groups = if (isSingleAll) filteredWorkouts.groupBy { workout ->
                allCategories.find { category ->
                    category.id == workout.categoryId
                }?.title ?: 0
            }
            else mapOf(0 to filteredWorkouts) // If 'All' is not the first selected filter then we don't need category titles

            // Adds a 40dp spacer unless category headers will follow, that is when there is more
            // than one group and no search text.
            when {
                groups.size > 1 && normalizedSearchString.isNullOrEmpty() -> {}
                else -> list.add(
                    EmptyItem().withHeight(CommonUtils.getPxFromDp(requireContext(), 40f))
                )
            }

            // The unlock card is shown at most once
            var showUnlockItem = true

            // Groups with no workouts add nothing, not even a header or an unlock card.
            groups.forEach { (categoryId, workoutsList) ->

                if (workoutsList.isNotEmpty()) {

                    // A key of 0 has no category, so its header shows the first selected filter's
                    // name instead of a resource string.
                    if (groups.size > 1 && normalizedSearchString.isNullOrEmpty()) {
                        list.add(
                            TitleItem()
                                .withText(
                                    if (categoryId == 0) selectedFilters.elementAt(0).name
                                    else resources.getString(categoryId)
                                )
                                .withTopPadding(CommonUtils.getPxFromDp(requireContext(), 48f))
                                .withBottomPadding(getSpacing(XS))
                        )
                    }

                    when (fragmentState) {
                        is AllWorkoutsFragmentState.Favorites -> {
                            // Each checkbox reads its tick from favoriteWorkoutIds. Toggling it
                            // writes the flag through WorkoutManager straight away, updates the
                            // set and sends a WorkoutFavourited event.
                            list.addAll(
                                workoutsList.map { workout ->
                                    WorkoutCheckboxItem(workout, {favoriteWorkoutIds.contains(workout.localId)}, { id, isChecked ->
                                        workoutManager.setWorkoutFavourite(workout, isChecked, false)
                                        // also returns isChecked as the lambda's result after the
                                        // set and analytics are updated.
                                        isChecked.also { hasChecked ->
                                            if (hasChecked) {
                                                favoriteWorkoutIds.add(id)
                                                AnalyticsController.getInstance().sendEvent(
                                                    WorkoutFavourited(
                                                        isFavoriting = true,
                                                        workout = workout,
                                                        referrer = Referrer.WORKOUTS_FAVOURITE_LIST
                                                    )
                                                )
                                            } else {
                                                favoriteWorkoutIds.remove(id)
                                                AnalyticsController.getInstance().sendEvent(
                                                    WorkoutFavourited(
                                                        isFavoriting = false,
                                                        workout = workout,
                                                        referrer = Referrer.WORKOUTS_FAVOURITE_LIST
                                                    )
                                                )
                                            }
                                        }
                                    }).withMargins(
                                        getSpacing(SIDE),
                                        getSpacing(XS_CARD),
                                        getSpacing(DP4),
                                        getSpacing(XS_CARD)
                                    )
                                }
                            )
                        }
                        // A row counts as unlocked for members, or when WorkoutManager reports
                        // that the single workout is unlocked.
                        AllWorkoutsFragmentState.AllWorkouts -> {
                            list.addAll(
                                workoutsList.map { workout ->
                                    WorkoutListItem(
                                        workout,
                                        isPurchaseUnlocked || workoutManager.isWorkoutUnlockedStatus(
                                            workout
                                        ), false
                                    ) { onWorkoutClicked(it) }.withMargins(
                                        getSpacing(SIDE),
                                        getSpacing(XS_CARD),
                                        getSpacing(DP4),
                                        getSpacing(XS_CARD)
                                    )
                                }
                            )
                        }
                    }

                    // For non-members, the card goes after the first non-empty group, once only.
                    // This happens when there are several groups or the first filter is the
                    // unlocked-workouts one; with three groups, it appears after the first group
                    // only.
                    if (!isPurchaseUnlocked) {
                        if (showUnlockItem && (groups.size > 1
                            || selectedFilters.elementAt(0).name
                            == getString(R.string.workout_category_unlocked_workouts_title))) {
                            list.add(UnlockAllWorkoutsItem {
                                onSevenClubCardClick(
                                    baseActivity
                                )
                            })
                            showUnlockItem = false
                        }
                    }
                }
            }

            // Checks the whole list so far, not just this pass, for workout rows.
            if (list.none { it is WorkoutListItem || it is WorkoutCheckboxItem }) {
                list.add(
                    ComicItem()
                        .withTopPadding(getSpacing(L))
                        .withImageResource(R.drawable.friends_notfound)
                        .withTitleText(getString(R.string.filter_no_matches_found))
                )
            }
        }
        return list
    }

    /**
     * Decomposes to NFD and then removes the combining marks, so accented and plain spellings
     * compare equal.
     */
    private fun String.normalized(): String {
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return accentsRegex.replace(temp, "")
    }

    /**
     * Null clears the search, so getAdapterData skips text filtering.
     */
    fun onSearchQuery(query: String?) {
        searchString = query
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }

    private fun onWorkoutClicked(workout: RealmWorkout) {
        baseActivity.openWorkout(workout, Referrer.WORKOUTS_ALL_LIST)
    }

    /**
     * If the state argument is missing, the early return also skips loading the filter categories.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.setIsTitleSearch(it.getBoolean(ARG_FOCUS_SEARCH))
            focusSearch = arguments?.getBoolean(ARG_FOCUS_SEARCH) ?: false
            val fragmentState = it.getParcelable<AllWorkoutsFragmentState>(ARG_ALL_WORKOUTS_STATE)
            this.fragmentState = fragmentState ?: return
            filterCategories = ExerciseFilterManager.getAllCategories(resources)
        }
    }

    /**
     * Order matters here. Filters must exist before the default is chosen, and workouts must be
     * loaded before favourites are seeded and sorted. All of this happens before the first
     * refresh.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScrollRecyclerViewBinding.inflate(inflater, container, false)

        setRecyclerView(binding.recyclerView)

        allFilters = ExerciseFilterManager.getAllFilters(resources, false)
        allCategories = WorkoutCategoryManager.CATEGORIES_WORKOUTS
        // Index 0 is the default selection and is only added when nothing is selected, so a
        // selection that survives in the fragment is kept when the view is recreated. An empty
        // filter list would throw here.
        if (selectedFilters.isEmpty()) selectedFilters.add(allFilters[0])

        updateWorkoutList()

        if (fragmentState is AllWorkoutsFragmentState.Favorites) {
            getInitialFavouritedItems()
            sortFavoritesAtTheTop()
        }
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)

        // Search input from the wrapped view is sent to onSearchQuery.
        return binding.root.setupWithSearchView(
            onSearch = ::onSearchQuery,
            closeBlock = {}
        )
    }

    /**
     * sortedBy is stable and false sorts before true, so [A, B★, C★] becomes [B★, C★, A], with the
     * favourites keeping their order.
     */
    private fun sortFavoritesAtTheTop() {
        workouts = workouts?.sortedBy { !it.isFavourite }
    }

    /**
     * Writes a favourite flag for every workout: true only for ids in favoriteWorkoutIds, so any
     * workout missing from the set ends up unfavourited.
     */
    override fun onDestroy() {
        if (fragmentState is AllWorkoutsFragmentState.Favorites) {
            val workoutManager = WorkoutManager.newInstance(realm)
            workoutManager.setWorkoutsFavourite(workoutManager.getAllWorkouts().map { workout -> workout to favoriteWorkoutIds.contains(workout.localId)}, false)
        }
        super.onDestroy()
    }

    /**
     * Replaces workouts with the result for the current selection; getAdapterData then removes
     * locked epic workouts from it.
     */
    private fun updateWorkoutList() {
        workouts = ExerciseFilterManager.getWorkoutsForFilters(
            resources,
            realm,
            selectedFilters.toMutableList(),
            0.7f, true
        )
    }

    /**
     * The first checked filter starts the selection.
     * Checking a filter while others are selected removes 'All'.
     * Unchecking a filter removes it from the selection.
     */
    override fun filterChanged(filter: ExerciseFilter, isChecked: Boolean) {
        if (isChecked) {
            when (selectedFilters.size) {
                0 -> {
                    selectedFilters.add(filter)
                    AnalyticsController.getInstance().sendEvent(SearchFilterSelected(filter))
                }
                else -> {
                    // Example: with {All} selected, checking Yoga gives {Yoga}. The
                    // SearchFilterSelected event is sent only when the set was empty.
                    selectedFilters.removeIf { it.name == getString(R.string.all) }
                    selectedFilters.add(filter)
                }
            }
        } else {
            // Unchecking the last filter leaves the set empty, so getAdapterData shows only the
            // filter rows.
            selectedFilters.remove(filter)
        }
        updateWorkoutList()
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }

    /**
     * Closing the search action view clears the query and rebuilds the list.
     */
    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        if (isValidAndResumed()) {
            onSearchQuery(null)
        }
        return true
    }

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        return true
    }

    /**
     * Expects the icon to be an AnimatedVectorDrawableCompat. When the animation starts, the icon
     * is swapped for the forward or reverse animation for the next click, the filter layout is
     * flipped and the list is rebuilt.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (item.icon as AnimatedVectorDrawableCompat).apply {
            // The callback is registered on the current icon, which is then replaced, so each
            // click's callback only acts on the drawable it animated.
            this.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationStart(drawable: Drawable) {
                    super.onAnimationStart(drawable)
                    if (hasCollapsedFilters) {
                        item.icon =
                            AnimatedVectorDrawableCompat.create(
                                requireContext(),
                                R.drawable.filter_animation
                            )
                    } else {
                        item.icon =
                            AnimatedVectorDrawableCompat.create(
                                requireContext(),
                                R.drawable.filter_animation_reverse
                            )
                    }
                    hasCollapsedFilters = !hasCollapsedFilters
                    refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
                }
            })
            start()
        }
        return false
    }

    /**
     * Losing focus collapses the search item, which also clears the query through
     * onMenuItemActionCollapse, and asks the activity to rebuild its menu.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            focusSearch = false
            searchItem?.collapseActionView()
            baseActivity.invalidateOptionsMenu()
        }
    }

    /**
     * Returning false leaves SearchView to carry out its default submit action.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        if (isValidAndResumed()) {
            onSearchQuery(query)
        }
        return false
    }

    /**
     * Filtering is redone on each keystroke, but only while the fragment is resumed.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (isValidAndResumed()) {
            onSearchQuery(newText)
        }
        return false
    }

    /**
     * The title follows the view model's search flag, which onCreate sets from the same argument
     * as focusSearch.
     */
    override fun onResume() {
        super.onResume()
        setTitle(if (viewModel.getIsTitleSearch()) getString(R.string.search) else getString(R.string.all_workouts_title))
    }

    /**
     * Opens the club info page with the all-workouts referrer, whichever mode the fragment is in.
     */
    fun onSevenClubCardClick(baseActivity: BaseActivity) {
        SevenClubInfoStarter.openSevenClubInfoPage(
            baseActivity,
            Referrer.WORKOUTS_ALL_LIST
        )
    }
}
