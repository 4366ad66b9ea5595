/*
 * Assigns a PaneMotion to each pane of an adaptive scaffold in two passes, and each pass invokes
 * the callback once per pane with its index and role. The first pass fills motionTypes and widens
 * the shared shown and entering index ranges. The second pass reads those ranges, so it must run
 * only after the first pass has covered every pane. Both passes write into motions by index, so
 * that list must already hold an entry for every index passed in, or ArrayList.set throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.adaptive.layout.PaneMotion
import androidx.compose.material3.adaptive.layout.PaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PaneScaffoldValue
import kotlin.jvm.internal.Ref

// kind 0 computes each pane's motion type, kind 1 picks the enter motion of entering panes.
// firstState/secondState hold the current and target scaffold values for kind 0,
// and the right and left side flags for kind 1.
class PaneMotionCalculator private constructor(
    private val kind: Byte,
    private val motionTypes: Array<PaneMotion.Type>,
    private val firstState: Any,
    private val secondState: Any,
    private val shownMin: Ref.IntRef,
    private val shownMax: Ref.IntRef,
    private val motions: ArrayList<PaneMotion>,
    private val enteringMin: Ref.IntRef,
    private val enteringMax: Ref.IntRef
) : Function2<Int, PaneScaffoldRole, Unit> {

    /**
     * Builds the first-pass calculator, which reads each role from the current and the target
     * scaffold values.
     */
    constructor(
        motionTypes: Array<PaneMotion.Type>,
        scaffoldValue: PaneScaffoldValue,
        scaffoldTarget: PaneScaffoldValue,
        shownMin: Ref.IntRef,
        shownMax: Ref.IntRef,
        motions: ArrayList<PaneMotion>,
        enteringMin: Ref.IntRef,
        enteringMax: Ref.IntRef
    ) : this(0, motionTypes, scaffoldValue, scaffoldTarget, shownMin, shownMax, motions, enteringMin, enteringMax)

    /**
     * Builds the second-pass calculator, which must share the Ref objects, the motionTypes array
     * and the motions list with the first-pass instance.
     */
    constructor(
        shownMin: Ref.IntRef,
        shownMax: Ref.IntRef,
        enteringMin: Ref.IntRef,
        enteringMax: Ref.IntRef,
        motionTypes: Array<PaneMotion.Type>,
        motions: ArrayList<PaneMotion>,
        rightBlocked: Ref.BooleanRef,
        leftBlocked: Ref.BooleanRef
    ) : this(1, motionTypes, rightBlocked, leftBlocked, shownMin, shownMax, motions, enteringMin, enteringMax)

    override fun invoke(i: Int, paneScaffoldRole: PaneScaffoldRole) {
        when (kind.toInt()) {
            0 -> {
                val scaffoldValue = firstState as PaneScaffoldValue
                val scaffoldTarget = secondState as PaneScaffoldValue
                // The type comes from comparing the pane's value in the current scaffold with its
                // value in the target scaffold.
                val next = PaneMotion.Type.calculate(scaffoldValue.get(paneScaffoldRole), scaffoldTarget.get(paneScaffoldRole))
                this.motionTypes[i] = next
                if (next == PaneMotion.Type.Shown) {
                    // Min and max only ever widen the range, so the starting values of these refs
                    // set its initial bounds.
                    this.shownMin.element = Math.min(this.shownMin.element, i)
                    this.shownMax.element = Math.max(this.shownMax.element, i)
                    this.motions.set(i, PaneMotion.AnimateBounds)
                } else if (next == PaneMotion.Type.Entering) {
                    this.enteringMin.element = Math.min(this.enteringMin.element, i)
                    this.enteringMax.element = Math.max(this.enteringMax.element, i)
                }
            }
            else -> {
                val rightBlocked = firstState as Ref.BooleanRef
                val leftBlocked = secondState as Ref.BooleanRef
                // No shown or entering pane lies on that side of this pane.
                val nothingToRight = !(shownMax.element > i) && !(enteringMax.element > i)
                // Example: if pane 1 is shown and pane 2 is entering, then shownMin=shownMax=1 and
                // enteringMin=enteringMax=2. For i=2, nothingToRight is true and nothingToLeft is
                // false, so pane 2 gets EnterFromRight unless rightBlocked is set.
                val nothingToLeft = !(shownMin.element < i) && !(enteringMin.element < i)
                // Panes of any other type keep whatever motion the first pass or the caller left
                // in motions.
                if (motionTypes[i] == PaneMotion.Type.Entering) {
                    motions.set(
                        i,
                        when {
                            nothingToRight && !rightBlocked.element -> PaneMotion.EnterFromRight
                            nothingToLeft && !leftBlocked.element -> PaneMotion.EnterFromLeft
                            nothingToRight -> PaneMotion.EnterFromRightDelayed
                            nothingToLeft -> PaneMotion.EnterFromLeftDelayed
                            else -> PaneMotion.EnterWithExpand
                        }
                    )
                }
            }
        }
    }
}
