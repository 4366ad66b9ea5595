package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the logged-out profile header (legacy ProfileLoggedOutKt.MyProfileLogoutHeader).
 */
object SpacingDimens {
    /**
     * The empty avatar, the same 72dp as the earlier logged-out header.
     */
    val avatarSize: Dp = 72.dp

    /**
     * One line of the headlineMedium title (36sp line height), so the subtitle keeps its offset.
     */
    val titleMinHeight: Dp = 36.dp
}
