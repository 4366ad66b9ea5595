package com.zenveria.seven.domain.repository

/**
 * The user's current plan, as the progression calculation reads it.
 */
interface PlanRepository {

    /** Time of the last plan reset (seconds), 0 if the plan was never reset. */
    suspend fun getLastPlanReset(): Long
}
