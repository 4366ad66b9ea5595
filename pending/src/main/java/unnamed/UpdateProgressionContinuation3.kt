/*
 * Holds the locals of a suspended UpdateProgressionUseCase.runCalculation call and resumes that
 * call by passing itself back to runCalculation.
 */
package unnamed

import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateProgressionContinuation3(private val useCase: UpdateProgressionUseCase, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var visited: Set<*>? = null
    var state: Any? = null
    var item: Any? = null
    var index = 0
    var size = 0
    var level = 0
    var round = 0
    var changed = false
    var result: Any? = null
    var flags = 0

    override fun invokeSuspend(r: Any?): Any? {
        result = r
        // Sets the top bit of flags while keeping the lower bits, before runCalculation is
        // re-entered with this object.
        flags = flags or Int.MIN_VALUE
        return useCase.runCalculation(null, this)
    }
}
