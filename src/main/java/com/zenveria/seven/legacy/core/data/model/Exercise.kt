package com.zenveria.seven.legacy.core.data.model

/**
 * An exercise as the workout screens and use cases read it: its id, the string resources of its
 * name and description bullets, the four 0-to-1 factors and what it needs.
 */
data class Exercise(
    val id: Int,
    val nameResId: Int,
    val descriptionBulletsArrResId: Int,
    val cardioFactor: Float,
    val strengthFactor: Float,
    val mobilityFactor: Float,
    val difficultyFactor: Float,
    val isSwitchSides: Boolean,
    val requiresChair: Boolean,
    val requiresWall: Boolean,
)
