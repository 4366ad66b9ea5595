@file:JvmName("ProgressionDataSourceKt")

package com.zenveria.seven.data.datasource.progression

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Factory function to create a DataStore progression data source.
 *
 * @param context Context for accessing DataStore
 * @param dispatcher Dispatcher for IO operations (defaults to Dispatchers.IO)
 * @param scope Coroutine scope for IO operations (defaults to a supervisor scope on [dispatcher])
 * @return ProgressionDataSource implementation backed by DataStore
 */
fun createProgressionPersistentDataSource(
  context: Context,
  dispatcher: CoroutineDispatcher = Dispatchers.IO,
  scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
): ProgressionDataSource {
  // The default scope is built anew on every call, so callers omitting it never share one; its
  // SupervisorJob keeps one failed child from cancelling the others.
  return DataStoreProgressionDataSource.create(
    context,
    dispatcher,
    scope
  )
}
