/*
 * Passes every argument, in the same order, to MotionLayoutCore and returns its result. The caller
 * therefore gets a motion layout driven by a scene, an animation spec and a shared progress state.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutCore
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.MotionScene

/**
 * The progress state and the measurer Ref are shared objects, so any value MotionLayoutCore writes
 * into them is visible to the caller holding the same instances.
 */
@Suppress("WRONG_NEWLINES", "FUNCTION_SIGNATURE_BODY_MISMATCH")
@Composable
fun MotionLayoutLambda(
  motionScene: MotionScene,
  debug: String,
  animationSpec: AnimationSpec<Float>,
  modifier: Modifier,
  onLayoutfinished: () -> Unit,
  remMeasureStartTime: Int,
  remMeasureEndTime: Int,
  progressState: MutableState<Float>,
  ref: Ref<MotionMeasurer>,
  invalidationStrategy: InvalidationStrategy,
  constraintSetContent: @Composable (String?).() -> Unit,
) = MotionLayoutCore(
  motionScene,
  debug,
  animationSpec,
  modifier,
  onLayoutfinished,
  remMeasureStartTime,
  remMeasureEndTime,
  progressState,
  ref,
  invalidationStrategy,
  constraintSetContent,
)
