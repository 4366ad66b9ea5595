/*
 * Holds the user's favourite workouts as LiveData and refreshes that list from the workout
 * manager. Callers must set dataChangeManager and workoutManager before calling fetchAllData or
 * subscribeToEventBus. While subscribed, each WORKOUTS_CHANGED event reloads the list, and
 * unsubscribeToEventBus removes that listener. The click handlers pass navigation on to the given
 * activities.
 */
package com.zenveria.seven.ui.screens.favoritesworkouts

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy as AllWorkoutsFragment
import com.zenveria.seven.ui.viewmodels.Referrer

class FavoritesWorkoutsViewModel : ViewModel() {
    data class FavoritesWorkoutsData(
        val workouts: List<RealmWorkout>
    )

    /**
     * Only this class writes to the mutable source; observers get the read-only
     * favoritesWorkoutData view below.
     */
    private val mutableFavoritesWorkoutData = MutableLiveData<FavoritesWorkoutsData>()
    val favoritesWorkoutData: LiveData<FavoritesWorkoutsData> get() = mutableFavoritesWorkoutData

    private var workoutChangeListener: Any? = null

    /**
     * Both lateinit fields must be assigned before any method reads them, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataChangeManager: DataChangeManager
    lateinit var workoutManager: WorkoutManager

    private fun loadFavoriteWorkouts() {
        val workouts = workoutManager.allFavouriteWorkouts
        // postValue lets this run off the main thread; if several posts land before the main
        // thread handles them, observers see only the last one.
        mutableFavoritesWorkoutData.postValue(FavoritesWorkoutsData(workouts = workouts))
    }

    fun fetchAllData() {
        loadFavoriteWorkouts()
    }

    fun onAddWorkoutClicked(context: Context) {
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ALL_WORKOUTS,
            *arrayOf("false", AllWorkoutsFragment.AllWorkoutsFragmentState.Favorites.stringRepresentation)
        )
    }

    fun onWorkoutClicked(workout: RealmWorkout, baseActivity: BaseActivity) {
        baseActivity.openWorkout(workout, Referrer.WORKOUTS_FAVOURITE_LIST)
    }


    fun subscribeToEventBus() {
        dataChangeManager.eventBus.apply {
            // Only the latest listener is kept, so each subscribe must be matched by one
            // unsubscribe before subscribing again.
            workoutChangeListener = object : EventBus.WorkoutChangeListener {
                override fun onWorkoutChanged() {
                    loadFavoriteWorkouts()
                }
            }
            subscribeToEvents(workoutChangeListener!!, *subscribedEventTypes)
        }
    }

    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.apply{
            unsubscribeFromEvents(workoutChangeListener, *subscribedEventTypes)
            workoutChangeListener = null
        }
    }

    companion object {
        private val subscribedEventTypes = arrayOf(
            EventType.WORKOUTS_CHANGED
        )
    }
}
