/*
 * A two-argument suspend lambda that reports one query to the statement's query callback with its
 * SQL and bound arguments. create copies the captured values into a fresh instance, and invoke
 * runs that instance immediately.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.support.QueryInterceptorStatement
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class QueryNotifyCoroutine(
  val statement: QueryInterceptorStatement,
  val bindArgs: List<*>,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    QueryNotifyCoroutine(statement, bindArgs, completion as Continuation<Any?>)

  override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
    (create(p1, p2) as QueryNotifyCoroutine).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // Rethrows any failure the coroutine was resumed with, so no query is reported in that case.
    result.getOrThrow()
    statement.queryCallback.onQuery(statement.sqlStatement, bindArgs)
    return Unit
  }
}
