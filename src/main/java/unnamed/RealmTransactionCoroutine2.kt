/*
 * Opens the default Realm, runs one favourite-update transaction built from version and migrate,
 * then closes the Realm through use, even on failure.
 */
package unnamed

import com.zenveria.seven.model.realm.DatabaseConfig
import kotlinx.coroutines.CoroutineScope

class RealmTransactionCoroutine2(
    val version: Int,
    val migrate: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DatabaseConfig.getDefaultRealm().use { realm ->
            realm.executeTransaction(WorkoutFavouriteUpdate(version, migrate))
        }
    }
}
