/*
 * Reads the last plan reset from the local source and turns a missing value into 0, so callers
 * always get a number rather than null.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.data.datasource.plan.LocalPlanDataSource
import com.zenveria.seven.domain.repository.PlanRepository

/**
 * [PlanRepository] over the local database.
 */
class PlanRepositoryImpl(
    private val localDataSource: LocalPlanDataSource,
) : PlanRepository {

    override suspend fun getLastPlanReset(): Long = localDataSource.getLastPlanReset() ?: 0L
}
