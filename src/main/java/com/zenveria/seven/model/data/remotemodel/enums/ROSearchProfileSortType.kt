/*
 * Lists the sort orders for a profile search, each paired with the string form used in place of
 * its constant name.
 */
package com.zenveria.seven.model.data.remotemodel.enums

enum class ROSearchProfileSortType(val value: String){
    MENTIONS("mentions"),
    BEST_MATCH("best_match"),
    MENTIONS_LEAGUE_LOBBY("mentions-league-lobby"),
    MENTIONS_ARENAS("mentions-arenas"),
    MENTIONS_LIVE_SESSIONS("mentions-live-sessions"),
    MENTIONS_ON_ACTIVITY("mentions-on-activity")
}
