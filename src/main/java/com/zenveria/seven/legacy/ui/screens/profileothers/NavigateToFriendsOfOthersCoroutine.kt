/*
 * Emits a navigation effect to another user's friends using both constructor ids, but only while
 * the state is Ready; no state fields are read.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

internal class NavigateToFriendsOfOthersCoroutine(
    private val model: OthersProfileViewModel,
    private val profileId: String,
    private val otherProfileId: String
) {

    suspend fun run() {
        val state = model.state.value
        if (state is OthersProfileState.Ready) {
            model.events.emit(OthersProfileViewModel.Effect.NavigateToFriendsOfOthers(
                profileId,
                otherProfileId
            ))
        }
    }

}
