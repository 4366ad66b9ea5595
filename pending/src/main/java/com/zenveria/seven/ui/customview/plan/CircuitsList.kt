/*
 * Shows a tappable list of circuit counts from 1 to 5, each row with its own icon, label and total
 * workout duration. The duration for each row comes from formatCircuitDuration, using the exercise
 * and rest interval lengths passed in by the caller. Selection state is held by the caller:
 * tapping a row plays a tap sound and reports that circuit number through onCircuitSelected. The
 * caller then passes it back as selectedCircuit, which decides which row shows the check mark.
 */
package com.zenveria.seven.ui.customview.plan

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.util.DateTimeUtils

/**
 * Stateless: nothing changes here on a tap until the caller recomposes this with a new
 * selectedCircuit.
 */
@Composable
fun CircuitsList(
    modifier: Modifier = Modifier,
    selectedCircuit: Int,
    onCircuitSelected: (Int) -> Unit,
    intervalExercise: Int,
    intervalRest: Int
) {
    Column(modifier = modifier) {
        // The fixed range means exactly five rows are emitted, in the same order on every
        // recomposition.
        for (circuit in 1..5) {
            // Because the loop always runs the same five iterations, each row keeps its own
            // remembered interaction source across recompositions by call position.
            val interactionSource = remember { MutableInteractionSource() }
            val indication = ripple(color = sevenColorScheme.primary)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication
                    ) {
                        // The sound plays before the callback, so it is heard even if the callback
                        // recomposes or navigates away.
                        SoundManager.getInstance().playTapSound()
                        onCircuitSelected(circuit)
                    }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The else branches here and in the label are never reached, since circuit only
                // takes values 1 to 5.
                when (circuit) {
                    1 -> {
                        Image(
                            painter = painterResource(id = R.drawable.icon_circuit_one),
                            contentDescription = "one"
                        )
                    }

                    2 -> {
                        Image(
                            painter = painterResource(id = R.drawable.icon_circuit_two),
                            contentDescription = "two",
                        )
                    }

                    3 -> {
                        Image(
                            painter = painterResource(id = R.drawable.icon_circuit_three),
                            contentDescription = "three",
                        )
                    }

                    4 -> {
                        Image(
                            painter = painterResource(id = R.drawable.icon_circuit_four),
                            contentDescription = "four",
                        )
                    }

                    5 -> {
                        Image(
                            painter = painterResource(id = R.drawable.icon_circuit_five),
                            contentDescription = "five",
                        )
                    }

                    else -> {}
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = when (circuit) {
                            1 -> {
                                stringResource(id = R.string.circuits_one)
                            }

                            2 -> {
                                stringResource(id = R.string.circuits_two)
                            }

                            3 -> {
                                stringResource(id = R.string.circuits_three)
                            }

                            4 -> {
                                stringResource(id = R.string.circuits_four)
                            }

                            5 -> {
                                stringResource(id = R.string.circuits_five)
                            }

                            else -> ""
                        }, style = MaterialTheme.typography.bodyLarge
                    )

                    // The formatted text depends on both interval values, so every row's duration
                    // updates whenever either changes.
                    Text(
                        text = formatCircuitDuration(
                            circuit,
                            intervalExercise,
                            intervalRest,
                            LocalContext.current
                        ),
                        color = MaterialTheme.colorScheme.textLightTertiary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // Only the row equal to selectedCircuit gets the check; a value outside 1 to 5
                // leaves every row unmarked.
                if (circuit == selectedCircuit) {
                    Icon(
                        imageVector = Icons.Filled.Done,
                        contentDescription = "selected",
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
    }
}

/**
 * Returns the formatted total time for the given number of circuits, or an empty string when that
 * total is not positive.
 */
fun formatCircuitDuration(
    circuit: Int,
    intervalExercise: Int,
    intervalRest: Int,
    context: Context
): String {
    // With circuitSet = 12 and the 11 rests in the formula below, circuit = 2, intervalExercise =
    // 30 and intervalRest = 10 give 2*12*30 + 10*11*2 = 720 + 220 = 940, which is then formatted.
    val circuitSet = 12
    // 12 exercise intervals and 11 rest intervals per circuit
    val circuitTime = (circuit * circuitSet * intervalExercise) + (intervalRest * 11 * circuit)

    // A zero or negative total, for example when both intervals are 0, skips formatting entirely.
    if (circuitTime > 0) {
        return DateTimeUtils.getStandardTimeForDuration(
            context,
            circuitTime
        )
    }
    // An empty string here makes the second line of that row render as blank text.
    return ""
}
