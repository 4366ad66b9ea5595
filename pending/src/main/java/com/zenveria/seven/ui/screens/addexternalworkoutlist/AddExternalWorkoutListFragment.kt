/*
 * Lets the user pick an activity for an external workout from a grouped list that can be searched,
 * then opens the details screen for the choice. The view model gets its manager in onCreate,
 * reloads its data on every resume and narrows it on each search query. Its LiveData drives
 * updateWorkoutsList, which swaps the groups in the adapter made in onViewCreated. Item taps and
 * add-other taps both start the details activity with an activity value, a custom name and the
 * referrer read from the arguments that newInstance sets.
 */
package com.zenveria.seven.ui.screens.addexternalworkoutlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentAddExternalWorkoutsListBinding
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.ext.setPaddings
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddExternalWorkoutListFragment : BrowsableBaseFragment() {

    private val viewModel: AddExternalWorkoutListViewModel by viewModel()
    private lateinit var binding: FragmentAddExternalWorkoutsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned in onCreate, which runs before the fetchAllData call in onResume, so the
        // manager bound to this fragment's realm is in place by the first load.
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(
                realm
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddExternalWorkoutsListBinding.inflate(inflater)

        // Pads the bottom of the list by the navigation-bar inset so its last rows can scroll
        // clear of the bar; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.listWorkouts) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPaddings(bottom = insets.bottom)
            windowInsets
        }

        return setupWithSearchView(
            view = binding.root,
            onSearchQueryChanged = this::onSearchQueryChanged,
            composeContent = {
                AddExternalWorkoutBAddExternalWorkoutListBottomBar()
            }
        )
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.add_activity))

        // Runs on every resume, not only the first, so the list is reloaded whenever the user
        // comes back to this screen.
        viewModel.fetchAllData(resources)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty. updateWorkoutsList fills it later and casts the adapter back, so it must
        // be set before the observer below. The preselected name comes from the arguments and is
        // null when absent, because newInstance puts only the referrer.
        binding.listWorkouts.adapter = ExternalWorkoutAdapter(
            items = listOf(),
            showAddWorkout = true,
            onItemClick = { onActivityItemClick(it) },
            onAddOtherWorkoutClick = { onAddOtherWorkoutClick() },
            preselectedActivityName = requireArguments().getString("ARG_PRESELECTED_WORKOUT")
        )

        // Bound to the view lifecycle, so updates stop once the view is destroyed and never reach
        // a stale binding.
        viewModel.externalWorkoutsData.observe(viewLifecycleOwner) { data ->
            updateWorkoutsList(data)
        }
    }

    private fun onSearchQueryChanged(query: String) {
        viewModel.filterExternalWorkout(query, resources)
    }

    private fun onActivityItemClick(activityItem: ActivityItem) {
        WorkoutBrowsableActivity.startActivity(
            requireContext(),
            InnerFragmentType.ADD_OTHER_WORKOUT_DETAILS,
            false,
            arrayOf(
                activityItem.activity.value,
                activityItem.customName,
                requireArguments().getString("ARG_REFERRER")
            )
        )
    }

    private fun onAddOtherWorkoutClick() {
        SoundManager.getInstance().playTapSound()
        WorkoutBrowsableActivity.startActivity(
            requireContext(),
            InnerFragmentType.ADD_OTHER_WORKOUT_DETAILS,
            true,
            arrayOf(
                ROActivity.Other.value,
                "",
                requireArguments().getString("ARG_REFERRER")
            )
        )
    }

    /**
     * Builds the groups the adapter shows. All with two recents gives [Recent, Activities], and
     * All with no recents gives only [Activities]. Filtered gives a single Activity group and
     * hides the add-other row, which All shows again.
     */
    private fun updateWorkoutsList(data: AddExternalWorkoutListViewModel.ExternalWorkoutsData) {
        val adapter = binding.listWorkouts.adapter as ExternalWorkoutAdapter
        when (data) {
            is AddExternalWorkoutListViewModel.ExternalWorkoutsData.All -> {
                val groups = if (data.recents.isNotEmpty()) {
                    listOf(
                        ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                            name = resources.getString(R.string.recent),
                            items = data.recents
                        ),
                        ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                            name = resources.getString(R.string.activities),
                            items = data.activities
                        )
                    )
                } else {
                    listOf(
                        ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                            name = resources.getString(R.string.activities),
                            items = data.activities
                        )
                    )
                }
                adapter.externalWorkoutsGroup = groups
                adapter.showAddWorkout = true
            }
            is AddExternalWorkoutListViewModel.ExternalWorkoutsData.Filtered -> {
                adapter.externalWorkoutsGroup = listOf(
                        ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                            name = resources.getString(R.string.activity),
                            items = data.activities
                        )
                    )
                adapter.showAddWorkout = false
            }
        }
        // The whole group list is replaced, so the full data set is redrawn.
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance(referrer: Referrer) =
            AddExternalWorkoutListFragment().apply {
                // Stores only the referrer's name; ARG_PRESELECTED_WORKOUT is never set here.
                arguments = bundleOf(
                    "ARG_REFERRER" to referrer.name
                )
            }
    }
}
