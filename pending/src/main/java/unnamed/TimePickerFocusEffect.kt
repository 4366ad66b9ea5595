/*
 * A suspend effect that requests focus for one time-picker field when the picker's current
 * selection matches the field's target selection.
 */
package unnamed

import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.TimePickerState
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class TimePickerFocusEffect(
    val state: TimePickerState,
    val targetSelection: Int,
    val focusRequester: FocusRequester,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The incoming value is ignored, and each run gets a fresh instance bound to the new
     * completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TimePickerFocusEffect(state, targetSelection, focusRequester, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as TimePickerFocusEffect).invokeSuspend(Result.success(Unit))
    }


    public override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.getOrThrow()
        // When the selection differs, the effect does nothing, so only the matching field takes
        // focus. requestFocus is called with its default arguments.
        if (TimePickerSelectionMode.equals_impl0(state.getSelection_yecRtBI(), targetSelection)) {
            FocusRequester.`requestFocus_3ESFkO8$default`(focusRequester, 0, 1, null)
        }
        return Unit
    }
}
