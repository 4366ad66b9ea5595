package com.zenveria.seven.domain.model

/**
 * The seven 30-day challenges. [id] is the challenge id stored with sessions and sent to the
 * backend (ROChallenge.challengeId), so ids must never change.
 */
enum class ThirtyDayChallengeType(val id: Int) {
    FullBody(1),
    UpperBody(2),
    LowerBody(3),
    Core(4),
    FatBurn(5),
    Cardio(6),
    Strength(7);

    companion object {
        /** The type with this id, or null for an unknown id. */
        fun fromIdOrNull(id: Int): ThirtyDayChallengeType? = entries.firstOrNull { it.id == id }

        /** The type with this id; throws NoSuchElementException for an unknown id. */
        fun fromId(id: Int): ThirtyDayChallengeType = entries.first { it.id == id }
    }
}
