/*
 * Describes one 30-day workout challenge as string, drawable and color resource ids plus mutable
 * progress (level, day, state). Equality and hashing rest on id alone, so progress can change
 * without affecting either.
 */
package com.zenveria.seven.model.data.resource

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import java.util.Objects

class Workout30DayChallenge(
    val id: Int,

    @field:StringRes
    val title: Int,

    @field:StringRes
    val shortDescription: Int,

    @field:StringRes
    val description: Int,

    @field:DrawableRes
    val icon: Int,

    @field:DrawableRes
    val iconSmall: Int,

    @field:DrawableRes
    val iconOverlay: Int,

    @field:DrawableRes
    val iconWorkoutCompleteProgress: Int,

    @field:DrawableRes
    val progressBarWorkoutCompleteProgress: Int,

    @field:DrawableRes
    val iconCircular: Int,

    @field:DrawableRes
    val background: Int,

    @field:DrawableRes
    val iconFeed: Int,

    @field:ColorRes
    val startColor: Int = R.color.white,

    @field:ColorRes
    val endColor: Int = R.color.black,

    var level: Int = 0,
    var day: Int = 0,
    var state: ChallengeState = ChallengeState.INACTIVE,
) {
    // Maps the challenge id to the name reported to analytics
    fun analyticsChallengeName(): String {
        // Ids 1 to 7 have fixed names; any other id, such as 0 or 8, falls to "None".
        return when(id) {
            1 -> "Full Body"
            2 -> "Upper Body"
            3 -> "Lower Body"
            4 -> "Core"
            5 -> "Fat Burn"
            6 -> "Cardio"
            7 -> "Strength"
            else -> "None"
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Exact class comparison, so a subclass instance never equals a base instance even with
        // the same id.
        if (o == null || javaClass != o.javaClass) return false
        val challenge = o as Workout30DayChallenge
        // Resources, level, day and state are ignored: two challenges with id 3 but different days
        // are equal.
        return id == challenge.id
    }

    override fun hashCode(): Int {
        // Hashes only the immutable id, matching equals, so a challenge stays findable in a hash
        // set after its level or day changes.
        return Objects.hash(id)
    }
}
