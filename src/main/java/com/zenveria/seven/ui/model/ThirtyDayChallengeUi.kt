package com.zenveria.seven.ui.model

import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState

/**
 * One 30-day challenge as the workout tab shows it: its day within the level, the level, the
 * difficulty (1 to 10) and its state.
 */
data class ThirtyDayChallengeUi(
    val challengeType: ThirtyDayChallengeType,
    val day: Int = 0,
    val level: Int = 0,
    val difficulty: Int = 6,
    val state: ChallengeState = ChallengeState.INACTIVE,
)
