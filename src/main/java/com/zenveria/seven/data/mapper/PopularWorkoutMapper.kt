/*
 * Converts a list of domain popular workouts into remote objects, one per element, each using the
 * supplied Gson.
 */
package com.zenveria.seven.data.mapper

import com.google.gson.Gson
import com.zenveria.seven.domain.model.PopularWorkout
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkout

object PopularWorkoutMapper {
    @JvmStatic
    fun toRemoteObjects(
        popularWorkouts: List<PopularWorkout>,
        gson: Gson
    ): List<ROPopularWorkout> {
        // Order is kept, and an empty list gives an empty result.
        return popularWorkouts.map { it.toRemoteObject(gson) }
    }
}
