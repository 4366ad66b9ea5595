/*
 * Holds a DataStoreImpl and, when run, suspends to return its currentData() result.
 */
package unnamed

import androidx.datastore.core.DataStoreImpl

class DataStoreCurrentDataContinuation(private val impl: DataStoreImpl<Any?>) {
    suspend fun run() = impl.currentData()
}
