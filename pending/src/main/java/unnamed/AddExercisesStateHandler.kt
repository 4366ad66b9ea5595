/*
 * Pushes one observed value into the add-exercises screen; the constructor's kind decides how the
 * untyped value is cast, and a mismatched value throws ClassCastException. Filter data rebuilds
 * the filter rows, exercises data switches between the list and the comic view and refreshes the
 * adapter and sticky footer, and any other kind hands a string to the view model's search.
 */
package unnamed

import android.view.View

import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseFiltersView
import com.zenveria.seven.ui.screens.addexercises.AddExercisesFragment
import com.zenveria.seven.legacy.ui.screens.addexercises.AddExercisesViewModel
import com.zenveria.seven.legacy.ui.screens.addexercises.ExercisesItemsAdapter

import java.util.Objects

/**
 * Applies a value observed by [fragment]: kind 0 takes filters data, kind 1 exercises data and
 * any other kind a search query.
 */
class AddExercisesStateHandler(private val fragment: AddExercisesFragment, private val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0.toByte() -> when (val filtersData = p1 as AddExercisesViewModel.FiltersData) {
                is AddExercisesViewModel.FiltersData.CollapsedFiltersData ->
                    with(filtersData) {
                        // The collapsed view shows a single untitled row of every filter but the
                        // first; subList(1, size) throws if allFilters is empty, and with exactly
                        // one filter the row comes out empty.
                        fragment.binding.filters
                            .setupView(
                                listOf(
                                    ExerciseFiltersView.FiltersRow(null, allFilters.subList(1, allFilters.size))
                                ),
                                selectedFilters,
                                FilterSelectionHandler(fragment, 3.toByte())
                            )
                    }

                is AddExercisesViewModel.FiltersData.ExpandedFiltersData ->
                    with(filtersData) {
                        // Builds one row per category, titled by that category; requireNonNull
                        // throws NullPointerException for a category whose filters are null.
                        fragment.binding.filters
                            .setupView(
                                categories.map { category ->
                                    ExerciseFiltersView.FiltersRow(
                                        category.title,
                                        Objects.requireNonNull(category.filters)
                                    )
                                },
                                selectedFilters,
                                FilterSelectionHandler(fragment, 4.toByte())
                            )
                    }
            }

            1.toByte() ->
                with(p1 as AddExercisesViewModel.ExercisesData) {
                    if (exercises.isNotEmpty()) {
                        fragment.binding.listExercises.visibility = View.VISIBLE
                        fragment.binding.comicView.visibility = View.GONE

                        // The list's adapter must already be an ExercisesItemsAdapter, or this
                        // cast throws.
                        val exercisesAdapter: ExercisesItemsAdapter =
                            fragment.binding.listExercises.adapter as ExercisesItemsAdapter
                        exercisesAdapter.exercises = exercises
                        exercisesAdapter.instructorModel = instructorModel
                        exercisesAdapter.selectedExercises = selectedExercises
                        exercisesAdapter.notifyDataSetChanged()
                    } else {
                        // An empty result leaves the adapter holding the previous exercises, only
                        // hidden behind the comic view.
                        fragment.binding.listExercises.visibility = View.GONE
                        fragment.binding.comicView.visibility = View.VISIBLE
                    }

                    // Multi-select needs 3 picks before the footer appears: with 2 selected it
                    // stays hidden, while single-select shows it at 1.
                    val minSelectedToShowFooter: Int =
                        if (fragment.multiSelect)
                            3
                        else
                            1

                    // Runs in both branches, so the footer tracks the selection count even when
                    // the list is hidden.
                    fragment.toggleStickyFooterView(selectedExercises.size >= minSelectedToShowFooter)
                }

            else -> fragment.viewModel().onSearchQuery(p1 as String)
        }
    }
}
