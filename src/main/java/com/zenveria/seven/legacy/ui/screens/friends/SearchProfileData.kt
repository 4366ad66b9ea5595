/*
 * Pairs the search screen state with its matching profiles, and defaults to the initial state with
 * no profiles.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

data class SearchProfileData(
    var state: SearchScreenState = SearchScreenState.INIT,
    val profiles: List<ROProfile> = emptyList()
)
