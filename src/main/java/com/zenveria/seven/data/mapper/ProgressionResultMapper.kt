package com.zenveria.seven.data.mapper

import com.zenveria.seven.data.datasource.progression.AchievementSummaryDto
import com.zenveria.seven.data.datasource.progression.PopularWorkoutDto
import com.zenveria.seven.data.datasource.progression.PopularWorkoutTypeDto
import com.zenveria.seven.data.datasource.progression.ProgressionResultDto
import com.zenveria.seven.data.datasource.progression.SevenMonthChallengeDayDto
import com.zenveria.seven.data.datasource.progression.SevenMonthChallengeDto
import com.zenveria.seven.data.datasource.progression.ThirtyDayChallengeDto
import com.zenveria.seven.data.datasource.progression.ThirtyDayChallengeProgressDto
import com.zenveria.seven.domain.model.AchievementSummary
import com.zenveria.seven.domain.model.PopularWorkout
import com.zenveria.seven.domain.model.PopularWorkoutType
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.model.SevenMonthChallenge
import com.zenveria.seven.domain.model.SevenMonthChallengeDay
import com.zenveria.seven.domain.model.ThirtyDayChallenge
import com.zenveria.seven.domain.model.ThirtyDayChallengeProgress
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.model.TimeOfDay

/**
 * Every field is copied unchanged, with no conversion of units for timestamps, calories or
 * seconds, and the session id collection is passed through as it is.
 */
fun SevenMonthChallengeDayDto.toDomain(): SevenMonthChallengeDay = SevenMonthChallengeDay(
    timestamp = timestamp,
    hearts = hearts,
    addedHearts = addedHearts,
    lostHeart = lostHeart,
    paused = paused,
    challengeStarted = challengeStarted,
    caloriesSeven = caloriesSeven,
    caloriesOther = caloriesOther,
    secondsSeven = secondsSeven,
    secondsOther = secondsOther,
    numSevenWorkouts = numSevenWorkouts,
    numExternalWorkouts = numExternalWorkouts,
    workoutSessionIds = workoutSessionIds
)

/**
 * Must list the same fields as the DTO-to-domain mapper above, or a day loses data on a round
 * trip.
 */
fun SevenMonthChallengeDay.toDto(): SevenMonthChallengeDayDto = SevenMonthChallengeDayDto(
    timestamp = timestamp,
    hearts = hearts,
    addedHearts = addedHearts,
    lostHeart = lostHeart,
    paused = paused,
    challengeStarted = challengeStarted,
    caloriesSeven = caloriesSeven,
    caloriesOther = caloriesOther,
    secondsSeven = secondsSeven,
    secondsOther = secondsOther,
    numSevenWorkouts = numSevenWorkouts,
    numExternalWorkouts = numExternalWorkouts,
    workoutSessionIds = workoutSessionIds
)

/**
 * Days keep the order of the DTO list, and the domain object receives them in a new ArrayList
 * built from the mapped days, not the list that map returns.
 */
fun SevenMonthChallengeDto.toDomain(): SevenMonthChallenge = SevenMonthChallenge(
    calculatedTimestamp = calculatedTimestamp,
    days = ArrayList(days.map { it.toDomain() }),
    challengeStartTimestamps = challengeStartTimestamps,
    isPaused = isPaused,
    currentChallengeHeartsRaw = currentChallengeHeartsRaw,
    daysForActiveChallenge = daysForActiveChallenge,
    daysForRecordChallenge = daysForRecordChallenge,
    pausedDaysLeft = pausedDaysLeft,
    lastActiveChallengeDayTimestamp = lastActiveChallengeDayTimestamp,
    lastChallengeStartTimestamp = lastChallengeStartTimestamp
)

/**
 * Unlike the reverse direction, the mapped days list goes straight into the DTO without being
 * wrapped in an ArrayList.
 */
fun SevenMonthChallenge.toDto(): SevenMonthChallengeDto = SevenMonthChallengeDto(
    calculatedTimestamp = calculatedTimestamp,
    days = days.map { it.toDto() },
    challengeStartTimestamps = challengeStartTimestamps,
    isPaused = isPaused,
    currentChallengeHeartsRaw = currentChallengeHeartsRaw,
    daysForActiveChallenge = daysForActiveChallenge,
    daysForRecordChallenge = daysForRecordChallenge,
    pausedDaysLeft = pausedDaysLeft,
    lastActiveChallengeDayTimestamp = lastActiveChallengeDayTimestamp,
    lastChallengeStartTimestamp = lastChallengeStartTimestamp
)

