/*
 * A search's progress state and the profiles it found; the state can be changed in place.
 */
package com.zenveria.seven.ui.screens.friends

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

data class SearchProfileData(
    var state: SearchScreenState = SearchScreenState.INIT,
    val profiles: List<ROProfile> = listOf()
)
