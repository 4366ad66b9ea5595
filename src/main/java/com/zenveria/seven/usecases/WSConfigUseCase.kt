/*
 * Edits the WSConfig's circuit count and instructor and exposes the config as a Flow for
 * observers.
 */
package com.zenveria.seven.usecases

import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import kotlinx.coroutines.flow.Flow

interface WSConfigUseCase {
    suspend fun editCircuits(circuits: Int)
    suspend fun editInstructor(instructor: Instructor)
    fun observeWsConfig(): Flow<WSConfig>
}
