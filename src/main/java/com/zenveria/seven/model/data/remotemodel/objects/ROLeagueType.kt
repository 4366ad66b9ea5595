/*
 * Maps the league names sent by the remote api to enum constants and gives each league its
 * localized name, small icon and promotion count. Lookup goes through getFromRemoteValue, which
 * returns null for any unknown value. The other properties use exhaustive when expressions, so a
 * new constant needs a branch in each of them.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.zenveria.seven.R
import com.zenveria.seven.app.SevenApplication

/**
 * Primary league types as defined within Seven. The string values should match the values sent over the remote api.
 */
enum class ROLeagueType(val stringValue: String) {
    IRON("iron"),
    BRONZE("bronze"),
    SILVER("silver"),
    GOLD("gold"),
    PLATINUM("platinum"),
    DIAMOND("diamond"),
    MASTER("master");

    companion object {
        /**
         * Matching is exact, so "gold" returns GOLD while "Gold" or " gold" returns null.
         */
        fun getFromRemoteValue(remoteValue: String): ROLeagueType? {
            ROLeagueType.values().forEach { type ->
                if (type.stringValue == remoteValue) return type
            }
            return null
        }
    }

    val localizedStringValue
        get() = SevenApplication.appContext.run {
            when (this@ROLeagueType) {
                IRON -> this.getString(R.string.iron_league)
                BRONZE -> this.getString(R.string.bronze_league)
                SILVER -> this.getString(R.string.silver_league)
                GOLD -> this.getString(R.string.gold_league)
                PLATINUM -> this.getString(R.string.platinum_league)
                DIAMOND -> this.getString(R.string.diamond_league)
                MASTER -> this.getString(R.string.master_league)
            }
        }

    /**
     * The amount of people in this league who were promoted.
     */
    val amountOfPromotedParticipants
        get() = when (this) {
            // The promotion count falls as leagues rise: 15 in IRON, 10 in BRONZE and 5 from
            // SILVER upward.
            IRON -> 15
            BRONZE -> 10
            SILVER, GOLD, PLATINUM, DIAMOND, MASTER -> 5
        }

    val iconSmall
        get() = when (this) {
            IRON -> R.drawable.league_iron_small
            BRONZE -> R.drawable.league_bronze_small
            SILVER -> R.drawable.league_silver_small
            GOLD -> R.drawable.league_gold_small
            PLATINUM -> R.drawable.league_platinum_small
            DIAMOND -> R.drawable.league_diamond_small
            MASTER -> R.drawable.league_master_small
        }

}