/**
 * The three fields are copied unchanged, so difficulty must have the same type on both sides.
 */
fun ThirtyDayChallengeProgressDto.toDomain(): ThirtyDayChallengeProgress = ThirtyDayChallengeProgress(
    completedDays = completedDays,
    lastActiveTimestamp = lastActiveTimestamp,
    difficulty = difficulty
)

fun ThirtyDayChallengeProgress.toDto(): ThirtyDayChallengeProgressDto = ThirtyDayChallengeProgressDto(
    completedDays = completedDays,
    lastActiveTimestamp = lastActiveTimestamp,
    difficulty = difficulty
)

/**
 * Resolves the type by id first, then by exact enum name. valueOf throws on an unknown name, and
 * runCatching turns that into null. If the id is unknown and the name is null or doesn't match,
 * the whole challenge becomes null. For example, an unrecognised id with the name "X" returns
 * null, and the caller drops that entry.
 */
fun ThirtyDayChallengeDto.toDomainOrNull(): ThirtyDayChallenge? {
    // Falls back to the type name when the id is unknown
    val domainType = ThirtyDayChallengeType.fromIdOrNull(challengeTypeId)
        ?: challengeTypeName?.let { typeName -> runCatching { ThirtyDayChallengeType.valueOf(typeName) }.getOrNull() }
        ?: return null
    // Progress is mapped only after the type has resolved, so an unresolvable entry never has its
    // progress converted.
    return ThirtyDayChallenge(
        challengeType = domainType,
        progress = progress.toDomain()
    )
}

/**
 * Writes both the id and the enum name, so the reverse mapper can still resolve the type by name
 * if the id isn't recognised.
 */
fun ThirtyDayChallenge.toDto(): ThirtyDayChallengeDto = ThirtyDayChallengeDto(
    challengeTypeId = challengeType.id,
    challengeTypeName = challengeType.name,
    progress = progress.toDto()
)

/**
 * Each time-of-day string must match a TimeOfDay constant name exactly, because valueOf is
 * case-sensitive. Strings that don't match are skipped, and duplicates collapse in the set. For
 * example, one valid name listed twice plus one unknown string gives a one-element set.
 */
fun AchievementSummaryDto.toDomain(): AchievementSummary = AchievementSummary(
    highestMonthsInChallenge = highestMonthsInChallenge,
    heartRestoredByChallenge = heartRestoredByChallenge,
    highestWorkoutStreakInDays = highestWorkoutStreakInDays,
    highestDailyCircuits = highestDailyCircuits,
    timeOfDay = timeOfDay
        .mapNotNull { runCatching { TimeOfDay.valueOf(it) }.getOrNull() }
        .toSet(),
    arenasCompleted = arenasCompleted,
    completedThirtyDayChallengeIds = completedThirtyDayChallengeIds
)

/**
 * Writes the enum names, which is the form the reverse mapper's valueOf expects.
 */
fun AchievementSummary.toDto(): AchievementSummaryDto = AchievementSummaryDto(
    highestMonthsInChallenge = highestMonthsInChallenge,
    heartRestoredByChallenge = heartRestoredByChallenge,
    highestWorkoutStreakInDays = highestWorkoutStreakInDays,
    highestDailyCircuits = highestDailyCircuits,
    timeOfDay = timeOfDay.map { it.name }.toSet(),
    arenasCompleted = arenasCompleted,
    completedThirtyDayChallengeIds = completedThirtyDayChallengeIds
)

/**
 * Binding type to a local val lets each branch smart-cast it. The when has no else branch, so it
 * must cover every PopularWorkoutTypeDto subtype, and adding a subtype needs a branch here and in
 * toDto.
 */
fun PopularWorkoutDto.toDomain(): PopularWorkout {
    val domainType = when (val workoutType = type) {
        is PopularWorkoutTypeDto.Seven -> PopularWorkoutType.Seven(workoutType.workoutBackendId)
        is PopularWorkoutTypeDto.Custom -> PopularWorkoutType.Custom(workoutType.remoteId, workoutType.name, workoutType.icon)
        is PopularWorkoutTypeDto.External -> PopularWorkoutType.External(workoutType.activity, workoutType.name)
    }
    // Count is passed by position, so it must stay the first constructor parameter, with the type
    // second.
    return PopularWorkout(count, domainType)
}

/**
 * Mirrors the DTO-to-domain mapping branch for branch, so each subtype carries the same fields in
 * both directions.
 */
