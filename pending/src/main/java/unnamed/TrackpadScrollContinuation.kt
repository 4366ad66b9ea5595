/*
 * Resumes trackpad scroll dispatch in TrackpadScrollingLogic. It stores the incoming result and
 * sets the sign bit of resumeLabel while keeping its lower bits. It then re-enters the dispatch
 * through the access helper with itself as continuation and null for the other two arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.TrackpadScrollingLogic
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TrackpadScrollContinuation(
    val logic: TrackpadScrollingLogic,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var resumeLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeLabel = this.resumeLabel or Integer.MIN_VALUE
        return TrackpadScrollingLogic.`_access$dispatchTrackpadScroll_2`(this.logic, null, null, this)
    }
}
