/*
 * Shows a searchable list of activities the user can pick to log an outside workout, and opens the
 * details screen for the chosen one. The fragment hands its realm to the view model in onCreate.
 * It asks the view model to rebuild the lists on every onResume and forwards each search query to
 * its filter. The adapter starts empty, and the view model's LiveData is observed for results. A
 * tap on a row or on the add entry launches WorkoutBrowsableActivity with the activity's value, an
 * optional name and the referrer kept in the arguments.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentAddExternalWorkoutsListBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListViewModel.ExternalWorkoutsData
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ExternalWorkoutsLambda
import unnamed.NavBarInsetsListener

class AddExternalWorkoutListFragment : BrowsableBaseFragment() {
    /**
     * Koin resolves this lazily and scopes it to the fragment, so the same instance survives
     * configuration changes.
     */
    internal val viewModel: AddExternalWorkoutListViewModel by viewModel()

    lateinit var binding: FragmentAddExternalWorkoutsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onResume calls fetchAllData, because the manager is lateinit there
        // and reading it unset throws UninitializedPropertyAccessException.
        viewModel.workoutSessionExternalManager =
            WorkoutSessionExternalManager.newInstance(realm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddExternalWorkoutsListBinding.inflate(inflater)
        ViewCompat.setOnApplyWindowInsetsListener(binding.listWorkouts, NavBarInsetsListener())
        // The base class's search setup receives the inflated root and onQueryTextChange, and the
        // view it returns becomes this fragment's view.
        return setupWithSearchView(
            binding.root,
            ::onQueryTextChange,
            {}
        )
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.add_activity)
        // fetchAllData reads the database again on each call, so sessions saved while the user was
        // away show up on return.
        viewModel.fetchAllData(resources)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance never sets the preselected-workout key, so for fragments built through it
        // the last argument is null.
        binding.listWorkouts.adapter = ExternalWorkoutAdapter(
            emptyList(),
            true,
            object : ExternalWorkoutAdapter.OnWorkoutClickListener {
                override fun onWorkoutClick(activityItem: ActivityItem) {
                    // Only Other forwards its custom name; for built-in activities the name is
                    // null and the type alone identifies the choice.
                    navigateToAddExternalWorkoutDetailsScreen(
                        activityType = activityItem.activity,
                        activityName = if (activityItem.activity == ROActivity.Other) activityItem.customName else null
                    )
                }
            },
            object : ExternalWorkoutAdapter.OnAddWorkoutClickListener {
                override fun onAddWorkoutClick() {
                    // Only the add entry plays the tap sound here; row taps do not.
                    SoundManager.getInstance().playTapSound()
                    navigateToAddExternalWorkoutDetailsScreen(activityType = ROActivity.Other, activityName = "")
                }
            },
            requireArguments().getString("ARG_PRESELECTED_WORKOUT")
        )

        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed even while the
        // fragment instance lives on.
        viewModel.externalWorkoutsData.observe(viewLifecycleOwner, ExternalWorkoutsLambda(this, 1))
    }

    /**
     * requireArguments throws if the fragment has no arguments; the referrer string is the
     * Referrer enum name stored by newInstance.
     */
    private fun navigateToAddExternalWorkoutDetailsScreen(activityType: ROActivity, activityName: String?) {
        WorkoutBrowsableActivity.startActivity(
            requireContext(),
            InnerFragmentType.ADD_OTHER_WORKOUT_DETAILS,
            false,
            activityType.value,
            activityName,
            requireArguments().getString("ARG_REFERRER")
        )
    }

    private fun onQueryTextChange(query: String) {
        // Resources are passed so the view model can match against localized activity names.
        viewModel.filterExternalWorkout(query, resources)
    }

    companion object {
        @JvmStatic
        fun newInstance(referrer: Referrer) =
            AddExternalWorkoutListFragment().apply {
                // The referrer is stored as its enum name, a plain String, so it fits in the
                // Bundle and is read back when navigating.
                arguments = bundleOf(
                    "ARG_REFERRER" to referrer.name
                )
            }
    }
}
