/*
 * Holds an optional active arena preview together with the list of previous arena previews.
 */
package com.zenveria.seven.model.entities

import com.zenveria.seven.legacy.model.entities.ArenaPreview

data class ArenasSummary(
    val activeArena: ArenaPreview.ActiveArena?,
    val previousArenas: List<ArenaPreview.PreviousArena>
)
