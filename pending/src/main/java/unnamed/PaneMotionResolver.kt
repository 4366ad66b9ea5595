/*
 * Picks the exit animation for one exiting pane, given four anchor indices and the pane's index;
 * it is called once per pane index. Panes whose recorded motion is not Exiting are skipped. The
 * chosen motion is written into motionList. The shared Ref flags and min/max indices record which
 * sideways exits occurred across every call.
 */
package unnamed

import androidx.compose.material3.adaptive.layout.PaneMotion
import androidx.compose.material3.adaptive.layout.PaneScaffoldRole
import kotlin.jvm.internal.Ref

class PaneMotionResolver(
    val leftAnchor: Ref.IntRef,
    val centerAnchor: Ref.IntRef,
    val rightAnchor: Ref.IntRef,
    val trailingAnchor: Ref.IntRef,
    val motions: Array<PaneMotion.Type>,
    val motionList: ArrayList<PaneMotion>,
    val hasExitToRight: Ref.BooleanRef,
    val minExitIndex: Ref.IntRef,
    val hasExitToLeft: Ref.BooleanRef,
    val maxExitIndex: Ref.IntRef,
) : (Int, PaneScaffoldRole?) -> Unit
{
    override operator fun invoke(currentIndex: Int, role: PaneScaffoldRole?) {
        val purposeLeftAnchor = currentIndex
        // Each flag compares one anchor with this pane's index, e.g. leftAnchor 1 and index 3
        // gives isLeft true.
        val isLeft = leftAnchor.element < purposeLeftAnchor
        val isCenterLeft = centerAnchor.element < purposeLeftAnchor
        val isRight = rightAnchor.element > purposeLeftAnchor
        val isExtraRight = trailingAnchor.element > purposeLeftAnchor

        val currentMotion = motions[currentIndex]
        if (currentMotion == PaneMotion.Type.Exiting) {
            val targetRole: PaneMotion
            // At or beyond both right-side anchors, the pane exits right; e.g. rightAnchor 2,
            // trailingAnchor 1, index 3 yields ExitToRight. minExitIndex keeps the smallest such
            // index.
            if (!isRight && !isExtraRight) {
                targetRole = PaneMotion.ExitToRight
                hasExitToRight.element = true
                minExitIndex.element = currentIndex.coerceAtMost(minExitIndex.element)
            } else if (!isLeft && !isCenterLeft) {
                targetRole = PaneMotion.ExitToLeft
                hasExitToLeft.element = true
                maxExitIndex.element = currentIndex.coerceAtLeast(maxExitIndex.element)
            } else if (!isRight) {
                targetRole = PaneMotion.ExitToRight
                hasExitToRight.element = true
                minExitIndex.element = currentIndex.coerceAtMost(minExitIndex.element)
            } else if (!isLeft) {
                targetRole = PaneMotion.ExitToLeft
                hasExitToLeft.element = true
                maxExitIndex.element = currentIndex.coerceAtLeast(maxExitIndex.element)
            } else {
                // Panes with anchors on both sides shrink in place and leave no side flags or exit
                // indices set.
                targetRole = PaneMotion.ExitWithShrink
            }

            motionList[currentIndex] = targetRole
        }
    }

}
