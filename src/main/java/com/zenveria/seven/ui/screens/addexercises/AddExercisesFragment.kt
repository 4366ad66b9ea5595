/*
 * Lets the user pick exercises from a filterable, searchable list, then either builds a custom
 * workout or returns the chosen ids to the calling fragment for a freestyle session. onCreate
 * gives the view model its Realm-backed managers and a filter callback, then starts loading.
 * onViewCreated observes two LiveData streams: filtersData rebuilds the filter view, and
 * exercisesData refreshes the list, the empty-state view and the sticky footer button. The mode
 * flag comes from the arguments set by newInstance and decides both the footer label and what
 * saving does. List, filter and search events are forwarded to the view model, which publishes new
 * state back through those streams.
 */
package com.zenveria.seven.ui.screens.addexercises

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.CustomWorkoutExercisesButtonBinding
import com.zenveria.seven.databinding.FragmentAddExercisesBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseFiltersView
import com.zenveria.seven.legacy.ui.dialog.CreateCustomWorkoutBottomSheet
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.addexercises.AddExercisesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddExercisesFragment : BrowsableBaseFragment() {
    private val viewModel : AddExercisesViewModel by viewModel()

    /**
     * Read once from the arguments in onCreate; true selects the custom-workout flow, false the
     * freestyle flow.
     */
    private var creatingWorkout = false

    lateinit var binding : FragmentAddExercisesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment has no arguments bundle, so instances should
        // come from newInstance; a missing key falls back to freestyle.
        creatingWorkout = requireArguments().getBoolean(ARG_CREATE_WORKOUT, false)
        viewModel.resources = resources
        viewModel.exerciseManager = ExerciseManager.newInstance(realm)
        // The view model hands over every exercise plus the selected filters, and this callback
        // narrows them using the fragment's resources and realm.
        viewModel.filterExercises = AddExercisesViewModel.FilterExercises { allExercises, filters ->
            ExerciseFilterManager.applyFilterToExercises(resources, realm,
                filters, allExercises)
        }
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance

        // Runs last so every dependency assigned above is in place before loading starts.
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentAddExercisesBinding
            .inflate(inflater)

        // The view returned here, not binding.root, is what onCreateView returns; the second
        // callback does nothing.
        val result = setupWithSearchView(
            binding.root,
            { onSearchQueryChanged(it) },
            { }
        )

        // The footer button is inflated on its own and attached as a sticky footer; its label
        // depends on the mode.
        val tempBinding = CustomWorkoutExercisesButtonBinding.inflate(inflater)
        tempBinding.button.text = getString(if(creatingWorkout)
            R.string.create_a_workout
            else
        R.string.save_freestyle)
        tempBinding.button.setOnClickListener { v -> onSaveClicked(v) }

        addStickyFooterView(tempBinding.root)
        // Starts hidden; the exercisesData observer shows it once enough exercises are selected.
        toggleStickyFooterView(false)

        return result
    }

    override fun onResume() {
        super.onResume()
        this.title = getString(R.string.create_a_workout)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listExercises.itemAnimator = null
        // Created with empty data; the exercisesData observer fills it in later.
        binding.listExercises.adapter = ExercisesItemsAdapter(emptyList(),
        null,
            { onExerciseClicked(it) },
        { exercise, isSelected -> onExerciseQuantityUpdated(exercise, isSelected) },
        emptyList())

        binding.comicView.apply {
            setImageRes(R.drawable.friends_notfound)
            setTitleText(getString(R.string.filter_no_matches_found))
            setButtonText(null)
        }

        viewModel.filtersData.observe(viewLifecycleOwner) { data ->
            when (data) {
                is AddExercisesViewModel.FiltersData.ExpandedFiltersData -> {
                    binding.filters.setupView(data.categories.map { ExerciseFiltersView.FiltersRow(it.title, it.filters) }, data.selectedFilters ) { f, b -> onExpandedFilterSelected(f, b)}
                }
                is AddExercisesViewModel.FiltersData.CollapsedFiltersData -> {
                    // Collapsed mode shows a single untitled row and drops the first entry of
                    // allFilters, so with five filters only indexes 1 to 4 are shown.
                    binding.filters.setupView(listOf(ExerciseFiltersView.FiltersRow(null, data.allFilters.subList(1,data.allFilters.size))), data.selectedFilters ) { f, b -> onCollapsedFilterSelected(f, b)}
                }
            }
        }

        viewModel.exercisesData.observe(viewLifecycleOwner) { data ->
            if (data.exercises.isNotEmpty()) {
                binding.listExercises.visibility = View.VISIBLE
                binding.comicView.visibility = View.GONE
                (binding.listExercises.adapter as ExercisesItemsAdapter).apply {
                    exercises = data.exercises
                    instructorModel = data.instructorModel
                    selectedExercises = data.selectedExercises
                }
                binding.listExercises.adapter?.notifyDataSetChanged()
            } else {
                // An empty result only swaps visibility and leaves the adapter's previous data in
                // place.
                binding.listExercises.visibility = View.GONE
                binding.comicView.visibility = View.VISIBLE
            }

            // The footer threshold is 3 in custom-workout mode and 1 in freestyle, so two selected
            // exercises keep it hidden in custom mode but show it in freestyle.
            toggleStickyFooterView(data.selectedExercises.size >= if(creatingWorkout)  MINIMUM_ITEMS_FOR_CUSTOM_WO else MINIMUM_ITEMS_FOR_FREESTYLE)
        }
    }

    private fun onExerciseClicked(exercise: RealmExercise) {
        viewModel.onExerciseClicked(exercise, baseActivity)
    }

    private fun onExerciseQuantityUpdated(exercise: RealmExercise, isSelected: Boolean) {
        viewModel.onExerciseQuantityUpdated(exercise, isSelected)
    }

    /**
     * Collapsed and expanded filter selections reach the view model through the same call.
     */
    private fun onCollapsedFilterSelected(filter: ExerciseFilter, isSelected: Boolean) {
        viewModel.onFilterSelected(filter, isSelected)
    }

    private fun onExpandedFilterSelected(filter: ExerciseFilter, isSelected: Boolean) {
        viewModel.onFilterSelected(filter, isSelected)
    }

    private fun onSaveClicked(v: View?) {
        if (creatingWorkout) {
            // A bottom sheet collects name, description and image; once it reports a save, the
            // view model stores the workout, then the sheet is dismissed and the activity goes
            // back.
            val workoutInputBottomSheet = CreateCustomWorkoutBottomSheet()

            workoutInputBottomSheet.setWorkoutSavedListener(object :
                CreateCustomWorkoutBottomSheet.WorkoutSavedListener {
                override fun onWorkoutSaved(
                    workoutName: String,
                    workoutDesc: String,
                    workoutImage: String
                ) {
                    viewModel.onWorkoutSaved(workoutName, workoutDesc, workoutImage)

                    baseActivity?.dismissBottomSheet()
                    baseActivity?.onBackPressed()
                }
            })

            baseActivity?.openBottomSheet(workoutInputBottomSheet, true)
        } else {
            // Publishes the selected exercise ids to the parent fragment manager, or an empty list
            // when no exercise data has arrived yet, then goes back.
            parentFragmentManager.setFragmentResult(RESULT_ADDED_IDS, bundleOf(RESULT_ADDED_IDS to (viewModel.exercisesData.value?.selectedExercises?.map { it.id } ?: emptyList())))
            activity?.onBackPressed()
        }
    }

    private fun onSearchQueryChanged(search: String) {
        viewModel.onSearchQuery(search)
    }

    companion object {
        private const val ARG_CREATE_WORKOUT = "CustomAddExercisesNewFragment.ARG_CREATE_WORKOUT"
        /**
         * Serves both as the fragment result key and as the key of the id list inside the bundle.
         */
        private const val RESULT_ADDED_IDS = "RESULT_ADDED_IDS"
        private const val MINIMUM_ITEMS_FOR_CUSTOM_WO = 3
        private const val MINIMUM_ITEMS_FOR_FREESTYLE = 1

        @kotlin.jvm.JvmStatic
        fun newInstance(creatingWorkout: Boolean) = AddExercisesFragment().apply {
            arguments = bundleOf(ARG_CREATE_WORKOUT to creatingWorkout)
        }
    }
}
