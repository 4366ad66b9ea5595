package com.zenveria.seven.legacy.ui.screens.friendsrequests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FriendsRequestsViewModel(
    internal val profileRepository: ProfileRepository
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow<FriendsRequestsState>(FriendsRequestsState.Loading)
    val friendsRequestsUiState: StateFlow<FriendsRequestsState> = mutableUiState

    /**
     * Must be set before fetchAllData or any action runs. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestsType: RequestsItemType

    /**
     * Only the three friend statuses reach the repository. Any other status, a missing cached
     * profile id, a null result or an Error all give an empty list, so failures surface as an
     * empty Ready state.
     */
    internal suspend fun fetchProfileConnections(type: ProfileConnectionStatus): List<ROProfile> {
        return when (type) {
            ProfileConnectionStatus.FRIEND,
            ProfileConnectionStatus.FRIEND_REQUEST_SENT,
            ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED -> {
                val profileId = profileRepository.fetchCachedUserProfile().id ?: return listOf()
                when (val result = profileRepository.fetchUserConnections(profileId, type)) {
                    null -> listOf()
                    is ROGeneralResult.Error -> listOf()
                    is ROGeneralResult.Success -> result.data
                }
            }

            else -> listOf()
        }
    }


    /**
     * Shows Loading first, and Ready replaces it once the fetch completes. Only RECEIVED and SENT
     * load anything; other types give an empty list.
     */
    fun fetchAllData() {
        mutableUiState.value = FriendsRequestsState.Loading
        viewModelScope.launch {
            val requests = when (requestsType) {
                RequestsItemType.RECEIVED -> fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED)
                RequestsItemType.SENT -> fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT)
                else -> listOf()
            }
            mutableUiState.value = FriendsRequestsState.Ready(requests)
        }
    }

    /**
     * Shows the other request list: sent after received, received after sent.
     */
    fun toggleRequestsType() {
        requestsType = if (requestsType == RequestsItemType.RECEIVED) RequestsItemType.SENT else RequestsItemType.RECEIVED
        fetchAllData()
    }

    // Reloads the requests without switching the screen back to the loading state
    internal fun refreshAllData() {
        viewModelScope.launch {
            val requests = when (requestsType) {
                RequestsItemType.RECEIVED -> fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED)
                RequestsItemType.SENT -> fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT)
                else -> listOf()
            }
            mutableUiState.value = FriendsRequestsState.Ready(requests)
        }
    }

    /**
     * The repository call finishes before refreshAllData starts, so the reload sees the change.
     * refreshAllData launches in viewModelScope, so the reload does not run on Dispatchers.IO.
     */
    fun onRemoveFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.removeFriendRequest(profileId)
            refreshAllData()
        }
    }

    fun onSendFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.sendFriendRequest(profileId)
            refreshAllData()
        }
    }

    fun onAcceptFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.acceptFriendRequest(profileId)
            refreshAllData()
        }
    }

    fun onDeclineFriendsRequestClicked(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.declineFriendRequest(profileId)
            refreshAllData()
        }
    }

    /**
     * This one launches on viewModelScope's own dispatcher rather than Dispatchers.IO.
     */
    fun onAcceptAllFriendsRequestsClicked() {
        viewModelScope.launch {
            acceptAllFriendRequests()
            refreshAllData()
        }
    }

    /**
     * The analytics event is sent before navigation, always tagged with the settings-screen
     * referrer.
     */
    fun onInviteFriendClicked(baseActivity: BaseActivity) {
        AnalyticsController.instance
            .sendEvent(ReferralsScreenDisplayed(Referrer.SETTINGS_SCREEN))
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.REFERRALS
        )
    }
}
