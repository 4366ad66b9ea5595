package com.zenveria.seven.data.datasource.plan

/**
 * Local store of the user's current plan.
 */
interface LocalPlanDataSource {

    /** Time of the last plan reset as stored on the current plan (seconds), or null if never reset. */
    suspend fun getLastPlanReset(): Long?
}
