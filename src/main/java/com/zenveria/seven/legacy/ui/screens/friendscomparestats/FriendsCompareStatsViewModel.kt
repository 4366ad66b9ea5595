/*
 * Holds the two profiles being compared and drives the statistics requests for them. fetchAllData
 * stores the profiles, issues a GET_STATISTICS command for each id through apiCoordinator, and
 * publishes ProfileData. Responses arrive as PROFILE_STATISTICS_ACQUIRED events on the
 * coordinator's UI event bus and go to a CompareStatsProfileListener built with this instance. The
 * host must assign apiCoordinator before calling the subscription or fetch methods.
 */
package com.zenveria.seven.legacy.ui.screens.friendscomparestats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import unnamed.CompareStatsProfileListener

class FriendsCompareStatsViewModel(internal val achievementsRepository: AchievementsRepository) : ViewModel() {

    /**
     * These stay null until fetchAllData runs, and refreshData skips any profile that is still
     * null.
     */
    internal var profile1: ROProfile? = null
    internal var profile2: ROProfile? = null
    internal var stats1: ROStatistic? = null
    internal var stats2: ROStatistic? = null

    lateinit var apiCoordinator: ApiCoordinator
    /**
     * Keeps the exact listener instance so that unsubscribing removes the one that was registered.
     */
    private var eventBusSubscriber: Any? = null
    lateinit var analyticsController: AnalyticsController

    /**
     * Either side's statistics may be null, so the UI can render one side before the other
     * arrives.
     */
    data class CompareData(
        val stats1: ROStatistic?,
        val stats2: ROStatistic?,
        val achievementCount: Int,
        val unlockedCount: Int
    )

    data class ProfileData(
        val profile1: ROProfile,
        val profile2: ROProfile
    )

    /**
     * Internal rather than private, so code in the same module can post comparison results while
     * observers see only the read-only compareData.
     */
    internal val _compareData = MutableLiveData<CompareData>()
    val compareData: LiveData<CompareData> = _compareData

    private val _profileData = MutableLiveData<ProfileData>()
    val profileData: LiveData<ProfileData> = _profileData

    fun fetchAllData(person1: ROProfile, person2: ROProfile) {
        this.profile1 = person1
        this.profile2 = person2

        apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, person1.id)
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, person2.id)
        // postValue can be called from any thread and is delivered on the main thread, but if
        // several posts land before dispatch, only the last one is delivered.
        _profileData.postValue(ProfileData(person1, person2))
    }

    fun refreshData() {
        // Before fetchAllData this is a no-op, because both profiles are null.
        profile1?.let { apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, it.id) }
        profile2?.let { apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, it.id) }
    }

    fun subscribeToEventBus() {
        val apiUiEventBus = apiCoordinator.apiUiEventBus
        val listener = CompareStatsProfileListener(this)
        eventBusSubscriber = listener
        apiUiEventBus.subscribeToEvents(listener, *subscribedEventTypes)
    }

    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(eventBusSubscriber, *subscribedEventTypes)
    }

    companion object {
        /**
         * Spread into the vararg subscribe and unsubscribe calls so that both use the same event
         * list.
         */
        private val subscribedEventTypes = arrayOf(ApiEventType.PROFILE_STATISTICS_ACQUIRED)
    }
}
