/*
 * Holds the resume state for PaneExpansionState.a, keeping the saved index and label across
 * suspension. invokeSuspend records the resumed result, flags the label, then re-enters a on the
 * same expansion state with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.adaptive.layout.PaneExpansionState

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PaneExpansionContinuation(
    val expansionState: PaneExpansionState,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var index: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so the suspend function resumes from the stored label.
        label = label or Int.MIN_VALUE
        return expansionState.a(0, 0.0f, this)
    }
}
