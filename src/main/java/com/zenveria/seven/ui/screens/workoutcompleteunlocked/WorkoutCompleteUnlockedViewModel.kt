/*
 * Loads either an achievement or an instructor by id for the unlocked screen and exposes it as
 * LiveData. On share, it hands the loaded achievement to a listener and reports two analytics
 * events. Both lateinit collaborators must be assigned before the methods that use them run.
 */
package com.zenveria.seven.ui.screens.workoutcompleteunlocked

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.ui.viewmodels.Referrer

class WorkoutCompleteUnlockedViewModel(private val achievementsRepository: AchievementsRepository) : ViewModel() {

    /**
     * Must be set before onShareClicked, and instructorManager before fetchAllData with a
     * non-achievement type; reading either while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsController: AnalyticsController
    lateinit var instructorManager: InstructorManager

    private val mutableAchievement = MutableLiveData<Achievement>()
    val achievement: LiveData<Achievement> = mutableAchievement
    private val mutableInstructor = MutableLiveData<Instructor>()
    val instructor: LiveData<Instructor> = mutableInstructor

    /**
     * Every type other than ACHIEVEMENT falls to the instructor branch, so resourceID is read as
     * an instructor id there. postValue delivers later on the main thread, so achievement.value
     * can still be null right after this returns.
     */
    fun fetchAllData(resourceID: Int, type: WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType) {
        when (type) {
            WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.ACHIEVEMENT -> {
                mutableAchievement.postValue(achievementsRepository.getAchievementByLocalId(resourceID))
            }
            else -> mutableInstructor.postValue(instructorManager.getInstructorById(resourceID))
        }
    }

    fun onShareClicked(listener: OnShareClickedListener) {
        // Does nothing, and sends no analytics, while no achievement has been delivered, such as
        // before fetchAllData with ACHIEVEMENT or when only an instructor was loaded.
        mutableAchievement.value?.let { achievement ->
            listener.onShareClicked(achievement)

            analyticsController.sendEvent(Share(Share.Option.ACHIEVEMENT, Referrer.WORKOUT_COMPLETE))

            analyticsController.firebaseSendPredefinedEvent("share", bundleOf(
                "content" to Share.Option.ACHIEVEMENT.value
            ))
        }
    }

    interface OnShareClickedListener {
        fun onShareClicked(achievement: Achievement)
    }
}
