/*
 * Holds the suspended state of a call to getLiveSessionParticipants: a saved value, the last
 * result and the label. On resume it stores the result, sets the top bit of label while keeping
 * its lower bits, and calls back into the use case with itself.
 */
package unnamed

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LiveSessionParticipantsContinuation(
    val useCase: GetLiveSessionParticipantsUseCaseImpl,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var savedValue: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return useCase.getLiveSessionParticipants(0L, null, 0L, this)
    }
}
