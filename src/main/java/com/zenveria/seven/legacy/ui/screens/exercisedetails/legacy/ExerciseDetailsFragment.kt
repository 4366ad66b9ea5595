/*
 * Shows one exercise from a list of exercise ids, with its sized animation, a "position/total"
 * toolbar title and a tappable list of every exercise in the set. newInstance packs the ids, the
 * starting index and an optional workout name into the arguments. onCreate reads them back, gives
 * the view model its database manager and analytics controller, and asks it to load everything.
 * onViewCreated then binds three LiveData streams to the views, and list taps go back to the view
 * model. The animation plays only between onResume and onPause.
 */
package com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.zenveria.seven.databinding.FragmentExerciseDetailsBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.AssetsManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.math.roundToInt

class ExerciseDetailsFragment : BrowsableBaseFragment() {

    private val viewModel by viewModel<ExerciseDetailsViewModel>()

    lateinit var binding: FragmentExerciseDetailsBinding

    companion object {

        const val ARG_EXERCISES_IDS = "ARG_EXERCISE_IDS"
        const val ARG_EXERCISE_INDEX = "ARG_EXERCISE_INDEX"
        const val ARG_WORKOUT_NAME = "ARG_WORKOUT_NAME"

        const val RESULT_ADDED_IDS = "RESULT_ADDED_IDS"

        @JvmStatic
        fun newInstance(
            exercisesIds: List<Int>,
            exerciseIndex: Int,
            workoutName: String?
        ) = ExerciseDetailsFragment().apply {
            // These are the only keys onCreate reads, so any other caller must fill the same
            // three; workoutName may be null.
            arguments = bundleOf(
                ARG_EXERCISES_IDS to exercisesIds,
                ARG_EXERCISE_INDEX to exerciseIndex,
                ARG_WORKOUT_NAME to workoutName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing index reads as the -1 default, so an explicit index of -1 is rejected too;
        // either failure leaves the screen and skips the view model setup below.
        if (requireArguments().getInt(ARG_EXERCISE_INDEX, -1) == -1 ||
            requireArguments().getIntegerArrayList(ARG_EXERCISES_IDS) == null
        ) {
            Timber.e("Invalid arguments.")
            parentFragmentManager.popBackStack()
            return
        }

        // Both lateinit dependencies must be set before fetchAllData, because loading an exercise
        // reads the database and sends an analytics event right away.
        viewModel.exerciseManager = ExerciseManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance

        // The non-null assertion depends on the argument check above having returned early when
        // the list was absent.
        viewModel.fetchAllData(
            requireArguments().getIntegerArrayList(ARG_EXERCISES_IDS)!!,
            requireArguments().getInt(ARG_EXERCISE_INDEX),
            requireArguments().getString(ARG_WORKOUT_NAME)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExerciseDetailsBinding.inflate(inflater)
        // The fragment returns whatever setupWithBaseView builds around the inflated root, not the
        // root itself.
        return setupWithBaseView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume ties playback to the fragment being in the
        // foreground.
        binding.exerciseAnimation.togglePlay(false)
    }

    override fun onResume() {
        super.onResume()
        binding.exerciseAnimation.togglePlay(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.exerciseAnimation.apply {
            val layoutParams =
                this.layoutParams as ConstraintLayout.LayoutParams
            // The height comes from the system display metrics, so it is the whole screen rather
            // than this view's parent; for example, 2000 px gives an animation 900 px tall.
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            layoutParams.height = (screenHeight * 0.45f).roundToInt()
            this.layoutParams = layoutParams
        }

        // The adapter starts with no rows and no instructor, so the list stays empty until
        // exercisesListData emits; a tap passes the row position to the view model.
        binding.exercisesList.adapter = ExercisesInfoAdapter(
            emptyList(),
            instructorModel = null,
            { position ->
                viewModel.onExerciseClicked(position)
            }
        )

        // Each emission, including those after a list tap, updates the name and sets up the video
        // again for the new exercise id and instructor.
        viewModel.exerciseData.observe(viewLifecycleOwner) { data ->
            binding.apply {
                exerciseName.text = data.exercise.name
                binding.exerciseAnimation.setupVideoPlayback(
                    data.exercise.id,
                    data.instructorModel
                )
            }
        }

        // The position is already 1-based, so index 2 in a list of 10 ids shows "3/10".
        viewModel.toolbarData.observe(viewLifecycleOwner) { data ->
            title = "${data.exercisePosition}/${data.totalExercises}"
        }

        // The cast relies on the adapter created above; both fields are replaced before
        // notifyDataSetChanged rebinds every row.
        viewModel.exercisesListData.observe(viewLifecycleOwner) { data ->
            binding.exercisesList.adapter?.let { adapter ->
                (adapter as ExercisesInfoAdapter).apply {
                    this.exercises = data.exercisesList
                    this.instructorModel = data.instructorModel
                }.notifyDataSetChanged()
            }
        }
    }
}
