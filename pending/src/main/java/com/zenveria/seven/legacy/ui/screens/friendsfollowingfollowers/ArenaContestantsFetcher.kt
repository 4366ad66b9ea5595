/*
 * Loads the contestants of one arena through the view model's use case and keeps only the groups
 * the three flags select. It posts them, sorted, as a Ready state on the view model's viewState. A
 * failed load posts nothing, so the previous state stays on screen.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCase

class ArenaContestantsFetcher(
    private val viewModel: FriendsFollowingFollowersViewModel,
    private val arenaId: Long,
    private val includeCurrent: Boolean,
    private val includeFinished: Boolean,
    private val includeEliminated: Boolean,
) {

    suspend fun fetch() {
        when (val result = viewModel.getArenaContestantsUseCase.getArenaContestants(arenaId)) {
            is GetArenaContestantsUseCase.Result.FAILURE -> Unit

            is GetArenaContestantsUseCase.Result.SUCCESS -> {
                // Groups are joined in a fixed order: current, then finished, then eliminated, and
                // only then sorted. With includeFinished false, two current contestants and one
                // eliminated contestant, three profiles go to the sort.
                val contestants =
                    (if (includeCurrent) result.currentContestants else emptyList()) +
                            (if (includeFinished) result.finishedContestants else emptyList()) +
                            (if (includeEliminated) result.eliminatedContestants else emptyList())

                viewModel.viewState.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        profiles = contestants.sortedWith(
                            ContestantSortOrder(),
                        ),
                    ),
                )
            }
        }
    }
}
