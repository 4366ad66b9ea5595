package com.zenveria.seven.ui.viewutils

import com.zenveria.seven.model.data.remotemodel.objects.ROLeague
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel

object LeagueUtils {
	// Storage for loaded data
	var leagueResource: ROLeague? = null
	var leagueError: LeagueErrorType? = null

	var currentState: LeaguesViewModel.LeagueState? = LeaguesViewModel.LeagueState.INITIAL
		set(value) {
			if (field == value) return
			field = value
		}

	/**
	 * Returns league data based by the mode.
	 *
	 * @return [ROLeague] or `null` if not currently loaded.
	 */
	fun getLeagueResource(isDemoMode: Boolean): ROLeague? {
		// Demo mode ignores any loaded resource.
		return if (isDemoMode) {
			DemoDataLoader.getDefaultLeague()
		} else {
			leagueResource
		}
	}

	/**
	 * Gets currently unlocked league types from the possible set.
	 */
	fun getUnlockedLeagueTypes(): List<ROLeagueType> {
		// A localId is offset by 70 to index ROLeagueType, so 71 maps to index 1. An id outside
		// that range throws. IRON is appended last, so the list is never empty.
		return AchievementManager.newInstance().leagueAchievements
			.map { ROLeagueType.values()[it.localId - 70] }
			.plus(ROLeagueType.IRON)
	}

}
