/*
 * Value holder for a snackbar's message, action label, dismiss-action flag and duration, with
 * equality and hashing over all four fields.
 */
package unnamed

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class SnackbarVisualsData(
    override val message: String,
    override val actionLabel: String?,
    override val withDismissAction: Boolean,
    override val duration: SnackbarDuration
) : SnackbarVisuals {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarVisualsData) return false
        if (message != other.message) return false
        if (actionLabel != other.actionLabel) return false
        if (withDismissAction != other.withDismissAction) return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        val result = message.hashCode() * 31 + (actionLabel?.hashCode() ?: 0)
        // The hash mixes the same four fields that equals compares, so equal instances hash
        // equally. A null actionLabel contributes 0.
        return duration.hashCode() + HashUtils.combine(result * 31, 31, withDismissAction)
    }
}
