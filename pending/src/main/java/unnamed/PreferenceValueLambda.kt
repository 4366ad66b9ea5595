/*
 * Suspending function object that reads one preference key and returns defaultValue when nothing
 * is found.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.google.firebase.datastorage.JavaDataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class PreferenceValueLambda(
    val storage: JavaDataStorage,
    val key: Preferences.Key<Any?>,
    val defaultValue: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Only the first emitted snapshot is read; an empty flow gives null and skips the lookup.
        val preferences = this.storage.e.data.firstOrNull() as Preferences?
        val value = if (preferences != null) preferences.get(this.key) else null
        // A missing key, a stored null and an absent snapshot all yield defaultValue.
        return value ?: defaultValue
    }
}
