/*
 * Flags for which call-to-action prompt cards are shown; each defaults to hidden.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.model

data class PromptsCardsVisibility(
    val showCTA1MonthGuestPass: Boolean = false,
    val showCTAInviteYourFriends: Boolean = false,
    val showCTAActivityMoved: Boolean = false
)
