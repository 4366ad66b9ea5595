package unnamed

import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState

// Returns the fallback when the given value is null, otherwise null.
internal fun selectCapturedIfNull(fallback: Any, it: Any?): Any? {
    // Unlike an elvis, a non-null value yields null rather than itself.
    return if (it == null) fallback else null
}

internal fun InstructorsDetailUiState.withInstructorId(cfg: WSConfig): InstructorsDetailUiState =
    copy(instructorId = cfg.instructorVoice.instructorId)
