package com.zenveria.seven.model.data.simpletypes

import com.zenveria.seven.legacy.service.fit.BodyDetailsData

/**
 * The user data sent to the watch as JSON: who the user is, the instructors and workouts the watch
 * may offer, and when this snapshot was taken.
 */
data class STUser(
        var userId: Int,
        var bodyDetailsData: BodyDetailsData?,
        var sovereignIds: List<Int>,
        var unlockedWorkoutIds: List<Int>,
        var favouriteWorkoutIds: List<Int>,
        var isPremium: Boolean,
        var timestamp: Long)
