/*
 * Resumes a suspended saveProgression call on the data source: the resumed value is unwrapped and
 * stored, the label is flagged, and saveProgression is entered again with this continuation.
 */
package unnamed

import com.zenveria.seven.data.datasource.progression.DataStoreProgressionDataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class SaveProgressionContinuation(
    val source: DataStoreProgressionDataSource,
    completion: Continuation<Unit>,
) : ContinuationImpl(completion as Continuation<Any?>) {

    var cachedValue: Any? = null
    var result: Any? = null
    var labelState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before saveProgression is entered again.
        this.result = result.getOrThrow()
        // The sign bit marks that the call is being resumed
        this.labelState = this.labelState or Int.MIN_VALUE
        return source.saveProgression(null, this)
    }
}
