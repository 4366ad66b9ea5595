/*
 * Resumes SoundManager.acquireAudioFocus. Each resumption stores the incoming Result, flags the
 * state and re-enters that method with this continuation, whose public fields it can read and
 * write between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.SoundManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Mutex

class AcquireAudioFocusContinuation(
    val soundManager: SoundManager,
    completion: Continuation<*>
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var focusResult: Any? = null
    var audioMutex: Mutex? = null
    var continuationState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // focusResult keeps the Result wrapper itself, so a failure is stored here rather than
        // thrown.
        focusResult = result
        // mark the call as a resumption
        continuationState = continuationState or Int.MIN_VALUE
        return soundManager.acquireAudioFocus(this)
    }
}
