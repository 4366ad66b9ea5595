package com.zenveria.seven.legacy.core.data.model

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.resource.WorkoutCategory

data class Workout(
    val backendId: Int, // id on the backend server
    val localId: Int, // the local id of the realm workout
    val nameResId: Int, // string resource id of the name
    val descriptionShortResId: Int?, // string resource id of the short description
    val descriptionLongResId: Int?, // string resource id of the long description
    val iconResId: Int, // drawable resource id of the icon
    val customName: String?, // name of the workout if it is custom
    val customDescription: String?, // description of the custom workout
    val customIconUrl: String?, // url of the custom icon
    val category: WorkoutCategory, // workout category
    val accessType: ROAccessType, // access of the workout
    val isFavorite: Boolean,
    val exerciseTime: Int?,
    val restTime: Int?,
    val exercises: List<Exercise>,
    val workoutSessionsSeven: List<String>,
    val realmWorkout: RealmWorkout // the instance from realm
) {
    val difficultyLevel: ROFitnessLevel
        get() {
            // average() of an empty list gives NaN, so an empty workout is reported as beginner
            // instead.
            return if (exercises.isEmpty()) {
                ROFitnessLevel.LEVEL_BEGINNER
            } else {
                ROFitnessLevel.getDifficultyLevelForFactor(exercises.map { it.difficultyFactor }
                    .average().toFloat())
            }
        }

    fun getFactorByType(type: ExerciseFactorType): Float {
        // Returns 0 for an empty workout rather than the NaN that average() would give.
        if (exercises.isEmpty()) {
            return 0f
        } else {
            return when (type) {
                ExerciseFactorType.STRENGTH -> exercises.map { it.strengthFactor }.average()
                    .toFloat()
                ExerciseFactorType.CARDIO -> exercises.map { it.cardioFactor }.average().toFloat()
                ExerciseFactorType.MOBILITY -> exercises.map { it.mobilityFactor }.average()
                    .toFloat()
                ExerciseFactorType.DIFFICULTY -> exercises.map { it.difficultyFactor }.average()
                    .toFloat()
            }
        }
    }

    // Uses the workout-wide wall and chair requirements
    val noEquipmentRequired: Boolean
        get() {
            return if (exercises.isEmpty()) {
                false
            } else {
                // Checks the workout-wide flags, not each exercise, so this is true only when the
                // list is non-empty and no exercise needs a wall or chair.
                exercises.any { !requiresWall && !requiresChair }
            }
        }

    val requiresChair: Boolean
        get() {
            return if (exercises.isEmpty()) {
                false
            } else {
                exercises.any { it.requiresChair }
            }
        }

    val requiresWall: Boolean
        get() {
            return if (exercises.isEmpty()) {
                false
            } else {
                exercises.any { it.requiresWall }
            }
        }

    val isCustom: Boolean
        get() {
            // Depends only on customName; customDescription and customIconUrl do not affect it.
            return customName != null
        }

    val isEpic: Boolean
        get() {
            return if (this.backendId == -1) {
                false
            } else {
                // Both bounds are inclusive: 135 and 162 are epic, 163 is not.
                return (this.backendId >= MIN_EPIC_WORKOUT_ID && this.backendId < MAX_EPIC_WORKOUT_ID + 1)
            }
        }

    val isQuickStarter: Boolean
        get() {
            // A local id of 0 marks the quick starter.
            return localId == 0
        }

    companion object {
        const val MIN_EPIC_WORKOUT_ID = 135
        const val MAX_EPIC_WORKOUT_ID = 162
    }
}
