/*
 * Maps each sound context to a volume, from 0.0 for NONE up to 1.0.
 */
package com.zenveria.seven.model.util

enum class SoundLevel(val volume: Float) {
    NORMAL(1.0f),
    TAP_SOUNDS(0.15f),
    UI_SOUNDS(0.25f),
    WORKOUT_SESSION(0.75f),
    WORKOUT_SESSION_DUCKED(0.3f),
    NONE(0.0f)
}
