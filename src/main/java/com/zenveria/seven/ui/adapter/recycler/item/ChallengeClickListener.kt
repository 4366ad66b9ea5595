/*
 * Callback through which a challenge card passes its tapped challenge onward.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import com.zenveria.seven.model.data.resource.Workout30DayChallenge

fun interface ChallengeClickListener {
    fun onWorkoutCardItemClick(workoutChallenge: Workout30DayChallenge)
}
