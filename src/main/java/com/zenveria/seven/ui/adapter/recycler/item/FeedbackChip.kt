/*
 * Maps the three difficulty ratings to chip objects with fixed positions 0 to 2 and back again;
 * toRoDifficultyFeedback and fromRoDifficultyFeedback are exact inverses, so a round trip gives
 * back the same object.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback

sealed class FeedbackChip(val index: Int) {
    object Easy: FeedbackChip(0)
    object Good: FeedbackChip(1)
    object Hard: FeedbackChip(2)

    fun toRoDifficultyFeedback() = when(this) {
        Easy -> RODifficultyFeedback.TOO_EASY
        Good -> RODifficultyFeedback.GOOD
        Hard -> RODifficultyFeedback.TOO_HARD
    }

    companion object {
        fun fromRoDifficultyFeedback(roDifficultyFeedback: RODifficultyFeedback) = when(roDifficultyFeedback) {
            RODifficultyFeedback.TOO_EASY -> Easy
            RODifficultyFeedback.GOOD -> Good
            RODifficultyFeedback.TOO_HARD -> Hard
        }
    }
}
