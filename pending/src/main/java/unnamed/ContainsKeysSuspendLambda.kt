/*
 * Tells whether preferences still need migrating: create copies the lambda with a new continuation
 * and stores the Preferences argument in the field. Invoke runs that copy's body at once, and the
 * body returns true when keys is the MIGRATE_ALL_KEYS instance or when any requested key name is
 * missing from the stored preferences.
 */
package unnamed

import androidx.datastore.preferences.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ContainsKeysSuspendLambda(
    private val keys: Set<String>,
    continuation: Continuation<Any?>
) : SuspendLambda(2, continuation), Function2<Preferences, Continuation<Any?>, Any?> {
    var preferences: Preferences? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val containsKeysSuspendLambda =
            ContainsKeysSuspendLambda(keys, completion as Continuation<Any?>)
        containsKeysSuspendLambda.preferences = value as Preferences?
        return containsKeysSuspendLambda as Continuation<Unit>
    }

    override fun invoke(p1: Preferences, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ContainsKeysSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Preferences is set only by create, so calling invokeSuspend on an instance not made by
        // create throws.
        val keysList = preferences!!.asMap().keys.map { it.name }
        // This is an identity check, so an equal set built elsewhere still goes through the
        // per-key test.
        return if (keys === MIGRATE_ALL_KEYS) {
            true
        } else keys.any { !keysList.contains(it) }
    }
}
