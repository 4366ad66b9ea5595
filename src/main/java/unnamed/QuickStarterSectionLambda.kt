/*
 * Draws one item of a lazy list for the quick starter screen from a QuickStarterUiState, picking
 * the content by the variant byte. One content is a workout header built from the freestyle icon,
 * the title and description strings and the state's exercise description. The other lays the
 * instructor, circuits and personalize config items out in a single row. Actions from either
 * content go to the one function callback, so the caller tells them apart only by the value it
 * receives.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeader
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiState
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutConfigItem
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.ui.theme.SevenSpacing

class QuickStarterSectionLambda(
        private val state: QuickStarterUiState,
        private val function: (Any?) -> Unit,
        private val variant: Byte,
) {
        // Variant 0 shows the freestyle header, any other variant the row of config items
        @Composable
        operator fun LazyItemScope.invoke() {
                when (variant.toInt()) {
                        0 -> {
                                val model = WorkoutHeaderModel(WorkoutImage.Icon(R.drawable.icon_workout_freestyle), stringResource(R.string.quick_start_title), stringResource(R.string.workout_new_freestyle_description_long), state.exercisesDescription)
                                // The lambda given to WorkoutHeader hands the header model it has
                                // just built to function, rather than any config value.
                                return WorkoutHeader(model, Modifier.padding(top = SevenSpacing.xSmall).padding(horizontal = SevenSpacing.standard), { function(model) })
                        }
                        else -> {
                                Row(modifier = Modifier.fillMaxWidth().padding(top = SevenSpacing.xLarge), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                        // Each config item gets weight 1, so the three share the
                                        // full row width equally; whatever an item passes to its
                                        // callback goes straight to function.
                                        WorkoutConfigItem(state.instructorConfig, { function(it) }, Modifier.weight(1.0f))
                                        WorkoutConfigItem(state.circuitsConfig, { function(it) }, Modifier.weight(1.0f))
                                        WorkoutConfigItem(state.personalizeConfig, { function(it) }, Modifier.weight(1.0f))
                                }
                        }
                }
        }
}
