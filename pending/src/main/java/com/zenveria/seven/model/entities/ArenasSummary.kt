package com.zenveria.seven.model.entities

/**
 * activeArena is nullable, so a summary can hold only previous arenas.
 */
data class ArenasSummary(
    val activeArena: ArenaPreview.ActiveArena?,
    val previousArenas: List<ArenaPreview.PreviousArena>
)
