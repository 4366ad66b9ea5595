/*
 * Shows one exercise out of a list of exercise IDs: an animation sized to the screen, the exercise
 * name, description bullets, a list of exercises and a position title. onCreate checks the
 * arguments, gives the view model an ExerciseManager built on this fragment's realm plus the
 * analytics controller, and starts fetchAllData. onCreateView creates the binding that every later
 * step uses. onViewCreated subscribes to three LiveData streams that fill the views, and list
 * clicks are passed back to the view model's onExerciseClicked.
 */
package com.zenveria.seven.ui.screens.exercisedetails

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentExerciseDetailsBinding
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.Log
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class ExerciseDetailsFragment : BrowsableBaseFragment() {
    companion object {
        const val ARG_EXERCISES_IDS = "ARG_EXERCISE_IDS"
        const val ARG_EXERCISE_INDEX = "ARG_EXERCISE_INDEX"
        const val ARG_WORKOUT_NAME = "ARG_WORKOUT_NAME"
        const val RESULT_ADDED_IDS = "RESULT_ADDED_IDS"

        @JvmStatic
        fun newInstance(exercisesIds: List<Int>, exerciseIndex: Int, workoutName: String?): ExerciseDetailsFragment =
            ExerciseDetailsFragment().apply {
                // onCreate rejects these arguments unless the index is present (not -1) and the ID
                // list can be read back as an integer ArrayList.
                arguments = bundleOf(
                    ARG_EXERCISES_IDS to exercisesIds,
                    ARG_EXERCISE_INDEX to exerciseIndex,
                    ARG_WORKOUT_NAME to workoutName
                )
            }
    }

    private lateinit var binding: FragmentExerciseDetailsBinding
    private val viewModel: ExerciseDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing index reads back as -1, which counts as invalid along with a missing ID list.
        if (requireArguments().getInt(ARG_EXERCISE_INDEX, -1) == -1
            || requireArguments().getIntegerArrayList(ARG_EXERCISES_IDS) == null
        ) {
            Log.e(ExerciseDetailsFragment::class.java.name, "Invalid arguments.")
            // Returning here skips the view-model setup and fetchAllData, so no data is requested
            // for bad arguments.
            parentFragmentManager.popBackStack()
            return
        }

        // Both dependencies are assigned before fetchAllData so they are in place when it runs.
        viewModel.exerciseManager = ExerciseManager.newInstance(getRealm())
        viewModel.analyticsController = AnalyticsController.instance

        // The non-null assertion depends on the null check above, and the index is read without a
        // default because -1 was already rejected.
        viewModel.fetchAllData(
            requireArguments().getIntegerArrayList(ARG_EXERCISES_IDS)!!,
            requireArguments().getInt(ARG_EXERCISE_INDEX),
            requireArguments().getString(ARG_WORKOUT_NAME)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is assigned here, so onPause, onResume and the observers must run
        // after onCreateView. The returned view is the root as wrapped by setupWithBaseView.
        binding = FragmentExerciseDetailsBinding.inflate(inflater)
        return setupWithBaseView(binding.root)
    }

    /**
     * Playback stops whenever the fragment leaves the foreground and resumes when it returns.
     */
    override fun onPause() {
        super.onPause()
        binding.exerciseAnimation.togglePlay(false)
    }

    override fun onResume() {
        super.onResume()
        binding.exerciseAnimation.togglePlay(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.exerciseAnimation.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = run {
                // System display metrics give the full screen height regardless of this view's
                // container, so the animation takes 45% of it: a 2000 px tall screen gives a 900
                // px view.
                val displayMetrics = Resources.getSystem().displayMetrics
                (displayMetrics.heightPixels * 0.45f).roundToInt()
            }
        }

        // Starts empty with no instructor model; the list is filled in by the exercisesListData
        // observer.
        binding.exercisesList.adapter = ExercisesInfoAdapter(emptyList(), null) {
            // Each tapped item goes to the view model rather than being handled by the fragment.
            viewModel.onExerciseClicked(it)
        }

        // Every new exercise hides the animation by setting alpha to 0, loads playback for the
        // exercise ID and instructor model, then fades it in to full opacity over 750 ms.
        viewModel.exerciseData.observe(viewLifecycleOwner) { data ->
            binding.exerciseAnimation.alpha = 0f
            binding.exerciseInfoContainer.visibility = View.GONE

            binding.exerciseName.text = data.exercise.name
            binding.exerciseDescription.setDescriptionBullets(data.exercise.descriptionBullets)
            binding.exerciseAnimation.setupVideoPlayback(data.exercise.id, data.instructorModel)

            // The info container is hidden, then shown again on the next message-queue pass after
            // the new text and bullets are set.
            view.post {
                binding.exerciseInfoContainer.visibility = View.VISIBLE
            }

            binding.exerciseAnimation.animate().alpha(1f).setDuration(750).start()
        }
        viewModel.toolbarData.observe(viewLifecycleOwner) { data ->
            // Update toolbar/title
            title = getString(R.string.title_one_of, data.exercisePosition, data.totalExercises)
        }
        viewModel.exercisesListData.observe(viewLifecycleOwner) { data ->
            val adapter = binding.exercisesList.adapter as ExercisesInfoAdapter
            adapter.exercises = data.exercisesList
            adapter.instructorModel = data.instructorModel
            // Both the exercises and the instructor model are replaced, so the whole list is
            // redrawn instead of single items.
            adapter.notifyDataSetChanged()
        }
    }
}
