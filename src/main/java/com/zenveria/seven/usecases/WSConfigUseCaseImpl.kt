/*
 * Keeps the WSConfig in a MutableStateFlow seeded from preferences and writes every edit back to
 * preferences after emitting it. Each edit starts from the config currently stored in preferences
 * rather than the flow's value and replaces a single field. The fitness level is taken from the
 * flow's value, with LEVEL_INTERMEDIATE used when that is null.
 */
package com.zenveria.seven.usecases

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

class WSConfigUseCaseImpl(appPreferences: AppPreferences): WSConfigUseCase {

    private val preferences = appPreferences
    private val configState = MutableStateFlow(appPreferences.wsConfig) as MutableStateFlow<WSConfig>

    override suspend fun editCircuits(circuits: Int) {
        val config = configState.updateAndGet {

            // Only the fitness level is read from the flow's current value; all other fields,
            // including instructorId, come from preferences.
            val config = preferences.wsConfig.copy(
                circuits = circuits,
                fitnessLevel = it.fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE)

            return@updateAndGet config
        }

        preferences.saveWSConfig(config)
    }

    override suspend fun editInstructor(instructor: Instructor) {
        val config = configState.updateAndGet {

            val config = preferences.wsConfig.copy(
                instructorId = instructor.id,
                fitnessLevel = it.fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE)

            return@updateAndGet config
        }

        preferences.saveWSConfig(config)
    }

    /**
     * Returning the StateFlow itself means collectors receive the current config immediately and
     * then each edited one.
     */
    override fun observeWsConfig(): Flow<WSConfig> {
        return configState
    }
}
