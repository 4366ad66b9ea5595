/*
 * Hosts the exercise list for one workout. newInstance stores the workout id in the arguments.
 * onCreate gives the view model a WorkoutManager and asks it to fetch that workout. onViewCreated
 * installs an empty adapter, then swaps in a filled one each time workoutData emits. Row taps go
 * to the view model, which opens the exercise details.
 */
package com.zenveria.seven.legacy.ui.screens.exerciseslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentExercisesListBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExercisesListFragment : BrowsableBaseFragment() {

    private val viewModel: ExercisesListViewModel by viewModel()
    internal lateinit var binding: FragmentExercisesListBinding

    companion object {
        private const val ARG_WORKOUT_ID = "ARG_WORKOUT_ID"

        @JvmStatic
        fun newInstance(workoutId: Int): ExercisesListFragment {
            return ExercisesListFragment().apply {
                arguments = bundleOf(ARG_WORKOUT_ID to workoutId)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before fetchWorkout, because workoutManager is lateinit in the view model
        // and reading it before it is set throws.
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        // getInt returns -1 when no id was stored under the key.
        val workoutLocalId = requireArguments().getInt(ARG_WORKOUT_ID, -1)
        if (workoutLocalId == -1) baseActivity.onBackPressed()
        viewModel.fetchWorkout(workoutLocalId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExercisesListBinding.inflate(inflater)
        val view = setupWithBaseView(binding.root)
        title = resources.getString(R.string.exercises_title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty adapter with no instructor is attached at once, so the list has an adapter
        // before the workout arrives.
        binding.listExercises.adapter =
            ExercisesItemsAdapter(
                listOf(),
                null,
                this::onExerciseItemClicked,
                showShuffleIcon = false,
                isLocked = false,
                ExercisesItemsAdapter.OnShuffleClickListener { }
            )

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // The workout and instructor are destructured from the WorkoutData data class, and a null
        // emission is ignored.
        viewModel.workoutData.observe(viewLifecycleOwner) { newWorkoutData ->
            newWorkoutData?.let { (workout, instructorModel) ->
                with(binding.listExercises) {
                    // Each emission builds a new adapter with the workout's exercises and
                    // instructor, rather than changing the fields of the existing adapter.
                    adapter = ExercisesItemsAdapter(
                        workout.exercises,
                        instructorModel,
                        this@ExercisesListFragment::onExerciseItemClicked,
                        showShuffleIcon = false,
                        isLocked = false,
                        ExercisesItemsAdapter.OnShuffleClickListener { }
                    )
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onExerciseItemClicked(exercise: RealmExercise) {
        viewModel.onExerciseClicked(exercise, baseActivity)
    }
}
