/*
 * Holds the state of one suspended sendComment call on useCase: the saved participant id and
 * comment, the last result, and a label counter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SendCommentContinuation2(
    val useCase: ArenaLobbySendCommentUseCaseImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var savedParticipantId: Any? = null

    var savedComment: Any? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label while keeping its lower bits; for example, label 1 becomes
        // Integer.MIN_VALUE or 1.
        this.label = this.label or Integer.MIN_VALUE
        // Resumes sendComment with this continuation passed explicitly
        return (useCase::sendComment as (Any?, Any?, Long, Long, Continuation<Any?>) -> Any?)(null, null, 0L, 0L, this)
    }

}
