/*
 * Coroutine body that emits a NavigateToReactions effect, carrying the clicked item's id as text,
 * into the view model's effect flow. The emitted flag is its only state and tells the first run
 * apart from a resumption after emit suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class NavigateToReactionsLambda(
	val viewModel: ProfileTabViewModel,
	val action: ProfileTabScreenAction.OnReactionsClick,
	completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	var emitted = false

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
		NavigateToReactionsLambda(viewModel, action, completion as Continuation<Any?>)

	/**
	 * Each call builds a fresh instance bound to the given completion and starts it with a Unit
	 * result, so the run always begins on an instance whose emitted is false.
	 */
	override fun invoke(p: CoroutineScope, c: Continuation<Unit>): Any? =
		(create(p, c) as NavigateToReactionsLambda).invokeSuspend(Result.success(Unit))

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val coroutineSuspended = CoroutineIntrinsics.getCOROUTINE_SUSPENDED()
		return when (emitted) {
			true -> {
				if (!emitted) {
					Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
					return null
				}
				result.throwOnFailure()
				Unit
			}
			else -> {
				result.throwOnFailure()
				val continuation = this
				val receiver = viewModel.mutableEffects
				val value = ProfileEffect.NavigateToReactions(action.id.toString())
				continuation.emitted = true
				// Setting emitted before emit means that if emit suspends and returns the marker,
				// the later resumption takes the true branch, rethrows any failure and finishes
				// with Unit.
				if (receiver.emit(value, this) == coroutineSuspended) return coroutineSuspended
				Unit
			}
		}
	}

}
