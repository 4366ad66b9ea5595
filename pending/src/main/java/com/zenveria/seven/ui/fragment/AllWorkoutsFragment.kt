/*
 * Shows a workout list narrowed by exercise filters and accent-insensitive title search, either as
 * tappable workout rows or, in the favorites state, as checkbox rows that toggle favourites.
 * onCreate reads the launch arguments, onCreateView loads the filters, preselects the first one
 * and computes the filtered workouts, and each later change to the filters, search text or filter
 * layout is followed by refreshRecyclerView so that getAdapterData rebuilds the rows. The fields
 * selectedFilters, searchString, workouts, hasCollapsedFilters and favoriteWorkoutIds are the
 * state those callbacks share. Favourite toggles stay in memory until onDestroy writes them to the
 * database in one pass.
 */
package com.zenveria.seven.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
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
import com.zenveria.seven.ui.viewutils.MenuItemsUtils
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils

import java.text.Normalizer
import java.util.regex.Pattern

import kotlinx.android.parcel.Parcelize

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the search view, menu and filter-row callbacks itself, so all of them mutate the same
 * fields and trigger the same list rebuild.
 */
class AllWorkoutsFragment :
    BaseRecyclerFragment(),
    SearchView.OnQueryTextListener,
    View.OnFocusChangeListener,
    MenuItem.OnActionExpandListener,
    MenuItem.OnMenuItemClickListener,
    AllWorkoutsFilterItem.AllWorkoutsFilterItemListener {

    companion object {
        private const val ARG_FOCUS_SEARCH = "AllWorkoutsFragment.ARG_FOCUS_SEARCH"
        private const val ARG_ALL_WORKOUTS_STATE = "AllWorkoutsFragment.ARG_ALL_WORKOUTS_STATE"

        /**
         * Pass focusSearch=true to open with the search field expanded. The state must be a
         * Parcelable subtype so it can travel in the arguments bundle.
         */
        fun newInstance(focusSearch: Boolean, state: AllWorkoutsFragmentState): AllWorkoutsFragment =
            AllWorkoutsFragment().apply {
                arguments = bundleOf(
                    ARG_FOCUS_SEARCH to focusSearch,
                    ARG_ALL_WORKOUTS_STATE to state
                )
            }
    }

    /**
     * Two-value state that selects the row type in getAdapterData, either openable workouts or
     * favourite checkboxes. It is Parcelable so it can be stored in fragment arguments.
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
             * Maps a stored identifier back to its object. Any string other than the two constants
             * throws IllegalArgumentException rather than picking a default.
             */
            fun fromIdentifier(stringIdentifier: String): AllWorkoutsFragmentState {
                return when (stringIdentifier) {
                    ALL_WORKOUTS_IDENTIFIER -> AllWorkouts
                    FAVORITES_IDENTIFIER -> Favorites
                    else -> throw IllegalArgumentException(
                        "Must pass one of the ${AllWorkoutsFragmentState::class.java.simpleName} identifiers"
                    )
                }
            }
        }
    }
    /**
     * Defaults to true but is overwritten from the arguments in onCreate. onFocusChange sets it to
     * false so a rebuilt menu does not re-expand the search.
     */
    private var focusSearch = true
    /**
     * Null means no title filtering. Collapsing the search view resets it to null.
     */
    private var searchString: String? = null
    /**
     * mutableSetOf keeps insertion order, so elementAt(0) in getAdapterData is the earliest
     * still-selected filter, normally the default chosen in onCreateView. Adding a filter that is
     * already present is a no-op.
     */
    private val selectedFilters = mutableSetOf<ExerciseFilter>()

    /**
     * Assigned only in onCreate. If the arguments are missing, it stays uninitialized and any
     * later read throws.
     */
    private lateinit var fragmentState: AllWorkoutsFragmentState
    private var allFilters: List<ExerciseFilter> = emptyList()
    private lateinit var filterCategories: List<ExerciseFilterCategory>
    /**
     * Null makes getAdapterData fall back to every workout from WorkoutManager. getAdapterData
     * also writes its locked-Epic-free list back here.
     */
    private var workouts: List<RealmWorkout>? = emptyList()

    private var searchItem: MenuItem? = null



    /**
     * True shows a single collapsed filter row. False shows a title and a filter row per category.
     */
    private var hasCollapsedFilters: Boolean = true

    /**
     * Used to turn a workout's categoryId into a title resource when results are grouped by
     * category.
     */
    private lateinit var allCategories: List<WorkoutCategory>

    private val viewModel: AllWorkoutsViewModel by viewModel()

    private lateinit var binding: FragmentScrollRecyclerViewBinding

    // Favorites stuff

    private val favoriteWorkoutIds = mutableSetOf<Int>()

    /**
     * Guards the seeding, so a recreated view does not overwrite checkbox changes the user made
     * earlier in this fragment's life.
     */
    private var favouritesSeeded = false

    /**
     * Copies the stored favourite flags into favoriteWorkoutIds once. Later toggles change only
     * the set, not the workouts.
     */
    private fun getInitialFavouritedItems() {
        if (favouritesSeeded) return
        favouritesSeeded = true
        workouts?.filter { it.isFavourite }?.forEach { favoriteWorkoutIds.add(it.localId) }
    }

    /**
     * sortedBy on a Boolean puts false before true, so favourites, whose key !isFavourite is
     * false, come first. The sort is stable, so each group keeps its previous order.
     */
    private fun sortFavoritesAtTheTop() {
        workouts = workouts?.sortedBy { !it.isFavourite }
    }

    // Accent-insensitive search helpers

    private val accentsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    /**
     * NFD splits accented letters into base letter plus combining mark, and the regex then strips
     * the marks, so "Café" becomes "Cafe" and matches a search for "cafe".
     */
    private fun String.normalized() = Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(accentsRegex, "")

    /**
     * Stores the raw query. Normalization happens later in getAdapterData, so null and empty input
     * both show the unsearched list.
     */
    private fun onSearchQuery(input: String?) {
        searchString = input
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }

    private fun onWorkoutClicked(workout: RealmWorkout) {
        baseActivity.openWorkout(
            workout,
            Referrer.WORKOUTS_ALL_LIST
        )
    }

    /**
     * Replaces workouts with the filter manager's result for a copy of the current selection.
     * Search and lock filtering are applied afterwards in getAdapterData.
     */
    private fun updateWorkoutList() {
        workouts = ExerciseFilterManager.getWorkoutsForFilters(
            resources,
            realm,
            selectedFilters.toMutableList(),
            0.7F,
            true
        )
    }

    /**
     * Analytics fire only when a filter is checked, not when one is unchecked. The workout list is
     * recomputed before the refresh so the rebuild sees the new selection.
     */
    override fun filterChanged(filter: ExerciseFilter, isChecked: Boolean) {
        if (isChecked) {
            selectedFilters.add(filter)
            AnalyticsController.getInstance().sendEvent(SearchFilterSelected(filter))
        } else {
            selectedFilters.remove(filter)
        }
        updateWorkoutList()
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this returns early, leaving fragmentState and filterCategories unset.
        val args = arguments ?: return

        // The view model keeps this flag, and onResume reads it to choose the toolbar title.
        viewModel.setIsTitleSearch(args.getBoolean(ARG_FOCUS_SEARCH))

        focusSearch = args.getBoolean(ARG_FOCUS_SEARCH)
        // A missing state also returns early, before filterCategories is loaded.
        fragmentState = args.getParcelable(ARG_ALL_WORKOUTS_STATE) ?: return
        filterCategories = ExerciseFilterManager.getAllCategories(resources)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.workout_list, menu)

        val searchItem = menu.findItem(R.id.action_search)
        searchItem.setOnActionExpandListener(this)

        // Expanding before the query listener is attached means the expansion cannot trigger a
        // search callback from this fragment.
        if (focusSearch) searchItem.expandActionView()

        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.find_a_workout)

        if (!focusSearch) searchView.clearFocus()
        searchView.setOnQueryTextFocusChangeListener(this)
        searchView.setOnQueryTextListener(this)

        // Kept so onFocusChange can collapse the search action when the field loses focus.
        this.searchItem = searchItem

        val filterButton = menu.findItem(R.id.action_filter)
        filterButton.setOnMenuItemClickListener(this)
        // Starts with the reverse animation icon. onMenuItemClick then swaps between the two
        // animations on each press.
        filterButton.icon = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.filter_animation_reverse)

        menu.removeItem(R.id.action_filter)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Builds the rows in order: filter controls, optional spacer, then per group an optional
     * header, the workout rows and at most one unlock card, then an empty-state comic and a bottom
     * spacer.
     */
    override fun getAdapterData(): List<AdapterItem<*>> = mutableListOf<AdapterItem<*>>().apply {
        val workoutManager = WorkoutManager.newInstance(realm)
        val isMember = MembershipStatus.isUserMember()

        // Prefers the filtered list from updateWorkoutList and falls back to all workouts only
        // when the field is null.
        var workouts = workouts ?: workoutManager.getAllWorkouts(false, true, true).toList()

        workouts = workouts.filter {
            // Drop Epic workouts that are still locked
            !(it.isEpic && it.accessType == ROAccessType.Locked)
        }

        // Written back before the search step, so clearing the search restores every filtered
        // workout instead of only the last matches.
        this@AllWorkoutsFragment.workouts = workouts

        // Collapsed mode shows all filters in one row. Expanded mode repeats a title and a filter
        // row for each category.
        if (hasCollapsedFilters) {
            add(
                AllWorkoutsFilterCollapsedItem(
                    allFilters = allFilters,
                    selectedFilters = selectedFilters,
                    listener = this@AllWorkoutsFragment
                ).withMargins(0, getSpacing(Spacing.S), 0, 0)
            )
        } else {
            filterCategories.forEach { category ->
                add(
                    TitleItem().withText(category.title)
                        .withTextStyleMain(R.style.TextAppearance_Seven_Overline)
                        .withTopPadding(getSpacing(Spacing.S))
                        .withBottomPadding(getSpacing(Spacing.XS))
                        .withUniqueId(category.id)
                )
                // Each category row receives only the selected filters that belong to that
                // category, as fresh sets, so the row cannot alter selectedFilters directly.
                add(
                    AllWorkoutsFilterItem(
                        allFilters = category.filters.toMutableSet(),
                        selectedFilters = selectedFilters.filter { category.filters.contains(it) }
                            .toMutableSet(),
                        listener = this@AllWorkoutsFragment
                    ).withMargins(0, 0, 0, getSpacing(Spacing.XS))
                )
            }
            add(EmptyItem().withHeight(getSpacing(Spacing.S)))
        }

        val searchText = searchString?.normalized()
        // Pattern.quote makes characters such as "+" or "(" match literally. Both sides are
        // normalized, so case and accents are ignored on each side.
        searchText?.let {
            val p: Pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE)
            workouts = workouts.filter {
                p.matcher(it.name.normalized()).find()
            }
        }

        // With no filter selected, no workout rows, comic or bottom spacer are added, and only the
        // filter controls remain.
        if (this@AllWorkoutsFragment.selectedFilters.isNotEmpty()) {
            // When the primary filter is the "all" filter, rows are grouped by category title
            // resource, with 0 as the key for workouts whose category is not in allCategories. Any
            // other filter yields the single group 0.
            val workoutsByFilter = if(this@AllWorkoutsFragment.selectedFilters.elementAt(0).name == getString(R.string.all)) {
                workouts.groupBy { workout -> allCategories.firstOrNull{ it.id == workout.categoryId }?.title ?: 0 }
            } else {
                mapOf(0 to workouts)
            }

            // With workouts spread over two categories there are two keys, so isGrouped is true
            // and each group gets a header.
            val isGrouped = workoutsByFilter.size > 1

            // The 40dp spacer appears only when there are no group headers, either because there
            // is one group or because a search is active.
            if (!isGrouped || !searchText.isNullOrEmpty()) {
                add(EmptyItem().withHeight(CommonUtils.getPxFromDp(context, 40F)))
            }

            // Lets at most one unlock card appear, placed after the first non-empty group.
            var isFirstPremiumSeen = true

            workoutsByFilter.forEach { (titleRes, workouts) ->
                if (workouts.isNotEmpty()) {

                    // An active search hides headers, so matches from several categories appear as
                    // one list.
                    val showFilterHeader = isGrouped && searchText.isNullOrEmpty()

                    if (showFilterHeader) {
                        // Key 0 has no resource, so the header uses the primary filter's name
                        // instead.
                        val text = if (titleRes != 0) { resources.getString(titleRes) } else { this@AllWorkoutsFragment.selectedFilters.elementAt(0).name }
                        add(
                            TitleItem().withText(text)
                                .withTopPadding(CommonUtils.getPxFromDp(context, 48F))
                                .withBottomPadding(getSpacing(Spacing.XS))
                        )
                    }

                    // The state picks the row type. AllWorkouts rows open the workout, and
                    // Favorites rows toggle a checkbox.
                    when(fragmentState) {
                        AllWorkoutsFragmentState.AllWorkouts -> {
                            // A row counts as unlocked for members, or when WorkoutManager reports
                            // that this workout is unlocked.
                            addAll(workouts.map { workout ->
                                WorkoutListItem(
                                    workout = workout,
                                    isMember || workoutManager.isWorkoutUnlockedStatus(workout),
                                    false
                                ) { workout ->
                                    onWorkoutClicked(workout)
                                }.withMargins(
                                    getSpacing(Spacing.SIDE),
                                    getSpacing(Spacing.XS_CARD),
                                    getSpacing(Spacing.DP4),
                                    getSpacing(Spacing.XS_CARD)
                                )
                            })
                        }
                        AllWorkoutsFragmentState.Favorites -> {
                            // A checkbox starts from the in-memory set, not from the stored flag.
                            // Its listener updates the set and sends analytics without refreshing
                            // the list or writing to the database.
                            addAll(workouts.map { workout ->
                                WorkoutCheckboxItem(
                                    workout = workout,
                                    checked = favoriteWorkoutIds.contains(workout.localId),
                                    listener = { workoutId: Int, isFavourite: Boolean ->
                                        if (isFavourite) {
                                            favoriteWorkoutIds.add(workoutId)
                                            AnalyticsController.getInstance().sendEvent(
                                                WorkoutFavourited(
                                                    true,
                                                    workout,
                                                    Referrer.WORKOUTS_FAVOURITE_LIST
                                                )
                                            )
                                        } else {
                                            favoriteWorkoutIds.remove(workoutId)
                                            AnalyticsController.getInstance().sendEvent(
                                                WorkoutFavourited(
                                                    false,
                                                    workout,
                                                    Referrer.WORKOUTS_FAVOURITE_LIST
                                                )
                                            )
                                        }
                                    }
                                ).withMargins(
                                    getSpacing(Spacing.SIDE),
                                    getSpacing(Spacing.XS_CARD),
                                    getSpacing(Spacing.DP4),
                                    getSpacing(Spacing.XS_CARD)
                                )
                            })
                        }
                    }

                    // Non-members get the unlock card after the first non-empty group, but only
                    // when the results are grouped or the primary filter is the unlocked-workouts
                    // one.
                    if (!isMember && isFirstPremiumSeen && (isGrouped || this@AllWorkoutsFragment.selectedFilters.elementAt(0).name == getString(R.string.workout_category_unlocked_workouts_title))) {
                        isFirstPremiumSeen = false
                        add(UnlockAllWorkoutsItem {
                            onSevenClubCardClick(baseActivity)
                        })
                    }
                }
            }

            // Checks every item added so far, so the comic appears only when no group produced a
            // workout row, for example when a search matches nothing.
            if (none { it is WorkoutListItem || it is WorkoutCheckboxItem }) {
                add(
                    ComicItem()
                        .withTopPadding(getSpacing(Spacing.L))
                        .withImageResource(R.drawable.friends_notfound)
                        .withTitleText(getString(R.string.filter_no_matches_found))
                )
            }

            add(EmptyItem().withHeight(getSpacing(Spacing.L)))
        }
    }

    /**
     * The order matters here. Filters load, the first filter is selected and workouts are computed
     * before the favourites sort, and all of that happens before the first refresh. allFilters[0]
     * throws if the filter manager returns an empty list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = FragmentScrollRecyclerViewBinding.inflate(
        inflater, container, false
    ).apply {
        binding = this

        setRecyclerView(recyclerView)

        setHasOptionsMenu(true)

        allFilters = ExerciseFilterManager.getAllFilters(resources, false)
        allCategories = WorkoutCategoryManager.CATEGORIES_WORKOUTS

        // Select the first filter by default
        selectedFilters.add(allFilters[0])
        // Fills workouts so getAdapterData does not use its all-workouts fallback on the first
        // build.
        updateWorkoutList()

        // Seeding must run before sorting, since both read the same workouts list.
        if(this@AllWorkoutsFragment.fragmentState is AllWorkoutsFragmentState.Favorites) {
            getInitialFavouritedItems()
            sortFavoritesAtTheTop()
        }

        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }.let { setupWithBaseView(inflater, container, binding.root) }

    /**
     * Writes a favourite flag for every workout: true exactly when its id is in
     * favoriteWorkoutIds. With ids {3, 7}, workouts 3 and 7 become favourites and every other
     * workout is cleared.
     */
    override fun onDestroy() {
        if (fragmentState is AllWorkoutsFragmentState.Favorites) {
            val workoutManager = WorkoutManager.newInstance(realm)
            workoutManager.setWorkoutsFavourite(
                workoutManager.allWorkouts.map { Pair(it, favoriteWorkoutIds.contains(it.localId)) },
                false
            )
        }
        super.onDestroy()
    }

    /**
     * Losing focus collapses the search action, which clears the query through
     * onMenuItemActionCollapse. focusSearch becomes false, so the invalidated menu does not reopen
     * the search.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            focusSearch = false
            searchItem?.collapseActionView()
            baseActivity.invalidateOptionsMenu()
        }
    }

    /**
     * The resumed check avoids a refresh while the fragment is not on screen. Returning true lets
     * the collapse proceed.
     */
    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        if (isValidAndResumed) {
            onSearchQuery(null)
        }
        return true
    }

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean = true

    /**
     * At the start of the animation the icon is swapped for the opposite animation, the filter
     * layout is toggled and the list is rebuilt. Returning false leaves the click available to
     * other handling.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val drawable = menuItem.icon as AnimatedVectorDrawableCompat

        drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable) {
                super.onAnimationStart(drawable)
                if (hasCollapsedFilters) {
                    menuItem.icon = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.filter_animation)
                } else {
                    menuItem.icon = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.filter_animation_reverse)
                }
                hasCollapsedFilters = !hasCollapsedFilters
                refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)

            }
        })

        drawable.start()
        return false
    }

    /**
     * Tints the search and filter menu items with the accent text colour each time the menu is
     * prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        MenuItemsUtils.changeMenuItemTextColor(menu.findItem(R.id.action_search), ContextCompat.getColor(baseActivity, R.color.text_color_accent))
        MenuItemsUtils.changeMenuItemTextColor(menu.findItem(R.id.action_filter), ContextCompat.getColor(baseActivity, R.color.text_color_accent))
    }

    /**
     * Every keystroke re-filters the list. Returning false leaves the SearchView's default
     * handling in place.
     */
    override fun onQueryTextChange(s: String): Boolean {
        if (isValidAndResumed) {
            onSearchQuery(s)
        }
        return false
    }

    override fun onQueryTextSubmit(s: String): Boolean {
        if (isValidAndResumed) {
            onSearchQuery(s)
        }
        return false
    }

    /**
     * The title reflects whether the fragment was opened for search, and the app bar is expanded
     * with animation on each resume.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.getIsTitleSearch()) {
            sevenAppBarLayout?.changeToolbarTitle(getString(R.string.search))
        } else {
            sevenAppBarLayout?.changeToolbarTitle(getString(R.string.all_workouts_title))
        }

        sevenAppBarLayout?.setExpanded(true, true)
    }

    /**
     * Called from the unlock card and opens the membership info page with the all-workouts
     * referrer.
     */
    fun onSevenClubCardClick(baseActivity: BaseActivity) {
        SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, referrer = Referrer.WORKOUTS_ALL_LIST)
    }
}
