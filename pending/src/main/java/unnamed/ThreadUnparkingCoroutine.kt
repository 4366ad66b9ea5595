/*
 * Scoped coroutine that wakes a given thread once it completes, so a thread parked while waiting
 * on it can resume.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.timeSource

class ThreadUnparkingCoroutine(parentContext: CoroutineContext, val thread: Thread, val eventLoop: EventLoop) :
    AbstractCoroutine<Unit?>(parentContext, true, true) {
    override fun isScopedCoroutine() = true
    
    override fun afterCompletion(state: Any?) {
        // Completing on the stored thread itself needs no wake-up; otherwise the installed time
        // source, if any, unparks the thread in place of LockSupport.
        if (Thread.currentThread() != thread) {
            val source = timeSource
            if (source != null) {
                source.unpark(thread)
            } else {
                LockSupport.unpark(thread)
            }
        }
    }
}
