/*
 * Forwards one SQL statement and its bind arguments to the database's query callback.
 */
package unnamed

import androidx.room.support.QueryInterceptorDatabase

class QueryInterceptorNotifier(
    private val database: QueryInterceptorDatabase,
    private val sql: String,
    private val bindArgs: List<Any?>,
) {
    suspend fun run() {
        database.queryCallback.onQuery(sql, bindArgs)
    }
}
