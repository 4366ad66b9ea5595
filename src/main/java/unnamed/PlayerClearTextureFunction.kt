/*
 * A singleton two-argument function that detaches a texture view from a player's video output.
 */
package unnamed

import android.view.TextureView
import androidx.media3.common.Player

object PlayerClearTextureFunction : Function2<Player, TextureView, Unit> {
    override fun invoke(player: Player, view: TextureView) {
        player.clearVideoTextureView(view)
    }
}
