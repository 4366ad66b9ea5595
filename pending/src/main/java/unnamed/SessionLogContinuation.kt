/*
 * Carries the resume state for the publisher's shouldLogSession check. invokeSuspend saves the
 * resumed result, marks the label, then re-enters that check for the same publisher with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.google.firebase.sessions.SessionFirelogPublisherImpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SessionLogContinuation(
    val publisher: SessionFirelogPublisherImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so the suspend function resumes from the stored label.
        label = label or Int.MIN_VALUE
        return SessionFirelogPublisherImpl.`_access$shouldLogSession`(publisher, this)
    }
}
