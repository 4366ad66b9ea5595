/*
 * Prepares the freestyle exercise list stored in the workout-session config. It reads the config
 * and membership once and turns off some freestyle filters for non-members. It then either
 * shuffles from an empty list, keeps the current list, or reshuffles the stored exercises once
 * they are marked finished.
 */
package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.model.workoutsession.WSConfigPersistor

class SetupQuickStarterExercisesUseCase(
    private val exerciseRepository: ExerciseRepository,
    private val shuffleExercisesUseCase: ShuffleExercisesUseCase,
    private val getFreestyleExercisesUseCase: GetFreestyleExercisesUseCase,
    private val membershipStatusProvider: MembershipStatusProvider,
    private val configPersistor: WSConfigPersistor,
) {
    /**
     * Returns true when any id is missing from the exercises that getFreestyleExercisesUseCase
     * returns. An empty list gives false.
     */
    private suspend fun hasUnknownExerciseIds(exerciseIds: List<Int>): Boolean {
        val freestyleExerciseIds = getFreestyleExercisesUseCase().map { it.id }.toHashSet()
        return exerciseIds.any { it !in freestyleExerciseIds }
    }

    suspend operator fun invoke() {
        val wsConfig = configPersistor.getWSConfig()
        val isMember = membershipStatusProvider.isUserMember()

        if (!isMember) {
            wsConfig.setFreestyleFilterEnabled(4, false)
            wsConfig.setFreestyleFilterEnabled(6, false)
            wsConfig.setFreestyleFilterEnabled(5, false)
            configPersistor.saveWSConfig(wsConfig)
        }

        // Because of &&, the lookup of available exercises runs only for non-members.
        if (wsConfig.freestyleExerciseIds.isEmpty() || (!isMember && hasUnknownExerciseIds(wsConfig.freestyleExerciseIds))) {
            shuffleExercisesUseCase(emptyList())
            return
        }

        // Reshuffle if finished
        if (!wsConfig.isFreestyleFinished) {
            return
        }

        // The finished flag is cleared and saved before the stored ids are loaded and shuffled.
        wsConfig.isFreestyleFinished = false
        configPersistor.saveWSConfig(wsConfig)
        val freestyleExercises = exerciseRepository.getExercisesByIds(wsConfig.freestyleExerciseIds)
        shuffleExercisesUseCase(freestyleExercises)
    }
}
