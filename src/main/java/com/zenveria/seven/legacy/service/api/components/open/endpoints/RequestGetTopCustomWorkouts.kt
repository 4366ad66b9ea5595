/*
 * Describes the open-API GET request for the top custom workouts; it takes no parameters and sends
 * no body.
 */
package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen
import org.json.JSONObject

class RequestGetTopCustomWorkouts : RequestBaseOpen() {
    // HTTP GET
    override fun getMethod(): Int = 0
    override fun getPath(): String = "/activity/top-custom-workouts"
    override fun getBody(): JSONObject? = null
}
