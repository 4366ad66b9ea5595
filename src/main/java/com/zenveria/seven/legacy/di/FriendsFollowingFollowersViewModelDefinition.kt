/*
 * Assembles the view model behind the friends, following and followers screen from nine use cases.
 * The first, GetFollowingProfilesUseCase, is resolved through ExceptionFactory.resolve together
 * with the caller's params, so any parameters passed when the view model is requested reach only
 * that lookup. The rest are fetched from the scope by their declared type. A fresh view model is
 * constructed on every invoke.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class FriendsFollowingFollowersViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The as cast means a null or differently typed result throws here, before any of the
        // scope lookups run.
        val gfpuc = ExceptionFactory.resolve(scope, params, GetFollowingProfilesUseCase::class.java, null, null) as GetFollowingProfilesUseCase
        val gfpuc2:  GetFollowersProfilesUseCase = scope.get()
        val grfauc:GetReactionsForActivityUseCase = scope.get()
        val grfacuc: GetReactionsForActivityCommentUseCase = scope.get()
        val grflauc:GetReactionsForLobbyActivityUseCase = scope.get()
        val grfalauc: GetReactionsForArenaLobbyActivityUseCase = scope.get()
        val gffcwuc: GetFollowersForCustomWorkoutUseCase = scope.get()
        val glspuc: GetLiveSessionParticipantsUseCase = scope.get()
        val gacuc: GetArenaContestantsUseCase = scope.get()
        // gfpuc holds the following-profiles use case and gfpuc2 the followers one, and the
        // constructor receives them in that order, ahead of the reaction, custom-workout,
        // live-session and arena use cases.
        return FriendsFollowingFollowersViewModel(
            gfpuc, gfpuc2, grfauc,grfacuc,grflauc,
            grfalauc, gffcwuc, glspuc, gacuc)
    }
}
