/*
 * Connects a TextureView's SurfaceTexture callbacks to the create, change and destroy hooks of
 * ScopedSurfaceHost. When the texture becomes available it is wrapped in a Surface, which is kept
 * in surface, and the creation callback is launched in scope. Size changes and destruction reuse
 * that Surface, so availability must come before either of them. A non-zero size overrides the
 * view's dimensions in each callback.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class TextureSurfaceController(scope: CoroutineScope) : ScopedSurfaceHost(scope), TextureView.SurfaceTextureListener {
    var surface: Surface? = null

    /**
     * IntSize.Zero means the buffer follows the size reported by the view.
     */
    var size = IntSize.Zero
    val transform = Matrix()

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        var _width = width
        var _height = height
        // A fixed size overrides the size reported by the view
        if (size != IntSize.Zero) {
            _width = size.width
            _height = size.height
            surfaceTexture.setDefaultBufferSize(_width, _height)
        }
        val s = Surface(surfaceTexture)
        surface = s
        if (onCreated != null) {
            job =
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = SurfaceCreatedCallback(this, s, _width, _height)
                )
        }
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        val s = surface!!
        onDestroyed?.invoke(s)
        job?.cancel()
        surface = null
        // Returning true lets the SurfaceTexture be released once this returns.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        var _width = width
        var _height = height
        if (size != IntSize.Zero) {
            _width = size.width
            _height = size.height
            surfaceTexture.setDefaultBufferSize(_width, _height)
        }
        val s = surface!!
        onChanged?.invoke(s, _width, _height)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
}
