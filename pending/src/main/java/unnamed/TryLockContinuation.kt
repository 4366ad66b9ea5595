/*
 * Holds the state of a suspended tryLock call on a MultiProcessCoordinator: the mutex, input
 * stream, file lock and locked flag. On resume it stores the result, sets the top bit of
 * stateLabel and calls coordinator.tryLock again with itself.
 */
package unnamed

import androidx.datastore.core.MultiProcessCoordinator
import java.io.FileInputStream
import java.nio.channels.FileLock
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TryLockContinuation(
    private val coordinator: MultiProcessCoordinator,
    uCont: Continuation<Any?>?,
) : ContinuationImpl(uCont) {
    var mutex: Mutex? = null
    var stream: FileInputStream? = null
    var lock: FileLock? = null
    var locked = false
    var result: Any? = null
    var stateLabel = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateLabel = stateLabel or Int.MIN_VALUE
        return coordinator.tryLock(null, this)
    }
}
