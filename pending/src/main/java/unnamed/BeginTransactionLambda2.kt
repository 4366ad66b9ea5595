/*
 * Sends BEGIN IMMEDIATE TRANSACTION, with an empty argument list, to onQuery of database.i.
 */
package unnamed

import androidx.room.support.QueryInterceptorDatabase

class BeginTransactionLambda2(
    val database: QueryInterceptorDatabase,
) {
    suspend operator fun invoke() {
        database.i.onQuery("BEGIN IMMEDIATE TRANSACTION", emptyList())
    }
}
