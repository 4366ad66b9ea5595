/*
 * Stores statistics from the API event bus in the matching slot of a two-profile comparison and
 * posts the updated comparison.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsViewModel

internal class CompareStatsProfileListener(
    private val viewModel: FriendsCompareStatsViewModel,
) : ApiUiEventBus.ProfileStatisticsListener {

    override fun onProfileStatisticsAcquired(profileId: String?, rsStatistics: ROStatistic?) {
        val achievementsRepository = viewModel.achievementsRepository
        // Profile 1 is checked first, so it takes the stats if both ids match; a null profileId
        // matches a missing profile 1.
        if (profileId == viewModel.profile1?.id) {
            viewModel.stats1 = rsStatistics
        } else {
            if (profileId == viewModel.profile2?.id) {
                viewModel.stats2 = rsStatistics
            }
        }
        // Posted even when no id matched, so the comparison refreshes with unchanged stats.
        viewModel._compareData.postValue(
            FriendsCompareStatsViewModel.CompareData(
                viewModel.stats1,
                viewModel.stats2,
                achievementsRepository.getAllAchievements(true).size,
                achievementsRepository.getAllUnlockedAchievements(true).size
            )
        )
    }
}
