/*
 * Suspends until the storage's preferences flow emits its first value, then returns that value's
 * entries as a map. If the flow completes without emitting, it returns an empty map, and the scope
 * argument is not used.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

import com.google.firebase.datastorage.JavaDataStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class PreferencesMapLambda(val storage: JavaDataStorage) :
    suspend (CoroutineScope) -> Map<Preferences.Key<*>, Any> {
    override suspend fun invoke(scope: CoroutineScope): Map<Preferences.Key<*>, Any> {
        val prefs = storage.e.data.firstOrNull()
        return prefs?.asMap() ?: emptyMap()
    }
}
