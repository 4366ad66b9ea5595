/*
 * Shows the user's favourite workouts, or an empty-state comic when there are none, and opens a
 * workout when its row is tapped. onCreate gives the view model a WorkoutManager on the fragment's
 * realm and the shared DataChangeManager, subscribes it to the event bus and fetches data;
 * onDestroy unsubscribes it. onViewCreated installs an adapter with an empty list and observes
 * favoritesWorkoutData. Each emission switches between the list group and the comic and updates
 * the adapter, the count and the toolbar title.
 */
package com.zenveria.seven.ui.screens.favoritesworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentFavoritesWorkoutsBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment.ActionMenuItem
import com.zenveria.seven.ui.view.EdgeToEdgeView
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesWorkoutsFragment : BrowsableBaseFragment() {

    private val viewModel:FavoritesWorkoutsViewModel by viewModel()
    private lateinit var binding:FragmentFavoritesWorkoutsBinding

    private fun resetToolbarTitle() {
        title = " "
    }

    fun onAddWorkoutClick(view: View) {
        SoundManager.getInstance().playTapSound()
        viewModel.onAddWorkoutClicked(requireContext())
    }

    private fun openWorkout2(workout: RealmWorkout) {
        baseActivity.openWorkout(workout, Referrer.WORKOUTS_FAVOURITE_LIST)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both managers are assigned before the subscribe and fetch calls below.
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentFavoritesWorkoutsBinding.inflate(inflater)

        val sB = setupWithBaseView(binding.root)

        view?.post {
            resetToolbarTitle()
        }

        return sB
    }

    /**
     * Unsubscribing here pairs with the subscribe in onCreate, so the subscription lasts for the
     * fragment's whole life, not just its view's.
     */
    override fun onDestroy() {
        viewModel.unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The add button sits in the toolbar's actions.
        actionMenuItems = persistentListOf(ActionMenuItem(getString(R.string.add), { onAddWorkoutClick(view) }, icon = R.drawable.ic_action_add))

        // The adapter starts empty until the first emission fills it. Membership is read once here
        // and is not re-read on later emissions.
        binding.workoutsList.adapter = WorkoutsItemsAdapter(
            emptyList(),
            MembershipStatus.isUserMember(),
            object : WorkoutsItemsAdapter.OnWorkoutClickListener {
                override fun onWorkoutClick(workout: RealmWorkout) {
                    openWorkout2(workout)
                }
            }
        )

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it
        // never touches a binding from an old view.
        viewModel.favoritesWorkoutData.observe(viewLifecycleOwner) {
            // A null list and an empty list both lead to the empty state.
            if (it.workouts.isNullOrEmpty()) {
                binding.groupWorkouts.visibility = View.GONE
                binding.comicNoFavoritesYet.visibility = View.VISIBLE
                binding.comicNoFavoritesYet.setImageRes(R.drawable.workout_nofavorites)
                binding.comicNoFavoritesYet.setTitleText(getString(R.string.no_favorites_yet))
                binding.comicNoFavoritesYet.setDescriptionText(getString(R.string.workout_category_favourites_description))
                binding.comicNoFavoritesYet.setButtonText(null)
                // The reset is posted to the view's queue, so it runs after this observer returns.
                view.post {
                    resetToolbarTitle()
                }
            } else {
                (binding.workoutsList.adapter as WorkoutsItemsAdapter).apply {
                    this.workouts = it.workouts
                    // The whole list is replaced, so every row is rebound.
                    notifyDataSetChanged()
                }
                binding.groupWorkouts.visibility = View.VISIBLE
                binding.comicNoFavoritesYet.visibility = View.GONE
                // The first size chooses the plural form and the second fills the number, so one
                // workout gives the singular form with 1.
                binding.workoutsCount.text = resources.getQuantityString(R.plurals.num_workouts_c, it.workouts.size, it.workouts.size)

                // The favourites title is used only while the list has items; the empty state
                // keeps the blank title.
                title = getString(R.string.workout_category_favourites_title)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FavoritesWorkoutsFragment()
    }
}
