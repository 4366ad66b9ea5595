/*
 * Answers both questions from stored preferences. Demonstration mode counts as logged in, and in
 * that mode membership comes from the demo main profile instead of the cached profile.
 */
package com.zenveria.seven.usecases

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader

class UserStateUseCaseImpl(private val preferences: AppPreferences): UserStateUseCase {


    override fun isLoggedIn(): Boolean {
        return preferences.isUserLoggedInToApi || preferences.isInDemonstrationMode
    }

    override fun isMember(): Boolean {
        return if(preferences.isInDemonstrationMode){
            (DemoDataLoader.mainProfile.isClubMember())
        }else {
            preferences.myCachedProfile.isClubMember()
        }
    }
}
