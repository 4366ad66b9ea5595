/*
 * Stores one nullable progression result in a DataStore file and exposes it as a flow of domain
 * objects. Reads pass through the data flow, where IO errors become null and other errors
 * propagate. Writes go through updateData and replace the whole stored value, with null meaning
 * cleared. The companion factory builds the DataStore with the serializer, a corruption handler
 * that resets the file to null, and a scope that defaults to the IO dispatcher with a supervisor
 * job.
 */
package com.zenveria.seven.data.datasource.progression

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.zenveria.seven.data.mapper.toDomain
import com.zenveria.seven.data.mapper.toDto
import com.zenveria.seven.domain.model.ProgressionResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Local preference storage for workout progression using DataStore.
 */
class DataStoreProgressionDataSource(
    private val dataStore: DataStore<ProgressionResultDto?>
) : ProgressionDataSource {

    override val progression: Flow<ProgressionResult?> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // A read IOException becomes one null emission, so collectors see "no progression"
                // instead of failing, and the flow then completes.
                emit(null)
            } else {
                throw exception
            }
        }
        .map { dto -> dto?.toDomain() }

    /**
     * Returns only the current value, which is null when nothing is stored, the read failed, or
     * the flow emitted nothing.
     */
    override suspend fun getProgression(): ProgressionResult? = progression.firstOrNull()

    override suspend fun saveProgression(progression: ProgressionResult): Unit {
        dataStore.updateData {
            // The stored value is replaced whole, not merged with the previous one.
            progression.toDto()
        }
    }

    override suspend fun clearProgression(): Unit {
        dataStore.updateData {
            // Storing null makes progression emit null, the same state as never having saved.
            null
        }
    }

    companion object {
        const val DATA_STORE_FILE_NAME = "progression_result.json"

        /**
         * Creates a DataSource instance.
         */
        fun create(
            context: Context,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
            scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
        ): ProgressionDataSource {
            // Call this only once per process for this file, since DataStore allows one active
            // instance per file.
            return DataStoreProgressionDataSource(
                dataStore = DataStoreFactory.create(
                    serializer = ProgressionResultSerializer,
                    corruptionHandler = ReplaceFileCorruptionHandler(
                        produceNewData = { null }
                    ),
                    scope = scope,
                    produceFile = { context.dataStoreFile(DATA_STORE_FILE_NAME) }
                )
            )
        }
    }
}
