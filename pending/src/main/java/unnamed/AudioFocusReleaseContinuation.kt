/*
 * Holds the suspended state of a SoundManager.releaseAudioFocus call: on resumption it stores the
 * result, sets the top bit of labelBits and calls that method again with itself as the
 * continuation.
 */
package unnamed

import com.zenveria.seven.SoundManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class AudioFocusReleaseContinuation(private val soundManager: SoundManager, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var focusMutex: Mutex? = null

    var result: Any? = null

    var labelBits: kotlin.Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return soundManager.releaseAudioFocus(this)
    }
}
