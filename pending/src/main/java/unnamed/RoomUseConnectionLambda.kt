/*
 * Coroutine body that builds a transaction block from the exclusive and read-only flags, the
 * database and block, then runs it through RoomDatabase.useConnection. It runs in two passes: the
 * first starts useConnection, and a later resume only returns that call's outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.`DBUtil__DBUtil_androidKt$performBlocking$1$invokeSuspend$$inlined$internalPerform$1`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Runs the block on a database connection obtained through useConnection.
class RoomUseConnectionLambda(
    val database: RoomDatabase,
    val readOnly: Boolean,
    val exclusive: Boolean,
    val block: Function1<*, *>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set before useConnection is called, so a resume after suspension takes the early-return
     * branch instead of building a second transaction.
     */
    var resumed = false

    override fun create(mobj: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RoomUseConnectionLambda(database, readOnly, exclusive, block, completion as Continuation<Any?>)
    }

    /**
     * Each call runs on a fresh copy started with a successful Unit result.
     */
    override fun invoke(mobj: Any?, completion: Any?): Any? {
        return (create(mobj as CoroutineScope, completion as Continuation<*>) as RoomUseConnectionLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        if (resumed) {
            // Resuming: rethrows a failure from useConnection or hands back its value.
            return p0.getOrThrow()
        }
        // Rethrows if the coroutine was started with a failure, before anything runs.
        p0.getOrThrow()
        val transaction = `DBUtil__DBUtil_androidKt$performBlocking$1$invokeSuspend$$inlined$internalPerform$1`(
            exclusive,
            readOnly,
            database,
            null,
            block,
        )
        resumed = true
        // If useConnection suspends, its marker is returned here, and the value later arrives
        // through the resumed branch.
        return (database::useConnection as (Any?, Any?, Any?) -> Any?).invoke(readOnly, transaction, this)
    }
}
