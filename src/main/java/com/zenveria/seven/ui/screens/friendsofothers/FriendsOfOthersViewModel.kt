package com.zenveria.seven.ui.screens.friendsofothers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FriendsOfOthersViewModel(
    internal val profileRepository: ProfileRepository
) : ViewModel() {
    lateinit var profileId: String
    lateinit var profileName: String

    private val mutableUiState: MutableStateFlow<FriendsOfOthersState> = MutableStateFlow(FriendsOfOthersState.Loading)
    val friendsOfOthersUiState: StateFlow<FriendsOfOthersState> = mutableUiState.asStateFlow()

    var isFragmentVisible: Boolean = false

    private suspend fun fetchFriendConnections(): List<ROProfile> {
        return when (val result = profileRepository.fetchUserConnections(profileId, ProfileConnectionStatus.FRIEND)) {
            is ROGeneralResult.Error -> emptyList()
            is ROGeneralResult.Success ->
                result.data
        }
    }

    fun fetchAllData() {
        mutableUiState.value = FriendsOfOthersState.Loading
        viewModelScope.launch {
            try {
                val listOfFriends = fetchFriendConnections()
                val userProfile = profileRepository.fetchCachedUserProfile()
                mutableUiState.value = FriendsOfOthersState.Ready(listOfFriends, userProfile)
            } catch (e: Exception) {
                mutableUiState.value = FriendsOfOthersState.Error("Network Request failed")
            }
        }
    }

    fun onAcceptFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.acceptFriendRequest(profileId)) {
                is ROGeneralResult.Error -> {}
                is ROGeneralResult.Success -> refreshAllData()
            }
        }
    }

    fun onDeclineFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.declineFriendRequest(profileId)) {
                is ROGeneralResult.Error -> {}
                is ROGeneralResult.Success -> refreshAllData()
            }
        }
    }

    fun onRemoveFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.removeFriendRequest(profileId)) {
                is ROGeneralResult.Error -> {}
                is ROGeneralResult.Success -> refreshAllData()
            }
        }
    }

    fun onSentFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.sendFriendRequest(profileId)) {
                is ROGeneralResult.Error -> {}
                is ROGeneralResult.Success -> refreshAllData()
            }
        }
    }

    /**
     * Cached and general data could have changed, should update
     */
    fun refreshAllData() {
        viewModelScope.launch {
            try {
                mutableUiState.update {
                    if (it is FriendsOfOthersState.Ready) {
                        val listOfFriends = fetchFriendConnections()
                        it.copy(friends = listOfFriends, myProfile = profileRepository.fetchCachedUserProfile())
                    }
                    else it
                }
            } catch (e: Exception) {
                mutableUiState.value = FriendsOfOthersState.Error("Network Request failed")
            }
        }
    }

}
