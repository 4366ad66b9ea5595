package com.zenveria.seven.domain.model

/**
 * How much one exercise trains each quality; null where the exercise has no value.
 */
data class ExerciseFactors(
    val technique: Float? = null,
    val strength: Float? = null,
    val cardio: Float? = null,
    val mobility: Float? = null,
)
