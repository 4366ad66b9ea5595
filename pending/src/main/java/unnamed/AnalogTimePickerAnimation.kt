/*
 * Suspends while the state's f value animates to targetValue with animationSpec, and returns
 * whatever animateTo returns.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun animateAnalogTimePicker(
    state: AnalogTimePickerState,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
) = state.f.animateTo(targetValue, animationSpec)
