/*
 * Builds the workout list for one category screen and turns taps into one-shot effects.
 * fetchAllData looks up the category, loads its workouts from WorkoutManager and drops locked epic
 * ones. It maps the rest to WorkoutListItemModel and posts them to categoryData. Each item's
 * onClick launches in viewModelScope and emits OpenWorkout for that item's RealmWorkout, carrying
 * the referrer given to the fetch. Nothing is shown until fetchAllData runs.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.model.util.WorkoutIconResolver
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class WorkoutCategoryDetailsViewModel(
    private val membershipStatusProvider: MembershipStatusProvider,
    private val workoutIconResolver: WorkoutIconResolver,
    private val workoutManager: WorkoutManager
) : ViewModel() {

    sealed interface Effect {
        /**
         * The WORKOUTS_ALL_LIST default is not used by fetchAllData, which always passes its own
         * referrer.
         */
        data class OpenWorkout(
            val workout: RealmWorkout,
            val referrer: Referrer = Referrer.WORKOUTS_ALL_LIST
        ) : Effect
    }

    /**
     * No replay and no buffer: emit suspends until current collectors take the effect, and an
     * effect emitted while nothing collects is lost.
     */
    private val effectFlow = MutableSharedFlow<Effect>()
    val effects : SharedFlow<Effect> = effectFlow.asSharedFlow()

    data class ChallengesData (
        val workoutCategory: WorkoutCategory,
        val workouts: List<WorkoutListItemModel>,
    ) {
        val totalWorkoutCount = workouts.size
    }

    private val mutableCategoryData = MutableLiveData<ChallengesData>()
    val categoryData : LiveData<ChallengesData> = mutableCategoryData

    fun fetchAllData(
        workoutCategoryId: Int,
        referrer: Referrer,
        resources: Resources
    ) {
        // An unknown id returns without posting, so categoryData keeps its previous value or stays
        // empty.
        val category: WorkoutCategory = WorkoutCategoryManager.getCategoryById(workoutCategoryId) ?: return
        // Read once per fetch. After the filter, epic items are never Locked, so only non-epic
        // Locked items can show as locked, and only for non-members; a Locked aerobic workout
        // shows locked for a non-member and unlocked for a member.
        val isUserMember = membershipStatusProvider.isUserMember()

        // Locked epic workouts are not listed
        val workouts = workoutManager.getAllWorkoutsForCategoryDetails(category.id, resources)
            .filterNot { it.isEpic && it.accessType == ROAccessType.Locked }

            .map { WorkoutListItemModel(
                name = it.name,
                icon = workoutIconResolver.resolveIcon(it, WorkoutIconType.ICON_SMALL),
                isLocked = !isUserMember && it.accessType == ROAccessType.Locked,
                isEpic = it.isEpic,
                onClick = { viewModelScope.launch { effectFlow.emit(Effect.OpenWorkout(it, referrer)) } }
            ) }
        // postValue may be called off the main thread; several posts before the main thread runs
        // deliver only the last.
        mutableCategoryData.postValue(ChallengesData(category, workouts))
    }
}
