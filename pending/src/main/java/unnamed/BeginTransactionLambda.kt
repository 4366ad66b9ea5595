package unnamed

import androidx.room.support.QueryInterceptorDatabase
import kotlinx.coroutines.CoroutineScope

// Reports the start of an immediate transaction to the database's query callback.
class BeginTransactionLambda(private val database: QueryInterceptorDatabase) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		// This only reports the statement with an empty argument list. Nothing here executes it.
		database.queryCallback.onQuery("BEGIN IMMEDIATE TRANSACTION", emptyList())
	}
}
