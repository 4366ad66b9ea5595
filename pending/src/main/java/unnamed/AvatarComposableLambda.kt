/*
 * Renders a clickable avatar element in one of three layouts, chosen by a mode byte fixed at
 * construction. Mode 0 shows an icon button only when the image URL is non-null and not blank, and
 * draws nothing otherwise. Mode 1 and every other mode draw a full-size UserAvatar whose click
 * goes through a remembered handler; mode 1 also clips it to 4dp rounded corners.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.legacy.ui.screens.friends.`ComposableSingletons$FriendsScreenKt`

class AvatarComposableLambda private constructor(
    private val mode: Byte,
    private val onClick: (Any?) -> Any?,
    private val imageUrl: String?,
) :
    @Composable() (() -> Unit) {
    /**
     * Public entry point for mode 0. Its parameter order differs from the primary constructor's,
     * so arguments must be matched by type, not by position.
     */
    constructor(imageUrl: String?, onClick: (Any?) -> Any?) : this(0, onClick, imageUrl)
    constructor(onClick: (Any?) -> Any?, imageUrl: String?, mode: Byte) : this(
        mode,
        onClick,
        imageUrl
    )

    @Composable
    override fun invoke() {
        when (mode) {
            0.toByte() -> {
                imageUrl?.let {
                    if (it.isNotBlank()) {
                        // Keyed on onClick, so the wrapper is rebuilt only when a different
                        // callback arrives and not on every recomposition.
                        val onClick1 = remember(onClick) { ProfileTabClickLambda(onClick, 8.toByte()) }
                        IconButton(
                            onClick = onClick1,
                            content = `ComposableSingletons$FriendsScreenKt`.`lambda$466725753`,
                        )
                    }
                }
            }

            1.toByte() -> {
                val modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp))
                // Keyed on both onClick and imageUrl because the handler captures both, so a new
                // URL yields a new handler.
                val onClick1 = remember(onClick, imageUrl) { AvatarClickHandler(onClick, imageUrl, 0.toByte()) }
                UserAvatar(modifier.clickable(onClick = onClick1), imageUrl)
            }

            else -> {
                val modifier = Modifier.fillMaxSize()
                val onClick1 = remember(onClick, imageUrl) { AvatarClickHandler(onClick, imageUrl, 1.toByte()) }
                UserAvatar(modifier.clickable(onClick = onClick1), imageUrl)
            }
        }
    }
}
