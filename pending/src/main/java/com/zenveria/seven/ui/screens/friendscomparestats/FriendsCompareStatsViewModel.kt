/*
 * Compares the statistics of two profiles. Profiles given to fetchAllData are stored, and
 * statistics are requested for each through the API coordinator. A bus listener registered in
 * subscribeToEventBus matches each result to a profile, then publishes both statistics with
 * achievement counts. Statistics reach compareData only through that listener. apiCoordinator must
 * be assigned before any method runs.
 */
package com.zenveria.seven.ui.screens.friendscomparestats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
class FriendsCompareStatsViewModel(
    private val achievementsRepository: AchievementsRepository
) : ViewModel() {

    /**
     * Lateinit, so any method called before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiCoordinator: ApiCoordinator

    lateinit var analyticsController: AnalyticsController

    /**
     * Keeps the registered listener so unsubscribe can pass the same object; null until
     * subscribeToEventBus runs.
     */
    private var eventSubscriber: Any? = null

    private var firstPerson: ROProfile? = null
    private var secondPerson: ROProfile? = null

    private var firstStatistic: ROStatistic? = null
    private var secondStatistic: ROStatistic? = null

    private val mutableCompareData: MutableLiveData<CompareData> = MutableLiveData()
    val compareData: LiveData<CompareData> = mutableCompareData

    private val mutableProfileData: MutableLiveData<ProfileData> = MutableLiveData()
    val profileData: LiveData<ProfileData> = mutableProfileData

    /**
     * Both profiles are stored before the requests go out, so the listener can match the returned
     * ids. The profile pair is posted at once, without waiting for statistics.
     */
    fun fetchAllData(person1: ROProfile, person2: ROProfile) {
        firstPerson = person1
        secondPerson = person2
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, person1.id)
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, person2.id)
        mutableProfileData.postValue(ProfileData(person1, person2))
    }

    /**
     * Does nothing before fetchAllData. Earlier statistics stay in place until new results replace
     * them.
     */
    fun refreshData() {
        firstPerson?.let {
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, it.id)
        }
        secondPerson?.let {
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_STATISTICS, it.id)
        }
    }

    fun subscribeToEventBus() {
        val apiUiEventBus = apiCoordinator.getApiUiEventBus()
        // Store the statistic for whichever compared profile it belongs to, then publish both
        val listener = ApiUiEventBus.ProfileStatisticsListener { profileId, statistic ->
            if (profileId == firstPerson?.id) {
                firstStatistic = statistic
            } else if (profileId == secondPerson?.id) {
                secondStatistic = statistic
            }
            // Posts after every event, so the first post usually has one side still null. Both
            // achievement counts are recomputed from the repository each time.
            mutableCompareData.postValue(
                CompareData(
                    firstStatistic,
                    secondStatistic,
                    achievementsRepository.getAllAchievements(true).count(),
                    achievementsRepository.getAllRewardedAchievements(true).count()
                )
            )
        }
        eventSubscriber = listener
        apiUiEventBus.subscribeToEvents(listener, *statisticsEventTypes)
    }

    /**
     * If subscribeToEventBus never ran, eventSubscriber is still null and is passed as is.
     */
    fun unsubscribeFromEventBus() {
        apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(eventSubscriber, *statisticsEventTypes)
    }

    companion object {
        private val statisticsEventTypes: Array<ApiEventType> = arrayOf(
            ApiEventType.PROFILE_STATISTICS_ACQUIRED
        )
    }

    /**
     * Both statistics are nullable because either one may still be missing when a post happens.
     */
    data class CompareData(val stats1: ROStatistic?, val stats2: ROStatistic?, val achievementCount: Int, val rewardedCount: Int)

    data class ProfileData(val profile1: ROProfile, val profile2: ROProfile)
}
