/*
 * Immutable record of one content capture event: its id, timestamp, type and optional view
 * structure.
 */
package unnamed

import androidx.compose.ui.platform.coreshims.ViewStructureCompat

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: ViewStructureCompat?,
)