fun PopularWorkout.toDto(): PopularWorkoutDto {
    val dtoType = when (val workoutType = type) {
        is PopularWorkoutType.Seven -> PopularWorkoutTypeDto.Seven(workoutType.workoutBackendId)
        is PopularWorkoutType.Custom -> PopularWorkoutTypeDto.Custom(workoutType.remoteId, workoutType.name, workoutType.icon)
        is PopularWorkoutType.External -> PopularWorkoutTypeDto.External(workoutType.activity, workoutType.name)
    }
    return PopularWorkoutDto(count, dtoType)
}

/**
 * Popular workouts keep their size and order, but thirty-day challenges go through mapNotNull. The
 * domain list can therefore be shorter than the DTO list. For example, three DTO challenges with
 * one unresolvable type give two domain challenges.
 */
fun ProgressionResultDto.toDomain(): ProgressionResult = ProgressionResult(
    calculatedTimestamp = calculatedTimestamp,
    currentAnyWorkoutStreakInDays = currentAnyWorkoutStreakInDays,
    highestAnyWorkoutStreakInDays = highestAnyWorkoutStreakInDays,
    currentAnyWorkoutStreakStart = currentAnyWorkoutStreakStart,
    currentSevenWorkoutStreakInDays = currentSevenWorkoutStreakInDays,
    highestSevenWorkoutStreakInDays = highestSevenWorkoutStreakInDays,
    sevenWorkoutsCompleted = sevenWorkoutsCompleted,
    anyWorkoutsCompleted = anyWorkoutsCompleted,
    workoutsCircuits = workoutsCircuits,
    totalCalories = totalCalories,
    totalSevenWorkoutSeconds = totalSevenWorkoutSeconds,
    totalExternalWorkoutSeconds = totalExternalWorkoutSeconds,
    lastAnyWorkoutStartTimestamp = lastAnyWorkoutStartTimestamp,
    popularWorkouts = popularWorkouts.map { it.toDomain() },
    earnedInstructorIds = earnedInstructorIds,
    lastEarnedInstructorTimestamp = lastEarnedInstructorTimestamp,
    planWeek = planWeek,
    numEarnedWorkoutsPending = numEarnedWorkoutsPending,
    sevenMonthChallenge = sevenMonthChallenge.toDomain(),
    achievementSummary = achievementSummary.toDomain(),
    thirtyDayChallenges = thirtyDayChallenges.mapNotNull { it.toDomainOrNull() },
    totalTechniqueAverage = totalTechniqueAverage,
    totalStrengthAverage = totalStrengthAverage,
    totalCardioAverage = totalCardioAverage,
    totalMobilityAverage = totalMobilityAverage
)

/**
 * Every thirty-day challenge is written back with map, because a domain challenge always holds a
 * resolved type. Entries dropped when reading are not restored, so saving after loading can shrink
 * the stored list.
 */
fun ProgressionResult.toDto(): ProgressionResultDto = ProgressionResultDto(
    calculatedTimestamp = calculatedTimestamp,
    currentAnyWorkoutStreakInDays = currentAnyWorkoutStreakInDays,
    highestAnyWorkoutStreakInDays = highestAnyWorkoutStreakInDays,
    currentAnyWorkoutStreakStart = currentAnyWorkoutStreakStart,
    currentSevenWorkoutStreakInDays = currentSevenWorkoutStreakInDays,
    highestSevenWorkoutStreakInDays = highestSevenWorkoutStreakInDays,
    sevenWorkoutsCompleted = sevenWorkoutsCompleted,
    anyWorkoutsCompleted = anyWorkoutsCompleted,
    workoutsCircuits = workoutsCircuits,
    totalCalories = totalCalories,
    totalSevenWorkoutSeconds = totalSevenWorkoutSeconds,
    totalExternalWorkoutSeconds = totalExternalWorkoutSeconds,
    lastAnyWorkoutStartTimestamp = lastAnyWorkoutStartTimestamp,
    popularWorkouts = popularWorkouts.map { it.toDto() },
    earnedInstructorIds = earnedInstructorIds,
    lastEarnedInstructorTimestamp = lastEarnedInstructorTimestamp,
    planWeek = planWeek,
    numEarnedWorkoutsPending = numEarnedWorkoutsPending,
    sevenMonthChallenge = sevenMonthChallenge.toDto(),
    achievementSummary = achievementSummary.toDto(),
    thirtyDayChallenges = thirtyDayChallenges.map { it.toDto() },
    totalTechniqueAverage = totalTechniqueAverage,
    totalStrengthAverage = totalStrengthAverage,
    totalCardioAverage = totalCardioAverage,
    totalMobilityAverage = totalMobilityAverage
)
