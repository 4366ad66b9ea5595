/*
 * Launches WindowInsetsAnimationJob in the given scope with the stored velocity, from and to
 * insets, params, controller and shown flag. The launched Job is stored in params.job, replacing
 * any earlier value there.
 */
package unnamed

import android.view.WindowInsetsAnimationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WindowInsetsAnimationCoroutine(
    val velocity: Float,
    val fromInset: Int,
    val toInset: Int,
    val params: InsetsAnimationParams,
    val controller: WindowInsetsAnimationController,
    val shown: Boolean,
) {
    operator fun invoke(scope: CoroutineScope) {
        // params.job is assigned only after launch returns; with an immediate or unconfined
        // dispatcher, the job body may start running before the field is set.
        this.params.job = scope.launch {
            WindowInsetsAnimationJob(
                this@WindowInsetsAnimationCoroutine.velocity,
                this@WindowInsetsAnimationCoroutine.fromInset,
                this@WindowInsetsAnimationCoroutine.toInset,
                this@WindowInsetsAnimationCoroutine.params,
                this@WindowInsetsAnimationCoroutine.controller,
                this@WindowInsetsAnimationCoroutine.shown,
            )()
        }
    }
}
