/*
 * Lays out the not-done state of a workout day as a single column with three parts. First comes
 * the fragment's header, which gets the edit, remove, swap and restart callbacks. Next is a
 * centred start button driven by the state's start evaluation, and last a titled list of the
 * workout's exercises. The same notDoneState feeds all three parts. Each part keeps 16 dp side
 * insets.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButtonWorkout
import com.zenveria.seven.legacy.ui.customview.plan.ExercisesList
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay

/**
 * The outer Column is a new child of the receiving ColumnScope, so the receiver itself is not used
 * for alignment below.
 */
@Composable
fun ColumnScope.WorkoutNotDoneColumnContent(fragment: PlanTabFragment, notDoneState: WorkoutDay.WorkoutState.NotDone, weekDay: WeekDay, showHeader: Boolean, showFooter: Boolean, onEdit: () -> Unit, onRemove: () -> Unit, onSwap: () -> Unit, onRestart: () -> Unit, onStart: (WorkoutDay.WorkoutState.NotDone) -> Unit, instructor: ROInstructorModel?) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        // showHeader and showFooter are passed straight through, so the header decides what to
        // draw from them.
        fragment.workoutNotDoneHeader(externalModifier = modifier, notDoneState = notDoneState, weekDay = weekDay, showHeader = showHeader, showFooter = showFooter, onEdit = onEdit, onRemove = onRemove, onSwap = onSwap, onRestart = onRestart)
        val workoutStartEvaluation = notDoneState.workoutStartEvaluation
        // align comes from the enclosing Column's scope, so the button is centred even though that
        // column aligns its children to Start.
        val modifier2 = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).align(Alignment.CenterHorizontally)
        // The lambda captures notDoneState, so onStart receives the same state this content was
        // composed with.
        SevenPrimaryButtonWorkout(externalModifier = modifier2, evaluation = workoutStartEvaluation, onStart = { onStart(notDoneState) })
        val horizontalPadding = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp)
        // The nested column places the title and list 32 dp below the button, with the same 16 dp
        // side insets.
        Column(modifier = horizontalPadding, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(R.string.exercises_title), modifier = Modifier, style = MaterialTheme.typography.titleLarge)
            val listModifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            val exercises = notDoneState.workout.exercises
            // currentExerciseId is null, so no exercise is passed as the current one.
            ExercisesList(modifier = listModifier, exercises = exercises, instructor = instructor, currentExerciseId = null)
        }
    }
}
