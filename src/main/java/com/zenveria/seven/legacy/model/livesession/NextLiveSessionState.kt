package com.zenveria.seven.legacy.model.livesession

/**
 * AVAILABLE_SOON and AVAILABLE differ only by whether a join link exists.
 */
enum class NextLiveSessionState {
    // Pull latest data
    LOADING,
    // Something went wrong with loading/parsing
    ERROR,
    // Live session is scheduled, but no join link available yet
    AVAILABLE_SOON,
    // We can join live session
    AVAILABLE
}
