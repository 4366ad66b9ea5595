package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Colours the minifier's composables read by screen. Only the members the code reads.
 */
object PerigeeColors {
    object WorkoutTab {
        /** The highlight that sweeps around an animated card border on the Workout tab. */
        val animationBorderColor: Color = Color(0xFF2FA8FF)
    }
}
