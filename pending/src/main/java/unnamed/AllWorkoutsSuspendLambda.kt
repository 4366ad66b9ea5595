/*
 * Runs one of two suspending jobs for the all-workouts view model, chosen by kind. Kind 0 fetches
 * every exercise filter from the view model's repository and writes them into the UI state. Any
 * other kind collects a snapshotFlow built from AllWorkoutsStateLambda and hands each value to
 * WorkoutSearchContinuation. Each run goes through invoke, which builds a fresh instance with
 * create and then calls invokeSuspend. The started flag splits invokeSuspend into a first pass
 * that launches the suspending call and a resume pass that only takes its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.snapshotFlow
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsUiState
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

public class AllWorkoutsSuspendLambda(public val viewModel: AllWorkoutsViewModel, continuation: Continuation<Any?>?, public val kind: Byte) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // True once the suspending call has been started, so a resume continues after it
    @JvmField
    public var started: Boolean = false

    /**
     * Kind 0 stays 0 and every other kind is mapped to 1, so a kind of 5 would behave like 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind.toInt()) {
            0 -> AllWorkoutsSuspendLambda(viewModel, completion as Continuation<Any?>, 0)
            else -> AllWorkoutsSuspendLambda(viewModel, completion as Continuation<Any?>, 1)
        }
    }

    /**
     * A new instance is built on each call, so its started flag begins false and no earlier run's
     * state is shared.
     */
    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as AllWorkoutsSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind.toInt()) {
            0 -> {
                val loaded: Any?
                if (started) {
                    // On resume, the result holds the list returned by getAllFilters, or
                    // getOrThrow rethrows that call's failure.
                    loaded = result.getOrThrow()
                } else {
                    // This rethrows a failure delivered before the first pass starts any work.
                    result.getOrThrow()
                    val repository = viewModel.exerciseFilterRepository
                    // The flag is set before the call so that, if the call suspends, the later
                    // resume takes the branch above.
                    started = true
                    val call: suspend () -> Any? = { repository.getAllFilters() }
                    loaded = call.startCoroutineUninterceptedOrReturn(this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val filters = loaded as List<ExerciseFilter>
                (viewModel.mutableUiState as MutableStateFlow<AllWorkoutsUiState>).update { current ->
                    val defaultFilter: ExerciseFilter? = filters.firstOrNull { filter -> filter.id == 0 }
                    current.copy(filters, if (defaultFilter != null) listOf(defaultFilter) else emptyList())
                }
                return Unit
            }
            else -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = snapshotFlow(AllWorkoutsStateLambda(viewModel, 1))
                    val action = WorkoutSearchContinuation(viewModel, null, 0) as suspend (Any?) -> Unit
                    started = true
                    // collectLatest cancels the action still running for an older value as soon as
                    // a newer value arrives.
                    val call: suspend () -> Any? = { flow.collectLatest(action) }
                    // The collection normally stays suspended here, so Unit is only reached if the
                    // flow completes without suspending.
                    if (call.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
