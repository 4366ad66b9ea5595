/*
 * Koin definition that builds a new FriendsOfOthersViewModel on each call; its ProfileRepository
 * is resolved from the given scope and passed by name.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FriendsOfOthersViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        FriendsOfOthersViewModel(
            profileRepository = scope.get<ProfileRepository>()
        )
}
