/*
 * Wraps two internal DataStore calls: one reads data through a read scope and the other decrements
 * an implementation's collector count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.ReadScope

suspend fun DataStoreReadCoroutine(readScope: ReadScope<*>, locked: Boolean): Any? =
    readScope.readData()

suspend fun DataStoreCollectorCompletion(dataStoreImpl: DataStoreImpl<*>) {
    dataStoreImpl.decrementCollector()
}
