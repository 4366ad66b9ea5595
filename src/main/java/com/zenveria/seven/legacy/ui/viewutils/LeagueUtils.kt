/*
 * Holds league state in a singleton whose public vars any caller can change: the fetched league,
 * its error and the current LeagueState. It also derives unlocked league types from stored league
 * achievements.
 */
package com.zenveria.seven.legacy.ui.viewutils

import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel

object LeagueUtils {
    var leagueResource: ROLeague? = null

    fun getLeagueResource(isDemoMode: Boolean): ROLeague? =
        if (isDemoMode) {
            DemoDataLoader.getDefaultLeague()
        } else {
            leagueResource
        }

    var leagueError: LeagueErrorType? = null

    var currentState = LeaguesViewModel.LeagueState.INITIAL
        set(state) {
            // Assigning the state already held returns early.
            if (field === state) return
            field = state
        }

    fun getUnlockedLeagueTypes(): List<ROLeagueType> {
        val leagueAchievements = AchievementManager.newInstance().getLeagueAchievements()
        // Each localId minus 70 indexes ROLeagueType, so localId 72 gives values()[2], and ids
        // outside that range throw. IRON is appended last, so it appears even with no
        // achievements.
        return leagueAchievements.map { ROLeagueType.values()[it.localId - 70] }.toMutableList().also { list ->
            list.add(ROLeagueType.IRON)
        }
    }
}
