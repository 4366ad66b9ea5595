/*
 * Continuation that lets the table tracking routine of TriggerBasedInvalidationTracker suspend and
 * resume: on resume it stores the result, flags label and re-enters access$startTrackingTable with
 * itself.
 */
package unnamed

import androidx.room.PooledConnection
import androidx.room.TriggerBasedInvalidationTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TableTrackingContinuation(val tracker: TriggerBasedInvalidationTracker, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var trackerRef: TriggerBasedInvalidationTracker? = null
    var connection: PooledConnection? = null
    var tableName: String? = null
    var tableIndex = 0
    var tableId = 0
    var tableCount = 0
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var tableNames: Array<String?>? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Setting the sign bit turns, for example, label 1 into -2147483647 before the call.
        label = label or Integer.MIN_VALUE
        return TriggerBasedInvalidationTracker.`access$startTrackingTable`(tracker, null, 0, this)
    }
}
