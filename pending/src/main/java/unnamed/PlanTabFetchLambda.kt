/*
 * A one-step coroutine body that asks the PlanTabViewModel to fetch all its data. Invoking it with
 * a scope builds a fresh instance bound to the given completion and runs that body at once.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

internal class PlanTabFetchLambda(
    private val variant: Byte,
    private val viewModel: PlanTabViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Copies the variant and view model into a new instance, so each start gets its own
     * continuation object.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlanTabFetchLambda(variant, viewModel, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as PlanTabFetchLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // fetchAllData is called here without suspending, so the body finishes in one step and
        // returns Unit.
        viewModel.fetchAllData()
        return Unit
    }
}
