/*
 * Function object that maps a player to its buffered position in milliseconds through
 * getBufferedPositionMsOrDefault.
 */
package unnamed

import androidx.media3.common.Player
import androidx.media3.ui.compose.state.getBufferedPositionMsOrDefault

@Suppress("ktlint:standard:property-naming")
object BufferedPositionFunction : (Player) -> Long {
	override operator fun invoke(player: Player): Long = player.getBufferedPositionMsOrDefault()
}
