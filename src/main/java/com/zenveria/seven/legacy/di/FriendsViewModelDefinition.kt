/*
 * Koin definition that creates a new FriendsViewModel on each call, giving it the
 * ProfileRepository that the given scope resolves as its only constructor argument.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.legacy.ui.screens.friends.FriendsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FriendsViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        FriendsViewModel(
            profileRepository = scope.get<ProfileRepository>()
        )
}
