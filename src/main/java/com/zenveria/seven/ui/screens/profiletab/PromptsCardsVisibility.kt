/*
 * Holds three visibility flags for prompt cards, each false unless set.
 */
package com.zenveria.seven.ui.screens.profiletab

/**
 * The all-false default seeds a fresh logged-in profile state.
 */
data class PromptsCardsVisibility(
    val showCTA1MonthGuestPass: Boolean = false,
    val showCTAInviteYourFriends: Boolean = false,
    val showCTAActivityMoved: Boolean = false,
)
