/*
 * Koin definition that builds a new FriendsRequestsViewModel on each call, with the same single
 * dependency as the friends definitions: a ProfileRepository resolved from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FriendsRequestsViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        FriendsRequestsViewModel(
            profileRepository = scope.get<ProfileRepository>()
        )
}
