@file:JvmName("AchievementsRepositoryKt")

package com.zenveria.seven.model.repositories.achievements

import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import io.realm.Realm

// Runs the block with a manager on the default realm, closing the realm afterwards.
inline fun <T> withDbManager(block: (AchievementManager, Realm) -> T): T =
    DatabaseConfig.getDefaultRealm().use { realm ->
        val achievementManager = AchievementManager.newInstance(realm)
        // Realm objects from the manager become invalid once use closes the realm, so copy them
        // here.
        block(achievementManager, realm)
    }
