/*
 * Maps login status, league participation, a league error and the loaded league onto one
 * LeagueState and reports changes to a single listener. updateState chooses the state; assigning
 * currentState notifies the listener only when the value actually changes. The end timestamp of
 * the last shown league is kept in AppPreferences, so a new league with a previous rank is
 * announced before the leagues are shown.
 */
package com.zenveria.seven.ui.viewutils

import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType

object LeagueStateChecker {

    interface LeagueStateCheckerListener {
        fun onCurrentStateUpdated(state: LeagueState)
    }

    enum class LeagueState {
        INITIAL, NO_ACCOUNT, OPTED_OUT, START_WORKOUT, NEW_LEAGUE_INFO, CALCULATING_LEAGUES, SHOW_LEAGUES
    }

    var listener: LeagueStateCheckerListener? = null

    /**
     * Equal assignments return early, so repeated updateState calls with the same inputs never
     * re-notify the listener.
     */
    var currentState: LeagueState = LeagueState.INITIAL
        set(value) {
            if (field == value) return
            field = value
            listener?.onCurrentStateUpdated(value)
        }

    fun updateState(
        isLoggedIn: Boolean,
        isLeagueParticipant: Boolean,
        leagueError: LeagueErrorType?,
        league: ROLeague?
    ) {
        // When logged in with no error and no league, the method returns and currentState keeps
        // its old value.
        val newState = when {
            !isLoggedIn -> LeagueState.NO_ACCOUNT

            // An error outranks a loaded league, so a non-null league is ignored while an error is
            // set.
            leagueError != null -> {
                when (leagueError) {
                    LeagueErrorType.NOT_FOUND -> {
                        if (isLeagueParticipant) {
                            LeagueState.START_WORKOUT
                        } else {
                            LeagueState.OPTED_OUT
                        }
                    }

                    LeagueErrorType.BEING_CALCULATED -> LeagueState.CALCULATING_LEAGUES
                }
            }

            league != null -> {
                // A new league with a previous rank is announced once before the leagues are shown
                val appPreferences = AppPreferences.getInstance(SevenApplication.appContext)
                val lastShownLeagueEndTimestamp = appPreferences.lastShownLeagueEndTimestamp
                val currentLeagueEndTimestamp = league.endsAtTimestamp

                // The current league has already been shown
                if (lastShownLeagueEndTimestamp != null && currentLeagueEndTimestamp == lastShownLeagueEndTimestamp) {
                    LeagueState.SHOW_LEAGUES
                } else {
                    // This branch stores no timestamp, so later calls with the same league again
                    // yield NEW_LEAGUE_INFO unless the stored value changes.
                    if (league.previousLeagueRank != null && lastShownLeagueEndTimestamp != null) {
                        LeagueState.NEW_LEAGUE_INFO
                    } else {
                        // Reached with no stored timestamp or no previous rank; the league is
                        // recorded and shown directly.
                        appPreferences.lastShownLeagueEndTimestamp = league.endsAtTimestamp
                        LeagueState.SHOW_LEAGUES
                    }
                }
            }

            else -> return
        }

        currentState = newState
    }
}
