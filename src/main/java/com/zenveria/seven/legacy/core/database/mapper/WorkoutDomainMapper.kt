package com.zenveria.seven.legacy.core.database.mapper

import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

/**
 * Realm entities to the models the use cases and screens read. Resource names stored in Realm are
 * resolved to resource ids through the application context; a name that resolves to nothing
 * gives 0.
 */
private fun resourceId(name: String?, type: String): Int {
    val context = SevenApplication.appContext
    if (name == null) return 0
    return context.resources.getIdentifier(name, type, context.packageName)
}

/**
 * Maps a workout; call on an unmanaged copy (copyFromRealm) when the realm is closed afterwards.
 * A workout with no known category gets the "my own" category of custom workouts.
 */
fun RealmWorkout.toDomainModel(): Workout = Workout(
    backendId = backendId ?: -1,
    localId = localId,
    nameResId = resourceId(nameResName, "string"),
    descriptionShortResId = resourceId(descriptionResName, "string").takeIf { it != 0 },
    descriptionLongResId = resourceId(descriptionLongResName, "string").takeIf { it != 0 },
    iconResId = getIconResId(SevenApplication.appContext, WorkoutIconType.ICON_MEDIUM),
    customName = if (isCustom) customName else null,
    customDescription = if (isCustom) customDescription else null,
    customIconUrl = if (isCustom) customIcon else null,
    category = WorkoutCategoryManager.getCategoryById(categoryId) ?: WorkoutCategoryManager.CATEGORY_MY_OWN,
    accessType = accessType ?: ROAccessType.Locked,
    isFavorite = isFavourite,
    exerciseTime = exerciseTime.takeIf { it > 0 },
    restTime = restTime.takeIf { it > 0 },
    exercises = exercises?.map { it.toDomainModel() } ?: emptyList(),
    workoutSessionsSeven = workoutSessionsSeven?.map { it.id.toString() } ?: emptyList(),
    realmWorkout = this,
)

fun RealmExercise.toDomainModel(): Exercise = Exercise(
    id = id,
    nameResId = resourceId(nameResName, "string"),
    descriptionBulletsArrResId = resourceId(descriptionBulletsArrResName, "array"),
    cardioFactor = cardioFactor,
    strengthFactor = strengthFactor,
    mobilityFactor = mobilityFactor,
    difficultyFactor = difficultyFactor,
    isSwitchSides = isSwitchSides,
    requiresChair = isRequiresChair,
    requiresWall = isRequiresWall,
)
