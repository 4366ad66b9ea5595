/*
 * Swaps the onboarding plan-ready header image by crossfading between two stacked image views. A
 * shared boolean records which view is shown, with true meaning toolbarImage2. Each call fades the
 * shown view out after a quarter of fadeOutDuration, flips the flag, and loads the drawable into
 * the other view. That view then fades in at once over fadeInDuration. The scope parameter is
 * unused and nothing suspends, so the call returns as soon as the animations are started.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ToolbarCrossfadeLambda(
    private val toggleState: Ref.BooleanRef,
    private val fragment: OnboardingPlanReadyFragment,
    private val fadeOutDuration: Long,
    private val drawable: Drawable,
    private val fadeInDuration: Long,
) : suspend (CoroutineScope) -> Unit {
    // Fades out the visible header image and fades in the other one showing the new drawable.
    override suspend fun invoke(scope: CoroutineScope) {
        val toggleState = this@ToolbarCrossfadeLambda.toggleState
        val fragment = this@ToolbarCrossfadeLambda.fragment
        val fadeOutDuration = this@ToolbarCrossfadeLambda.fadeOutDuration
        val drawable = this@ToolbarCrossfadeLambda.drawable
        val fadeInDuration = this@ToolbarCrossfadeLambda.fadeInDuration
        if (toggleState.element) {
            // With a fadeOutDuration of 400, the outgoing view waits 100 ms and then fades over
            // 400 ms. The incoming view starts immediately, so the two fades overlap.
            fragment.binding.header.toolbarImage2.animate().setStartDelay(fadeOutDuration / 4)
                .alpha(0f).setDuration(fadeOutDuration).start()
            toggleState.element = false
            fragment.binding.header.toolbarImage.setImageDrawable(drawable)
            // A view's animate() hands back the same animator each time, so the start delay is
            // reset to 0 explicitly. Otherwise the quarter delay left from this view's last
            // fade-out would still apply.
            fragment.binding.header.toolbarImage.animate().setStartDelay(0).alpha(1f)
                .setDuration(fadeInDuration).start()
        } else {
            fragment.binding.header.toolbarImage.animate().setStartDelay(fadeOutDuration / 4)
                .alpha(0f).setDuration(fadeOutDuration).start()
            toggleState.element = true
            fragment.binding.header.toolbarImage2.setImageDrawable(drawable)
            fragment.binding.header.toolbarImage2.animate().setStartDelay(0).alpha(1f)
                .setDuration(fadeInDuration).start()
        }
    }
}
