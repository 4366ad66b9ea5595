/*
 * A two-argument suspend lambda that, once run, passes the text END TRANSACTION with an empty
 * argument list to onQuery on the database's i member.
 */
package unnamed

import androidx.room.support.QueryInterceptorDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class EndTransactionLambda(
    val database: QueryInterceptorDatabase,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Each call builds a fresh instance bound to the same database, so runs share no state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val invoke = EndTransactionLambda(database, completion as Continuation<Any?>)
        return invoke
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val invoke = create(p1, p2) as EndTransactionLambda
        return invoke.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume is rethrown here, before anything is reported.
        result.getOrThrow()
        database.i.onQuery("END TRANSACTION", emptyList())
        return Unit
    }
}
