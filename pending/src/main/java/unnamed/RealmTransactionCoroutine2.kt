package unnamed

import com.zenveria.seven.legacy.core.database.config.RealmDatabaseConfig
import kotlinx.coroutines.CoroutineScope

class RealmTransactionCoroutine2(
    val version: Int,
    val migrate: Boolean,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // use closes the Realm instance after the transaction, even if it throws.
        RealmDatabaseConfig.getDefaultRealm().use { realm ->
            realm.executeTransaction(WorkoutFavouriteUpdate(version, migrate))
        }
    }
}
