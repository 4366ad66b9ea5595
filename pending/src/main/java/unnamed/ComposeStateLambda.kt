/*
 * Implements three single-argument callbacks: a graphics-layer block for an enter/exit animation,
 * a navigation back-stack pop step, and a text-selection handle-drag step. Each constructor fixes
 * its kind and stores up to four captured values plus a flag. invoke casts them to the types that
 * kind expects. The Ref holders are shared with the caller, so writes made here are visible to it
 * after the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.getAdjustedCoordinates
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref

// Several single-argument lambdas share this class; kind selects which body runs.
class ComposeStateLambda : (Any?) -> Any? {
    @JvmField
    val kind: Byte

    @JvmField
    val first: Any

    @JvmField
    val second: Any

    @JvmField
    val third: Any

    @JvmField
    val fourth: Any?

    @JvmField
    val flag: Boolean

    /**
     * Sets kind 2, which no explicit case matches, so it runs the else branch, the handle-drag
     * step.
     */
    constructor(third: Handle, second: TextFieldSelectionState, first: Ref.LongRef, fourth: Ref.LongRef, flag: Boolean) {
        this.kind = 2
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fourth = fourth
    }

    constructor(first: Ref.BooleanRef, second: Ref.BooleanRef, third: NavControllerImpl, flag: Boolean, fourth: ArrayDeque<*>) {
        this.kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
        this.fourth = fourth
    }

    constructor(flag: Boolean, first: MutableTransitionState<Boolean>, second: MutableState<*>, third: State<*>, fourth: State<*>) {
        this.kind = 0
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(input: Any?): Any? {
        when (this.kind.toInt()) {
            0 -> {
                val transitionState = this.first as MutableTransitionState<Boolean>
                val transformOriginState = this.second as MutableState<*>
                val scaleState = this.third as State<*>
                val alphaState = this.fourth as State<*>
                val scope = input as GraphicsLayerScope
                var value: Float
                // With the flag set, values jump straight to the end state chosen by targetState
                // rather than following the animated states. For example, targetState false gives
                // scale 0.8 and alpha 0, and true gives 1.0 for both.
                if (!this.flag) {
                    value = (scaleState.value as Number).toFloat()
                } else {
                    value = 0.8F
                    if (transitionState.targetState) {
                        value = 1.0F
                    }
                }

                scope.scaleX = value
                if (!this.flag) {
                    value = (scaleState.value as Number).toFloat()
                } else {
                    value = 0.8F
                    if (transitionState.targetState) {
                        value = 1.0F
                    }
                }

                scope.scaleY = value
                if (!this.flag) {
                    value = (alphaState.value as Number).toFloat()
                } else {
                    value = 0.0F
                    if (transitionState.targetState) {
                        value = 1.0F
                    }
                }

                scope.alpha = value
                scope.transformOrigin = transformOriginState.value as TransformOrigin
                return Unit
            }

            1 -> {
                val poppedRef = this.first as Ref.BooleanRef
                val poppedAnyRef = this.second as Ref.BooleanRef
                val navController = this.third as NavControllerImpl
                val savedState = this.fourth as ArrayDeque<NavBackStackEntry>
                val entry = input as NavBackStackEntry
                // Both refs are set before the pop, so the caller sees them as true even if the
                // pop itself throws.
                poppedRef.element = true
                poppedAnyRef.element = true
                navController.popEntryFromBackStack(entry, this.flag, savedState)
                return Unit
            }

            else -> {
                val positionRef = this.first as Ref.LongRef
                val selectionState = this.second as TextFieldSelectionState
                val handle = this.third as Handle
                val dragOffsetRef = this.fourth as Ref.LongRef
                // Offsets are stored as their packed Long value, which lets a LongRef share the
                // position with the caller. Offset(positionRef.element) on the next line unpacks
                // it again.
                positionRef.element = getAdjustedCoordinates(selectionState.d(this.flag)).packedValue
                selectionState.updateHandleDragging(handle, Offset(positionRef.element))
                // Resets the accumulated drag offset to zero after the handle position has been
                // applied.
                dragOffsetRef.element = Offset.Zero.packedValue
                selectionState.y = -1
                return Unit
            }
        }
    }
}
