/*
 * Shows the exercises of one workout as a list. onCreate gives the view model a WorkoutManager on
 * this fragment's realm and asks it to fetch the workout whose id comes from the arguments.
 * onViewCreated attaches an empty ExercisesItemsAdapter and observes workoutData, and each
 * emission refills that adapter and retitles the screen. Tapping an exercise hands it, with the
 * host activity, to the view model.
 */
package com.zenveria.seven.ui.screens.exerciseslist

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
import com.zenveria.seven.ui.screens.workoutdetails.ExercisesItemsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExercisesListFragment : BrowsableBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(workoutId: Int): ExercisesListFragment = ExercisesListFragment().apply {
            // This key must match the one read in onCreate, or the id falls back to -1.
            arguments = bundleOf("ARG_WORKOUT_ID" to workoutId)
        }
    }

    private val viewModel: ExercisesListViewModel by viewModel()

    private lateinit var binding: FragmentExercisesListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned ahead of the fetchWorkout call below.
        viewModel.workoutManager = WorkoutManager.newInstance(realm)

        // Jump out of the screen if no workout id was passed
        val workoutId = requireArguments().getInt("ARG_WORKOUT_ID", -1)
        if (workoutId == -1) {
            baseActivity.onBackPressed()
        }

        viewModel.fetchWorkout(workoutId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExercisesListBinding.inflate(inflater)
        // The fragment's view is whatever setupWithBaseView returns for the binding root.
        val view = setupWithBaseView(binding.root)
        title = resources.getString(R.string.exercises_title)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with an empty list; rows arrive later through bindWorkoutData.
        val adapter = ExercisesItemsAdapter(
            listOf(),
            null,
            this::onExerciseSelected,
            false,
            false,
            this::onPositionChanged
        )

        binding.listExercises.adapter = adapter

        // Tied to the view lifecycle, so a recreated view gets the latest value again.
        viewModel.workoutData.observe(viewLifecycleOwner) {
            bindWorkoutData(it)
        }
    }

    private fun bindWorkoutData(data: ExercisesListViewModel.WorkoutData) {
        // The title carries the count, so a workout of 7 exercises passes 7 into num_exercises.
        title = resources.getString(R.string.num_exercises, data.workout.exercises.size)
        // The cast relies on the adapter attached in onViewCreated.
        val adapter = binding.listExercises.adapter as ExercisesItemsAdapter
        adapter.exercises = data.workout.exercises
        adapter.instructorModel = data.instructorModel
        adapter.showShuffleIcon = false
        adapter.locked = false
        // Every adapter field was replaced, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

    // Position changes are not handled on this screen
    private fun onPositionChanged(position: Int) {

    }

    private fun onExerciseSelected(exercise: RealmExercise) {
        viewModel.onExerciseClicked(exercise, baseActivity)
    }

}
