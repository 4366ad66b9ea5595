package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen
import org.json.JSONObject

/**
 * Number of sessions completed by all users over the last numDays days.
 */
class RequestGetCompletedWorkouts(private val numDays: Int) : RequestBaseOpen() {
    // HTTP GET
    override fun getMethod(): Int = 0
    override fun getPath(): String = "/activity/completed-workouts?days=$numDays"
    override fun getBody(): JSONObject? = null
}
