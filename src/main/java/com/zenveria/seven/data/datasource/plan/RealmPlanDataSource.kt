/*
 * Reads the plan's last reset inside one Realm session, so only the plain value leaves the session
 * and no Realm object does.
 */
package com.zenveria.seven.data.datasource.plan

import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager

/**
 * [LocalPlanDataSource] on Realm, through the current plan manager.
 */
class RealmPlanDataSource(
    private val realmSessionProvider: RealmSessionProvider,
) : LocalPlanDataSource {

    override suspend fun getLastPlanReset(): Long? = realmSessionProvider.withRealm { realm ->
        CurrentPlanManager(realm).getCurrentPlan().lastReset
    }
}
