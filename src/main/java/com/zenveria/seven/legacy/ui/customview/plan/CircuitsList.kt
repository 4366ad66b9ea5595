/*
 * Shows five circuit options, each as a clickable row with an icon, a label, a computed total
 * duration and, on the chosen row, a checkmark. The selection is not stored here. A tap reports
 * the circuit number through onCircuitSelected, and the caller must pass that number back as
 * selectedCircuit for the checkmark to move. Each row's duration grows linearly with its circuit
 * number and is built from the break and interval seconds.
 */
package com.zenveria.seven.legacy.ui.customview.plan

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.compose.theme.textLightTertiary

@Composable
fun CircuitsList(
    modifier: Modifier = Modifier, selectedCircuit: Int, onCircuitSelected: (Int) -> Unit,
    intervalBlockSeconds: Int, onBreakTimeSeconds: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The loop index is both the circuit count shown and the value sent to onCircuitSelected,
        // so callers receive numbers 1 through 5.
        for (i in 1..5) {
            // With a fixed count of five, each iteration keeps its own remembered interaction
            // source across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // padding comes after clickable, so the ripple and the tap target cover the padded
            // area of the whole row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = sevenColorScheme.primary),
                        onClick = { onCircuitSelected(i) }
                    )
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The else branch is never taken, because i stays within 1..5.
                when (i) {
                    1 -> {
                        Image(
                            painter = painterResource(R.drawable.icon_circuit_one),
                            contentDescription = "one"
                        )
                    }

                    2 -> {
                        Image(
                            painter = painterResource(R.drawable.icon_circuit_two),
                            contentDescription = "two"
                        )
                    }

                    3 -> {
                        Image(
                            painter = painterResource(R.drawable.icon_circuit_three),
                            contentDescription = "three"
                        )
                    }

                    4 -> {
                        Image(
                            painter = painterResource(R.drawable.icon_circuit_four),
                            contentDescription = "four"
                        )
                    }

                    5 -> {
                        Image(
                            painter = painterResource(R.drawable.icon_circuit_five),
                            contentDescription = "five"
                        )
                    }

                    else -> {}
                }

                // weight(1f) makes the text column take all width left after the icon, which
                // pushes the checkmark to the row's end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp)
                ) {
                    val circuitItem = when (i) {
                        1 -> stringResource(R.string.circuits_one)
                        2 -> stringResource(R.string.circuits_two)
                        3 -> stringResource(R.string.circuits_three)
                        4 -> stringResource(R.string.circuits_four)
                        5 -> stringResource(R.string.circuits_five)
                        else -> ""
                    }
                    Text(text = circuitItem, style = MaterialTheme.typography.bodyLarge)
                    // The context is read here because DateTimeUtils formats the duration from a
                    // Context rather than from composition locals.
                    val context: Context = LocalContext.current
                    // The total is i × (11 × break + 12 × interval) seconds; with break 10 and
                    // interval 30, circuit 2 gives 2 × (110 + 360) = 940. A total of zero or less
                    // shows an empty line instead of calling the formatter.
                    val circuitDurationStr = if ((onBreakTimeSeconds * 11 * i + i * 12 * intervalBlockSeconds) > 0) {
                        DateTimeUtils.getStandardTimeForDuration(
                            context,
                            onBreakTimeSeconds * 11 * i + i * 12 * intervalBlockSeconds
                        )
                    } else ""
                    Text(
                        text = circuitDurationStr,
                        color = MaterialTheme.colorScheme.textLightTertiary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // Only the row whose number equals selectedCircuit gets the checkmark, so a value
                // outside 1..5 leaves every row unmarked.
                if (i == selectedCircuit) {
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
