package unnamed

import android.view.SurfaceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * A [ScopedSurfaceHost] driven by [SurfaceHolder.Callback] events.
 *
 * Forwards surface size changes and destruction to the host's callbacks and launches the
 * creation callback in the host's scope, cancelling that job when the surface is destroyed.
 *
 * @param scope the owner [CoroutineScope] used to launch jobs tied to the surface's lifecycle.
 */
class SurfaceCallback(scope: CoroutineScope) : ScopedSurfaceHost(scope), SurfaceHolder.Callback {

  var surfaceWidth = 0
  var surfaceHeight = 0

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    // Repeated reports of the current size, such as the first change right after surfaceCreated,
    // never reach onSurfaceChanged.
    if (surfaceWidth == width && surfaceHeight == height) return
    surfaceWidth = width
    surfaceHeight = height
    onSurfaceChanged?.invoke(holder.surface, width, height)
  }

  override fun surfaceCreated(holder: SurfaceHolder) {
    val frame = holder.surfaceFrame
    surfaceWidth = frame.width()
    surfaceHeight = frame.height()
    val surface = holder.surface
    // Captured so the launched block sees the creation-time size even if later changes update the
    // fields.
    val width = surfaceWidth
    val height = surfaceHeight
    onSurfaceCreated?.run {
      // UNDISPATCHED starts the callback on this thread before surfaceCreated returns.
      surfaceJob =
        scope.launch(
          start = CoroutineStart.UNDISPATCHED,
          block = { invoke(this, surface, width, height) },
        )
    }
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    // Runs while the creation job is still active. That job is cancelled only afterwards.
    onSurfaceDestroyed?.invoke(holder.surface)
    surfaceJob?.cancel()
  }
}
