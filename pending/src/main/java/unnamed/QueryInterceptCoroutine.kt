package unnamed

import androidx.room.support.QueryInterceptorDatabase

import kotlinx.coroutines.CoroutineScope

// Reports a query without bind arguments to the database's query callback.
class QueryInterceptCoroutine(
    val database: QueryInterceptorDatabase,
    val sqlQuery: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * An empty bind argument list is reported, so the callback receives only the SQL text.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        database.queryCallback.onQuery(sqlQuery, emptyList())
    }
}
