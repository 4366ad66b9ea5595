/*
 * Contract for loading, saving and clearing a WSConfig, with a flow exposing its current value.
 */
package com.zenveria.seven.model.workoutsession

import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import kotlinx.coroutines.flow.Flow

interface WSConfigPersistor {
    val configFlow: Flow<WSConfig>

    suspend fun getWSConfig(): WSConfig

    suspend fun saveWSConfig(wsConfig: WSConfig)

    suspend fun clearWSConfig()
}
