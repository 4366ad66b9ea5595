/*
 * Keeps the suspended state of ArenaRepositoryImpl.joinArena between suspension points. The arena
 * id, a success result and the latest resumption result are held in its fields. Each invokeSuspend
 * records the new result, flags the label and calls joinArena again on the same repository, with
 * this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemote
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ArenaJoinContinuation(
    val repository: ArenaRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var arenaId: Long = 0
    var successResult: ArenaDetailsRemote.Result.Success? = null
    var result: Result<Any?> = Result.success(null)

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        // calls the suspend function directly with this continuation
        return (ArenaRepositoryImpl::joinArena as (ArenaRepositoryImpl, Long, Continuation<Any?>) -> Any?)
            .invoke(repository, 0L, this)
    }
}
