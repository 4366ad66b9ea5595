/*
 * Suspending write step for a data store: takes a new version, writes the value through the scope,
 * then optionally hands a Data record to tryUpdate.
 */
package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.WriteScope
import kotlin.jvm.internal.Ref

class DataStoreWriteAction(val version: Ref.IntRef, private val store: DataStoreImpl<Any?>, private val data: Any?, private val updateCache: Boolean) :
    suspend (WriteScope<Any?>) -> Unit {
    override suspend fun invoke(scope: WriteScope<Any?>) {
        version.element = store.a().incrementAndGetVersion()
        scope.writeData(data)

        if (updateCache) {
            // The record pairs the value with its hash code (0 for null) and the version just
            // taken.
            store.h.tryUpdate(Data(data, data.hashCode(), version.element))
        }
    }
}
