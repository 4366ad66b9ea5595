/*
 * Maps server league names to an ordered set of tiers and gives each tier a small icon, a
 * localized name and a promotion count. getFromRemoteValue turns the wire string into a constant,
 * and the properties then switch on that constant.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import android.content.Context

import com.zenveria.seven.R
import com.zenveria.seven.app.SevenApplication

/**
 * stringValue must match the server's string exactly, or getFromRemoteValue will not find the
 * constant.
 */
enum class ROLeagueType(val stringValue: String) {
    IRON("iron"),
    BRONZE("bronze"),
    SILVER("silver"),
    GOLD("gold"),
    PLATINUM("platinum"),
    DIAMOND("diamond"),
    MASTER("master");

    /**
     * These when blocks have no else branch, so a new constant will not compile until every
     * property covers it.
     */
    val iconSmall: Int
        get() {
            return when (this) {
                IRON -> R.drawable.league_iron_small
                BRONZE -> R.drawable.league_bronze_small
                SILVER -> R.drawable.league_silver_small
                GOLD -> R.drawable.league_gold_small
                PLATINUM -> R.drawable.league_platinum_small
                DIAMOND -> R.drawable.league_diamond_small
                MASTER -> R.drawable.league_master_small
            }
        }

    val localizedStringValue: String
        get(): String {
            // Strings are resolved from SevenApplication.appContext on each access rather than
            // cached.
            val appContext: Context = SevenApplication.appContext
            return when (this) {
                IRON -> appContext.getString(R.string.iron_league)
                BRONZE -> appContext.getString(R.string.bronze_league)
                SILVER -> appContext.getString(R.string.silver_league)
                GOLD -> appContext.getString(R.string.gold_league)
                PLATINUM -> appContext.getString(R.string.platinum_league)
                DIAMOND -> appContext.getString(R.string.diamond_league)
                MASTER -> appContext.getString(R.string.master_league)
            }
        }

    val amountOfPromotedParticipants: Int
        get() {
            return when (this) {
                IRON -> 15
                BRONZE -> 10
                SILVER, GOLD, PLATINUM, DIAMOND, MASTER -> 5
            }
        }

    companion object {
        /**
         * Linear, case-sensitive scan: "gold" gives GOLD, but "Gold" gives null.
         */
        fun getFromRemoteValue(remoteValue: String): ROLeagueType? {
            ROLeagueType.values().forEach { i: ROLeagueType ->
                if (i.stringValue == remoteValue) return i
            }
            return null
        }

    }
}
