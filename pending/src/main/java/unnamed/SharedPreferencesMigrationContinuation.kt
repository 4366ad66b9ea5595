/*
 * Continuation for a suspending call into SharedPreferencesMigration. On resume it stores the
 * incoming result, sets the top bit of label so that label becomes negative, and starts
 * shouldMigrate(null) again with itself as the continuation.
 */
package unnamed

import androidx.datastore.migrations.SharedPreferencesMigration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SharedPreferencesMigrationContinuation(val migration: SharedPreferencesMigration<Any?>, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label.or(Int.MIN_VALUE)
        // Resumes shouldMigrate(null) with this continuation
        val shouldMigrate: suspend (Any?) -> Boolean = migration::shouldMigrate
        // This returns the Boolean directly, or COROUTINE_SUSPENDED if shouldMigrate suspends
        // again.
        return shouldMigrate.startCoroutineUninterceptedOrReturn(null, this)
    }
}
