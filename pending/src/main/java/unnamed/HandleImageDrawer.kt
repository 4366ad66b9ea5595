/*
 * Builds a cache-draw block that makes the handle image and a tint filter from tintColor. It then
 * returns a content-drawing step, HandleContentDrawer, which takes the provider, the enabled flag,
 * the image and the filter.
 */
package unnamed

import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

/**
 * 手柄图片绘制器
 */
class HandleImageDrawer(
    val tintColor: Color,
    val contentProvider: () -> Unit,
    val enabled: Boolean,
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(scope: CacheDrawScope): DrawResult {
        // The image size comes from half the current draw width.
        val imageBitmap = scope.createHandleImage(
            scope.size.width / 2f
        )

        val colorFilter = ColorFilter.tint(tintColor)

        return scope.onDrawWithContent(
            HandleContentDrawer(contentProvider, enabled, imageBitmap, colorFilter, 0)
        )
    }
}
