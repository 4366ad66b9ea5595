/*
 * Orders lobby items newest first; the arguments are swapped so a larger timestamp sorts before a
 * smaller one.
 */
package com.zenveria.seven.ui.screens.leagueslobby

class LobbyItemTimestampDescendingComparator : Comparator<LobbyItemsAdapter.AdapterItem.LobbyItem> {
    override fun compare(o1: LobbyItemsAdapter.AdapterItem.LobbyItem, o2: LobbyItemsAdapter.AdapterItem.LobbyItem): Int = compareValues(o2.lobbyActivity.activity.timestamp.timestamp, o1.lobbyActivity.activity.timestamp.timestamp)
}
