/*
 * Shows a filterable, searchable list of workouts in one of two modes, chosen by a Parcelable
 * state argument: a plain list whose rows open a workout, or a favourites list whose rows carry
 * checkboxes. The filter selection, the search text and the collapsed or expanded flag of the
 * filter panel live in fields. Each change reruns the filter query where needed and then rebuilds
 * the whole adapter list through getAdapterData. The arguments must be set through newInstance
 * before onCreate, because onCreateView and getAdapterData read fragmentState. In favourites mode,
 * ticks are kept in an id set and written back to every stored workout in onDestroy.
 */
package com.zenveria.seven.legacy.ui.fragment.allWorkouts

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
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
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory
import com.zenveria.seven.model.data.resource.WorkoutCategory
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
import com.zenveria.seven.legacy.ui.adapter.recycler.item.UnlockAllWorkoutsItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCheckboxItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutListItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import com.zenveria.seven.ui.fragment.allWorkouts.AllWorkoutsViewModel as AllWorkoutsViewModelLegacy
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import java.text.Normalizer
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment itself is the listener for search text, search focus, search collapse, filter icon
 * clicks and filter chip changes, and each of these ends in a full list rebuild.
 */
class AllWorkoutsFragmentLegacy : BaseRecyclerFragment(),
    SearchView.OnQueryTextListener,
    View.OnFocusChangeListener,
    MenuItem.OnActionExpandListener,
    MenuItem.OnMenuItemClickListener,
    AllWorkoutsFilterItem.AllWorkoutsFilterItemListener {

    private lateinit var binding: FragmentScrollRecyclerViewBinding
    private val viewModel by viewModel<AllWorkoutsViewModelLegacy>()
    /**
     * mutableSetOf keeps insertion order, so elementAt(0) in getAdapterData is the earliest filter
     * still selected. The set outlives the view, so a recreated view keeps the selection.
     */
    private val selectedFilters = mutableSetOf<ExerciseFilter>()

    private var allFilters = listOf<ExerciseFilter>()
    private lateinit var filterCategories: List<ExerciseFilterCategory>
    private lateinit var allCategories: List<WorkoutCategory>
    /**
     * Holds the localIds ticked in favourites mode. It is seeded once from the stored flags and
     * flushed to the database in onDestroy.
     */
    private val favoriteWorkoutIds = mutableSetOf<Int>()

    /**
     * Holds the result of the latest filter query. getAdapterData narrows it in place and falls
     * back to the full workout list when it is null.
     */
    private var workouts: List<RealmWorkout>? = emptyList()

    /**
     * Null means no search. An empty string still runs the matcher, which then matches every name,
     * but it is treated like no search for the spacer and the group titles.
     */
    private var searchString: String? = null

    private lateinit var fragmentState: AllWorkoutsFragmentState

    /**
     * Two singleton modes. stringRepresentation holds the identifier that fromIdentifier accepts.
     */
    sealed class AllWorkoutsFragmentState(val stringRepresentation: String) : Parcelable {
        object AllWorkouts : AllWorkoutsFragmentState(ALL_WORKOUTS_IDENTIFIER) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes a single marker int. createFromParcel reads it back and returns the same
                // object, so a restored state is the singleton itself and the when in
                // getAdapterData still matches it.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AllWorkouts> = object : Parcelable.Creator<AllWorkouts> {
                override fun createFromParcel(parcel: Parcel): AllWorkouts {
                    parcel.readInt()
                    return AllWorkouts
                }

                override fun newArray(size: Int) = arrayOfNulls<AllWorkouts>(size)
            }
        }

        object Favorites : AllWorkoutsFragmentState(FAVORITES_IDENTIFIER) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Uses the same single-int layout as AllWorkouts, and the CREATOR below reads it
                // back.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Favorites> = object : Parcelable.Creator<Favorites> {
                override fun createFromParcel(parcel: Parcel): Favorites {
                    parcel.readInt()
                    return Favorites
                }

                override fun newArray(size: Int) = arrayOfNulls<Favorites>(size)
            }
        }
        companion object {
            const val ALL_WORKOUTS_IDENTIFIER = "AllWorkouts"
            const val FAVORITES_IDENTIFIER = "Favorites"

            /**
             * Maps an identifier string back to its state. Any other string, including one that
             * differs only in case, throws IllegalArgumentException.
             */
            fun fromIdentifier(stringIdentifier: String): AllWorkoutsFragmentState {
                return when {
                    stringIdentifier == ALL_WORKOUTS_IDENTIFIER -> AllWorkouts
                    stringIdentifier == FAVORITES_IDENTIFIER -> Favorites
                    else -> {
                        throw IllegalArgumentException("Must pass one of the ${AllWorkoutsFragmentState::class.java.simpleName} identifiers")
                    }
                }
            }
        }
    }

    /**
     * Starts from the argument and is cleared when the search field loses focus.
     */
    private var focusSearch = true

    /**
     * When true, the filters show as one collapsed row. The filter menu icon flips it.
     */
    private var hasCollapsedFilters = true

    private var searchItem: MenuItem? = null

    /**
     * Matches runs of Unicode combining marks, which NFD splits off accented letters.
     */
    private val accentsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //check for state arguments
        arguments?.let { bundle ->
            viewModel.setIsTitleSearch(bundle.getBoolean(ARG_FOCUS_SEARCH))
            // The same boolean sets both the view model's title flag, read in onResume, and this
            // field.
            focusSearch = bundle.getBoolean(ARG_FOCUS_SEARCH)
            bundle.getParcelable<AllWorkoutsFragmentState>(ARG_ALL_WORKOUTS_STATE)?.let { allWorkoutsFragmentState ->
                fragmentState = allWorkoutsFragmentState
            } ?: return
        } ?: return

        filterCategories = ExerciseFilterManager.getAllCategories(resources)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScrollRecyclerViewBinding.inflate(inflater, container, false)
        recyclerView = binding.recyclerView
        allFilters = ExerciseFilterManager.getAllFilters(resources, false)
        allCategories = WorkoutCategoryManager.CATEGORIES_WORKOUTS
        // Seeds the first filter only when the set is empty, so a recreated view keeps the user's
        // choice. If that filter's name equals the localized "All" string, getAdapterData groups
        // the workouts by category.
        if (selectedFilters.isEmpty()) {
            selectedFilters.add(allFilters[0])
        }
        updateWorkoutList()
        // Ids are seeded from the fresh query before sorting, and both steps run before the first
        // refresh so that favourites render at the top.
        if (fragmentState is AllWorkoutsFragmentState.Favorites) {
            getInitialFavouritedItems()
            sortFavoritesAtTheTop()
        }
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        return setupWithSearchView(binding.root, this::onSearchQuery) {
        }
    }

    override fun onDestroy() {
        if (fragmentState is AllWorkoutsFragmentState.Favorites) {
            // Sets the favourite flag of every stored workout to whether its localId is still in
            // favoriteWorkoutIds. Unticked workouts are cleared and ticked ones are set. This runs
            // before super.onDestroy.
            val workoutManager = WorkoutManager.newInstance(realm)

            val allWorkouts = workoutManager.getAllWorkouts()
            val list = allWorkouts.map {
                Pair(it, favoriteWorkoutIds.contains(it.localId))
            }
            workoutManager.setWorkoutsFavourite(list, false)
        }
        super.onDestroy()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only losing focus acts here: the search action view collapses and the options menu is
        // invalidated so it gets rebuilt.
        if (!hasFocus) {
            focusSearch = false
            searchItem?.collapseActionView()
            baseActivity.invalidateOptionsMenu()
        }
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    /**
     * Collapsing the search clears the query with null, which restores the unsearched list. The
     * guard skips the rebuild when the fragment isn't resumed.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        if (isValidAndResumed()) {
            onSearchQuery(null)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (isValidAndResumed()) {
            onSearchQuery(query)
        }
        // Returning false leaves the SearchView to do its default handling of a submit.
        return false
    }

    /**
     * Every keystroke rebuilds the entire adapter list.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (isValidAndResumed()) {
            onSearchQuery(newText)
        }
        return false
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The cast requires the filter icon to be an AnimatedVectorDrawableCompat; any other
        // drawable throws ClassCastException here.
        val vector: AnimatedVectorDrawableCompat = item.icon as AnimatedVectorDrawableCompat
        vector.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable) {
                super.onAnimationStart(drawable)
                // The flag and the list change when the animation starts. Example: while collapsed
                // (true), the icon becomes the forward animation, the flag turns false and the
                // list rebuilds with the per-category panel. The next click picks the reverse
                // drawable and collapses the panel again.
                if (hasCollapsedFilters) {
                    item.icon = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.filter_animation)
                } else {
                    item.icon = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.filter_animation_reverse)
                }
                hasCollapsedFilters = !hasCollapsedFilters
                refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
            }
        })
        vector.start()
        return false
    }

    private fun onSearchQuery(query: String?) {
        searchString = query
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }

    private var favouritesSeeded = false

    private fun getInitialFavouritedItems() {
        // Only the first view creation seeds ids from the stored flags. Later recreations keep the
        // in-memory ticks that onDestroy hasn't written yet.
        if (favouritesSeeded) return
        favouritesSeeded = true
        workouts?.let {
            favoriteWorkoutIds.addAll(it.filter { workout -> workout.isFavourite }.map { workout -> workout.localId })
        }
    }

    // Decomposes accented characters and strips the combining marks
    private fun String.normalized(): String =
        accentsRegex.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")

    private fun sortFavoritesAtTheTop() {
        // Sorting on a Boolean puts false before true, so favourites (key false) come first. The
        // sort is stable, so the query's order holds within each group.
        workouts = workouts?.sortedBy { !it.isFavourite }
    }

    private fun updateWorkoutList() {
        // Reruns the filter query, and the result replaces workouts. This undoes the narrowing
        // that getAdapterData applied.
        workouts = ExerciseFilterManager.getWorkoutsForFilters(
            resources,
            realm,
            selectedFilters.toMutableList(),
            0.7f,
            true
        )
    }

    override fun filterChanged(filter: ExerciseFilter, isChecked: Boolean) {
        // The first checked filter is added and reported to analytics. When a selection already
        // exists, checking a filter drops the entry whose name equals the localized "All"
        // string and adds the filter.
        if (isChecked) {
            // Example: with the selection {All}, checking Legs removes All and adds Legs, giving
            // {Legs}. Unchecking Legs then leaves an empty set, and getAdapterData shows only the
            // filter rows. The next check takes the size-0 branch and sends analytics.
            if (selectedFilters.size == 0) {
                selectedFilters.add(filter)
                AnalyticsController.instance.sendEvent(SearchFilterSelected(filter))
            } else {
                selectedFilters.removeIf {
                    it.name == getString(R.string.all)
                }
                selectedFilters.add(filter)
            }
        } else {
            selectedFilters.remove(filter)
        }

        // The query runs before the rebuild so that the rows reflect the new selection.
        updateWorkoutList()
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
    }

    private fun onWorkoutClicked(workout: RealmWorkout) {
        baseActivity.openWorkout(workout, Referrer.WORKOUTS_ALL_LIST)
    }

    override fun getAdapterData(): List<AdapterItem<*>>? {

        // A new WorkoutManager is made on each rebuild, and the checkbox callbacks below capture
        // it.
        val workoutManager = WorkoutManager.newInstance(realm)
        val isUserMember = MembershipStatus.isUserMember()
        // When workouts is null, the list falls back to a query for all workouts.
        val adapterWorkouts: List<RealmWorkout> = workouts ?: workoutManager.getAllWorkouts(false, true, true).toList()
        // Drops epic workouts whose access is Locked and writes the result back to workouts. The
        // field then holds only what is shown until updateWorkoutList runs again.
        val filteredAdapterWorkouts = adapterWorkouts.filter {
            !(it.isEpic && it.accessType == ROAccessType.Locked)
        }
            .apply {
                workouts = this
            }

        // build the list
        val data = mutableListOf<AdapterItem<*>>()

        // Filters
        if (hasCollapsedFilters) {
            // The collapsed panel is one row with all filters. The expanded panel adds, for each
            // filter category, a title and a chip row that gets only that category's selected
            // filters, then a spacer.
            data.add(
                AllWorkoutsFilterCollapsedItem(allFilters, selectedFilters, this)
                    .withMargins(0, getSpacing(Spacing.S), 0, 0))
        } else {
            filterCategories.forEach {
                data.add(
                    TitleItem().withText(it.title)
                        .withTextStyleMain(R.style.TextAppearance_Seven_Overline)
                        .withTopPadding(getSpacing(Spacing.S))
                        .withBottomPadding(getSpacing(Spacing.XS))
                        .withUniqueId(it.id)
                )
                data.add(
                    AllWorkoutsFilterItem(
                        it.filters.toMutableSet(),
                        selectedFilters.filter { filter -> it.filters.contains(filter) }.toMutableSet(),
                        this
                    )
                        .withMargins(0, 0, 0, getSpacing(Spacing.XS))
                )
            }

            data.add(EmptyItem().withHeight(getSpacing(Spacing.S)))
        }

        // workouts
        val searchQuery = if (searchString != null) searchString!!.normalized() else null
        val filtered: List<RealmWorkout> = filteredAdapterWorkouts.let { list ->
            if (searchQuery == null) {
                list
            } else {
                // Pattern.quote makes the query literal, so a "(" or "." in it is not read as
                // regex. With CASE_INSENSITIVE and find, this is a substring test. Example: the
                // query "Cafe" and the name "CAFÉ Run" normalize to "Cafe" and "CAFE Run", and
                // they match.
                val searchPattern = Pattern.compile(Pattern.quote(searchQuery), Pattern.CASE_INSENSITIVE)
                list.filter { workout ->
                    val normalizedWorkoutName = workout.name.normalized()
                    searchPattern.matcher(normalizedWorkoutName).find()
                }
            }
        }

        if (selectedFilters.isNotEmpty()) {
            // Example: if the first selected filter is All and the workouts fall in two
            // categories, this gives two pairs keyed by each category's title string resource.
            // Workouts whose categoryId matches no category share key 0. Any other first filter
            // gives one pair with key 0.
            val workoutsToAdd: List<Pair<Int, List<RealmWorkout>>> =
                if (selectedFilters.elementAt(0).name == getString(R.string.all)) {
                    // "All" selected, group by categories
                    filtered.groupBy { workout ->
                        allCategories.firstOrNull { category -> category.id == workout.categoryId }?.title ?: 0
                    }.toList()
                } else {
                    // One filter is selected, show the list
                    listOf(Pair(0, filtered))
                }

            // A 40dp spacer goes above the rows when there is one group, or when there are several
            // groups and a non-empty search, since the group titles are hidden then.
            if (workoutsToAdd.size > 1) {
                if (searchQuery != null && searchQuery.isNotEmpty()) {
                    data.add(EmptyItem().withHeight(CommonUtils.getPxFromDp(requireContext(), 40f)))
                }
            } else {
                data.add(EmptyItem().withHeight(CommonUtils.getPxFromDp(requireContext(), 40f)))
            }

            // Item only displays unlock all workouts footer once
            var userCanUnlockAllWorkouts = true

            // Takes each pair of string resource and workouts apart. Empty groups add nothing, not
            // even a title.
            workoutsToAdd.forEach { (categoryStringRes: Int, categoryWorkouts: List<RealmWorkout>) ->
                if (categoryWorkouts.isNotEmpty()) {
                    // Group titles appear only with several groups and no search. Key 0 falls back
                    // to the name of the first selected filter.
                    if (workoutsToAdd.size > 1 && (searchQuery == null || searchQuery.isEmpty())) {
                        data.add(
                            TitleItem(
                            ).withText(
                                if (categoryStringRes != 0) resources.getString(categoryStringRes)
                                else selectedFilters.elementAt(0).name
                            )
                                .withTopPadding(CommonUtils.getPxFromDp(requireContext(), 48f))
                                .withBottomPadding(getSpacing(Spacing.XS))
                        )
                    }

                    // The when over the sealed state is exhaustive. In AllWorkouts mode a row
                    // opens its workout, and access comes from membership or the workout's
                    // unlocked status.
                    when (fragmentState) {
                        AllWorkoutsFragmentState.AllWorkouts -> {

                            data.addAll(categoryWorkouts.map {
                                val canUserAccessWorkout = isUserMember || workoutManager.isWorkoutUnlockedStatus(it)

                                WorkoutListItem(
                                    it,
                                    canUserAccessWorkout,
                                    false
                                ) { clickedWorkout ->
                                    onWorkoutClicked(clickedWorkout)
                                }.withMargins(
                                    getSpacing(Spacing.SIDE),
                                    getSpacing(Spacing.XS_CARD),
                                    getSpacing(Spacing.DP4),
                                    getSpacing(Spacing.XS_CARD))
                            })
                        }
                        AllWorkoutsFragmentState.Favorites -> {

                            // Each checkbox starts from the id set, not from the workout's stored
                            // flag, so ticks made in this session survive rebuilds.
                            data.addAll(categoryWorkouts.map { workout ->

                                WorkoutCheckboxItem(
                                    workout,
                                    favoriteWorkoutIds.contains(workout.localId),
                                    { workoutId: Int, isFavourite: Boolean ->
                                        workoutManager.setWorkoutFavourite(workout, isFavourite, false)
                                        // Each toggle writes the flag at once, updates the id set
                                        // and sends analytics. onDestroy later rewrites every
                                        // workout's flag from that set.
                                        if (isFavourite) {
                                            favoriteWorkoutIds.add(workoutId)
                                            AnalyticsController.instance
                                                .sendEvent(WorkoutFavourited(true, workout, Referrer.WORKOUTS_FAVOURITE_LIST))
                                        } else {
                                            favoriteWorkoutIds.remove(workoutId)
                                            AnalyticsController.instance
                                                .sendEvent(WorkoutFavourited(false, workout, Referrer.WORKOUTS_FAVOURITE_LIST))
                                        }
                                    }
                                ).withMargins(
                                    getSpacing(Spacing.SIDE),
                                    getSpacing(Spacing.XS_CARD),
                                    getSpacing(Spacing.DP4),
                                    getSpacing(Spacing.XS_CARD))
                            })
                        }
                    }

                    // Non-members get the unlock footer once, after the first non-empty group,
                    // when the workouts are grouped by category or the first filter's name equals
                    // the unlocked-workouts title.
                    if (!isUserMember && userCanUnlockAllWorkouts &&
                        (workoutsToAdd.size > 1 ||
                                selectedFilters.elementAt(0).name == getString(R.string.workout_category_unlocked_workouts_title))) {
                        data.add(
                            UnlockAllWorkoutsItem {
                                onSevenClubCardClick(baseActivity)
                            })
                        userCanUnlockAllWorkouts = false
                    }
                }
            }

            // Empty text when there are no matches
            if (data.none { it is WorkoutListItem || it is WorkoutCheckboxItem }) {
                data.add(
                    ComicItem()
                        .withTopPadding(getSpacing(Spacing.L))
                        .withImageResource(R.drawable.outline_search_24)
                        .withTitleText(getString(R.string.filter_no_matches_found))
                )
            }
        }

        // When selectedFilters is empty, only the filter rows are returned.
        return data
    }

    /**
     * Opens the payment screen with the WORKOUTS_ALL_LIST referrer in both modes.
     */
    fun onSevenClubCardClick(baseActivity: BaseActivity) {
        PaymentScreenStarter.openPaymentScreen(baseActivity, Referrer.WORKOUTS_ALL_LIST)
    }

    override fun onResume() {
        super.onResume()
        // The title is recomputed on every resume from the view model's flag.
        title = if (viewModel.getIsTitleSearch()) getString(R.string.search) else getString(R.string.all_workouts_title)
    }

    companion object {
        private const val ARG_FOCUS_SEARCH = "AllWorkoutsFragment.ARG_FOCUS_SEARCH"
        private const val ARG_ALL_WORKOUTS_STATE = "AllWorkoutsFragment.ARG_ALL_WORKOUTS_STATE"

        /**
         * onCreate reads both arguments. Without the state argument, fragmentState stays unset.
         */
        fun newInstance(focusSearch: Boolean, allWorkoutsFragmentState: AllWorkoutsFragmentState): AllWorkoutsFragmentLegacy {
            return AllWorkoutsFragmentLegacy().apply {
                arguments = bundleOf(
                    ARG_FOCUS_SEARCH to focusSearch,
                    ARG_ALL_WORKOUTS_STATE to allWorkoutsFragmentState,
                )
            }
        }
    }
}
