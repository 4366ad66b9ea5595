/*
 * Shows a bottom sheet for picking a circuit count from one to five, with an icon, a title and an
 * estimated total duration on each row. CircuitsBottomSheet gets SettingsCircuitsViewModel from
 * the current ViewModelStoreOwner and reads its circuitData state. It passes the selected count
 * and the two interval values down to CircuitsList. CircuitsList builds one CircuitsItem per
 * count, and a tap on a row passes that count to onCheckableClicked. The highlighted row changes
 * only when the view model's state changes.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.AnimatedBottomSheet
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsViewModel
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CircuitsBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    // Throws an IllegalStateException when composed outside any ViewModelStoreOwner, because the
    // view model lookup below needs one.
    val viewModelStore = LocalViewModelStoreOwner.current
    if (viewModelStore == null) {
        error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }

    // Resolved against that owner, so recompositions under the same owner reuse the same view
    // model instance.
    val viewModel = koinViewModel<SettingsCircuitsViewModel>(viewModelStoreOwner = viewModelStore)
    // Collected only while the lifecycle is at least STARTED, and each new circuitData value
    // recomposes the sheet.
    val state by viewModel.circuitData.collectAsStateWithLifecycle()

    AnimatedBottomSheet(
        visible = visible,
        onDismissRequest = onDismiss,
        skipPartiallyExpanded = true,
        content = {
            CircuitsList(
                selectedCircuit = state.numCircuitsSelected,
                exerciseCount = state.intervalExercise,
                roundCount = state.intervalRest,
                onCircuitSelected = { viewModel.onCheckableClicked(it) },
            )
        },
    )
}

@Composable
fun CircuitsItem(
    circuit: Int,
    exerciseCount: Int,
    roundCount: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Counts other than 1 to 4 fall back to the fifth icon and title, and CircuitsList passes only
    // 1 to 5.
    val imageResId = when (circuit) {
        1 -> R.drawable.icon_circuit_one
        2 -> R.drawable.icon_circuit_two
        3 -> R.drawable.icon_circuit_three
        4 -> R.drawable.icon_circuit_four
        else -> R.drawable.icon_circuit_five
    }
    val titleResId = when (circuit) {
        1 -> R.string.circuits_one
        2 -> R.string.circuits_two
        3 -> R.string.circuits_three
        4 -> R.string.circuits_four
        else -> R.string.circuits_five
    }
    val context = LocalContext.current
    // Total duration in seconds for the given number of circuits
    val duration = remember {
        // Example: roundCount 3, circuit 2 and exerciseCount 10 give 3*11*2 + 2*12*10 = 66 + 240 =
        // 306 seconds. The remember has no keys, so this text is computed when the item first
        // enters composition and is kept after that.
        val seconds = roundCount * 11 * circuit + circuit * 12 * exerciseCount
        // A negative total shows as an empty string instead of a formatted time.
        if (seconds < 0) "" else DateTimeUtils.getStandardTimeForDuration(context, seconds)
    }
    val title = stringResource(titleResId)

    // The row and its radio button share one onClick, so tapping either selects this circuit.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .height(72.dp)
            .padding(horizontal = SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(imageResId),
            contentDescription = title,
        )

        Column(
            modifier = Modifier
                .padding(start = SevenSpacing.medium)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = duration,
                color = MaterialTheme.colorScheme.textLightSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        RadioButton(
            selected = selected,
            onClick = onClick,
        )
    }
}

@Composable
fun CircuitsList(
    selectedCircuit: Int,
    exerciseCount: Int,
    roundCount: Int,
    onCircuitSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(bottom = SevenSpacing.large),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // One row is selected when selectedCircuit is in 1..5, and any other value leaves every
        // radio button off.
        for (circuit in 1..5) {
            CircuitsItem(
                circuit = circuit,
                exerciseCount = exerciseCount,
                roundCount = roundCount,
                selected = circuit == selectedCircuit,
                onClick = { onCircuitSelected(circuit) },
            )
        }
    }
}
