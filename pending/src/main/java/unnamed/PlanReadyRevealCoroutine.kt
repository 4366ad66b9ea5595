/*
 * After a 250 ms pause, steps the header's two stacked toolbar images through every drawable in
 * items, fading the new one in while the other fades out. durationList is read two entries per
 * item, so item n uses indices 2n and 2n+1, and any index past the end falls back to the last
 * entry. A boolean ref flips on each pass to alternate which view does the fading in. View changes
 * run on the main dispatcher, while the waits between items run in the caller's context.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
suspend fun planReadyRevealCoroutine(fragment: OnboardingPlanReadyFragment, items: ArrayList<Drawable?>, durationList: ArrayList<Long>) {
    delay(250)

    // The second image starts invisible so that the first pass can fade it in over the first
    // image.
    fragment.binding.header.toolbarImage2.alpha = 0f

    val isFirstChange = Ref.BooleanRef()

    val durIndexRef = Ref.IntRef()

    for (item in items){
        // If durationList is empty, last() throws NoSuchElementException before anything is
        // animated.
        val minDur = durationList.getOrElse(durIndexRef.element) { durationList.last() }
        val addDelayMinVal = minDur
        // Long division truncates: a minDur of 400 gives an extra 133, so the wait is 533 ms.
        val addDelayExtraVal = (minDur / 3)
        val addDelay = addDelayMinVal + addDelayExtraVal //always round down here

        val crossfadeDur = durationList.getOrElse(durIndexRef.element + 1) { durationList.last() }

        durIndexRef.element += 2

        withContext(Dispatchers.Main){
            // In this branch the second image fades in with the new drawable; the first fades out,
            // then takes the same drawable at full alpha so the next pass can start from it.
            if (!isFirstChange.element) {//crossfade

                val roundedMinDur = minDur

                fragment.binding.header.toolbarImage2.apply {
                    setImageDrawable(item)

                    animate()
                        .alpha(1f)
                        .setDuration(roundedMinDur)
                        .start()

                }
                fragment.binding.header.toolbarImage1.apply {
                    animate()
                        .alpha(0f)
                        .setDuration(roundedMinDur)
                        .withEndAction {
                            setImageDrawable(item)
                            alpha = 1f
                        }
                        .start()
                }

                isFirstChange.element = true
            }
            else {
                // In this branch the first image is reset to alpha 0 with the new drawable and
                // fades in, while the second fades out underneath it.
                fragment.binding.header.toolbarImage1.apply {
                    alpha = 0f
                    setImageDrawable(item)

                    animate()
                        .alpha(1f)
                        .setDuration(minDur)
                        .withEndAction {
                        }
                        .start()
                }

                fragment.binding.header.toolbarImage2.apply {
                    animate()
                        .alpha(0f)
                        .setDuration(minDur)

                        .start()
                }

                isFirstChange.element = false
            }
        }
        // For non-negative durations addDelay is never the smaller value, so each item waits its
        // fade time plus a third before the next one starts.
        delay(maxOf(addDelayMinVal, addDelay))
    }
}
