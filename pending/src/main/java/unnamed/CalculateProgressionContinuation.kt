/*
 * Carries a suspended CalculateProgressionUseCase call across its suspension points, keeping two
 * timestamps, the parser, the progression list and the last resume result in its fields. On resume
 * it stores the outcome, marks the sign bit and re-enters useCase.invoke with itself as the
 * continuation.
 */
package unnamed

import com.zenveria.seven.domain.service.progression.ProgressionParser
import com.zenveria.seven.domain.usecase.CalculateProgressionUseCase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CalculateProgressionContinuation(
    private val useCase: CalculateProgressionUseCase,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var firstTimestamp: Long = 0L
    var lastTimestamp: Long = 0L
    var parser: ProgressionParser? = null
    var progressions: List<*>? = null
    var result: Result<Any?> = Result.success(null)
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks that the call resumes from this continuation
        labelBits = labelBits or java.lang.Integer.MIN_VALUE
        return useCase.invoke(this)
    }
}
