/*
 * Coroutine body that hides the software keyboard when the search bar is heading to Collapsed.
 * create copies the search bar state, keyboard controller and mode into a new instance bound to
 * the given completion. invoke runs that copy's invokeSuspend with a successful Unit, so each
 * start works on a fresh object. Both mode values behave the same, and the byte only carries over
 * into copies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SearchBarValue
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SearchBarHideKeyboardEffect(
    val searchBarState: SearchBarState,
    val keyboardController: SoftwareKeyboardController?,
    completion: Continuation<Any?>?,
    val mode: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.mode.toInt()) {
            0 -> SearchBarHideKeyboardEffect(this.searchBarState, this.keyboardController, completion as Continuation<Any?>, 0)
            else -> SearchBarHideKeyboardEffect(this.searchBarState, this.keyboardController, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.mode.toInt()) {
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as SearchBarHideKeyboardEffect).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as SearchBarHideKeyboardEffect).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (this.mode.toInt()) {
            0 -> {
                // A failed result passed in is rethrown here before the keyboard is touched; the
                // body never suspends and returns Unit directly.
                result.getOrThrow()
                // Hide the keyboard once the search bar is collapsing
                if (this.searchBarState.targetValue == SearchBarValue.Collapsed && keyboardController != null) {
                    this.keyboardController.hide()
                }
                Unit
            }
            else -> {
                result.getOrThrow()
                // Checks targetValue rather than the settled value, so the hide starts together
                // with the collapse; with a null keyboard controller nothing happens.
                if (this.searchBarState.targetValue == SearchBarValue.Collapsed && keyboardController != null) {
                    this.keyboardController.hide()
                }
                Unit
            }
        }
    }
}
