/*
 * Removes one profile from the suggestions in the repository. Then, only while the screen is
 * Ready, it reloads the deny list into the state. There is no try block, so errors reach the
 * caller.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import kotlinx.coroutines.flow.update

class RemoveSuggestionAction (private val viewModel: FriendsViewModel,private val profile: ROProfile) {
    suspend operator fun invoke(){
        viewModel.profileRepository.removeProfileFromSuggestions(profile)
        viewModel.mutableUiState.update { currentState ->
            when (currentState){
                is FriendsListState.Ready -> {
                    // The deny list is read back after the removal finishes, so the state mirrors
                    // the repository rather than a local edit.
                    val updatedSuggestedDenyList =
                        viewModel.profileRepository.getSuggestedFriendsDenyList()
                    currentState.copy(
                        suggestedFriendsDenyList = updatedSuggestedDenyList
                    )
                }
                else -> currentState
            }
        }
    }
}
