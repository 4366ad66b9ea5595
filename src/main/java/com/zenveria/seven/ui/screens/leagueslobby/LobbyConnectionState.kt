/*
 * Lobby connection states: connected, connecting, reconnecting, or failed with an error.
 */
package com.zenveria.seven.ui.screens.leagueslobby

enum class LobbyConnectionState {
    CONNECTED,
    CONNECTING,
    RECONNECTING,
    ERROR
}
