package com.zenveria.seven.data.database

import com.zenveria.seven.model.realm.DatabaseConfig
import io.realm.Realm
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * [RealmSessionProvider] on the app's default Realm. Every block runs on [ioDispatcher] with its
 * own Realm instance, closed when the block ends, also when it throws.
 */
class DefaultRealmSessionProvider(
    private val ioDispatcher: CoroutineDispatcher,
) : RealmSessionProvider {

    override suspend fun <T> withRealm(block: (Realm) -> T): T = withContext(ioDispatcher) {
        DatabaseConfig.getDefaultRealm().use { realm -> block(realm) }
    }
}
