/*
 * Resumes a suspended clearProgression call: it stores the outcome in result, sets the sign bit of
 * label to mark the resumption, and re-enters dataSource.clearProgression with this continuation.
 */
package unnamed

import com.zenveria.seven.data.datasource.progression.DataStoreProgressionDataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ClearProgressionContinuation(
    val dataSource: DataStoreProgressionDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return dataSource.clearProgression(this)
    }
}
