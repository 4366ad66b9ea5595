/*
 * Lists the user's unlocked workouts and opens the one that is tapped. onCreate gives the view
 * model a WorkoutManager built on the base fragment's realm and starts loading before any view
 * exists. onViewCreated installs an empty adapter and fills it from the view model's LiveData each
 * time a value arrives. The observer is bound to viewLifecycleOwner, so updates stop when the view
 * is destroyed.
 */
package com.zenveria.seven.ui.screens.unlockedworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentUnlockedWorkoutsBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.favoritesworkouts.WorkoutsItemsAdapter
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [Fragment] used to display Unlocked Workouts of user.
 *
 */
class UnlockedWorkoutsFragment : BrowsableBaseFragment() {

    private val viewModel by viewModel<UnlockedWorkoutsViewModel>()
    private lateinit var binding: FragmentUnlockedWorkoutsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This has to come before fetchAllData, because the view model's workoutManager is
        // lateinit and the load reads it.
        viewModel.workoutManager = WorkoutManager.newInstance(realm)

        // This runs on every creation of the fragment, so the list is loaded again each time.
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUnlockedWorkoutsBinding.inflate(inflater)

        val view = setupWithBaseView(binding.root)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers the title change until the view's queued work runs, after the current
        // setup pass.
        view.post {
            setToolbarTitle()
        }

        // The list starts empty and the observer fills it. Membership status is read only here, so
        // a change while the view exists is not shown.
        binding.workoutsList.adapter = WorkoutsItemsAdapter(
                emptyList(),
                MembershipStatus.isUserMember()) { clickedWorkout ->
            openClickedWorkout(clickedWorkout)
        }

        viewModel.getUnlockedWorkoutData().observe(viewLifecycleOwner,
                { workoutData ->
                    (binding.workoutsList.adapter as WorkoutsItemsAdapter).also {
                        it.workouts = workoutData.workouts
                        // The whole list is replaced, so every row is redrawn.
                        it.notifyDataSetChanged()
                    }
                })
    }

    private fun setToolbarTitle() {
        title = getString(R.string.workout_category_unlocked_workouts_title)
    }

    private fun openClickedWorkout(workout: RealmWorkout) {
            // Every workout opened from this list passes the same referrer.
            baseActivity.openWorkout(workout, Referrer.WORKOUT_ROOT)
    }

    companion object {
        @JvmStatic
        fun newInstance() = UnlockedWorkoutsFragment()
    }
}
