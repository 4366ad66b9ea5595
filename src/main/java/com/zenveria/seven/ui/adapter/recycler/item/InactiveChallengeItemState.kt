package com.zenveria.seven.ui.adapter.recycler.item

/**
 * What an inactive challenge's info row tells: that joining unlocks the daily workouts, or that the
 * challenge goes at the user's own pace.
 */
enum class InactiveChallengeItemState {
    UNLOCK_WORKOUTS,
    OWN_PACE
}
