/*
 * Runs a suspending block inside a Room transaction and returns the block's result, either through
 * the connection-based helper or through the classic begin and end transaction calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.`DBUtil__DBUtil_androidKt$performInTransactionSuspending$2$invokeSuspend$$inlined$internalPerform$1`

/**
 * Runs [block] in a transaction of [database]. Kind 0 goes through the database's
 * useConnection; any other kind uses beginTransaction and endTransaction.
 */
class PerformInTransactionLambda(
    @JvmField val database: RoomDatabase,
    @JvmField val block: suspend () -> Any?,
    @JvmField val kind: Byte
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        when (kind) {
            0.toByte() -> database.useConnection(
                false,
                `DBUtil__DBUtil_androidKt$performInTransactionSuspending$2$invokeSuspend$$inlined$internalPerform$1`(
                    true,
                    false,
                    database,
                    null,
                    block
                )
            )

            else -> database.beginTransaction().let {
                try {
                    // setTransactionSuccessful runs only after block returns normally; if block
                    // throws, endTransaction still runs in finally without the success mark, so
                    // the transaction is rolled back and the exception propagates.
                    block()
                        .also { database.setTransactionSuccessful() }
                } finally {
                    database.endTransaction()
                }
            }
        }
}
