package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen
import org.json.JSONObject

/**
 * Reports a completed workout. Errors are ignored by the distributor.
 */
class RequestWorkoutComplete(private val workoutId: String) : RequestBaseOpen() {
    // HTTP POST
    override fun getMethod(): Int = 1
    override fun getPath(): String = "/workouts-completed"
    override fun getBody(): JSONObject = body
    private val body: JSONObject = JSONObject().apply {
        put("workout_id", workoutId)
    }
}
