/*
 * Shows a picker of five circuit counts, one row per count, each with an icon, a label and the
 * total workout time for that many circuits. Selection is held by the caller: the list only draws
 * a check mark on the row equal to selectedCircuit and reports taps through onCircuitSelected.
 * Each row's time comes from formatCircuitDuration, using the interval lengths passed in.
 */
package com.zenveria.seven.ui.screens.plantab

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.dialog.themeColors
import com.zenveria.seven.util.DateTimeUtils

/**
 * selectedCircuit is only compared against 1 to 5, so any other value shows no check mark. The
 * mark moves only when the caller passes the tapped value back in.
 */
@Composable
fun CircuitsList(modifier: Modifier = Modifier,
                 selectedCircuit: Int,
                 onCircuitSelected: (Int) -> Unit,
                 intervalExercise: Int,
                 intervalRest: Int){


    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The loop index is the circuit count itself. It is used as the value reported on tap, the
        // multiplier in the duration text, and the key for the icon and label.
        for(i in 1..5){
            Row (modifier = Modifier
                .fillMaxWidth()
                .clickable
                {
                    // The tap sound plays before the callback, so it is heard even if the caller
                    // ignores the selection.
                    SoundManager.getInstance().playTapSound()
                    onCircuitSelected(i)
                }
                .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ){

                when(i){
                    1 -> Image(painter = painterResource(id = R.drawable.icon_circuit_one),
                        contentDescription = "one")
                    2 -> Image(painter = painterResource(id = R.drawable.icon_circuit_two),
                        contentDescription = "two")
                    3 -> Image(painter = painterResource(id = R.drawable.icon_circuit_three),
                        contentDescription = "three")
                    4 -> Image(painter = painterResource(id = R.drawable.icon_circuit_four),
                        contentDescription = "four")
                    5 -> Image(painter = painterResource(id = R.drawable.icon_circuit_five),
                        contentDescription = "five")
                }

                Column(modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                    // The else branch can't be reached while the loop runs 1 to 5. It exists
                    // because a when used as a value must cover every Int.
                    val text = when(i){
                        1 -> stringResource(R.string.circuits_one)
                        2 -> stringResource(R.string.circuits_two)
                        3 -> stringResource(R.string.circuits_three)
                        4 -> stringResource(R.string.circuits_four)
                        5 -> stringResource(R.string.circuits_five)
                        else -> {""}
                    }
                    
                    Text(text = text)

                    // Medium content alpha dims the duration line so the circuit label stands out
                    // above it.
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium
                    ){

                        Text(text = formatCircuitDuration(i,
                            intervalExercise, intervalRest, LocalContext.current),
                            style = MaterialTheme.typography.subtitle1)
                    
                    }
                    
                }

                if(i == selectedCircuit){
                    Icon(imageVector = Icons.Filled.Done,
                        contentDescription = "selected",
                    tint = MaterialTheme.colors.primary)
                }
            }
        }

    }
}


/**
 * Each circuit is fixed at 12 exercises with rest only between consecutive exercises, giving 11
 * rests and no rest between circuits. With 30 s exercise, 15 s rest and 2 circuits: 12 × 30 + 11 ×
 * 15 = 525 s per circuit, so 1050 s in total.
 */
fun formatCircuitDuration(numCircuits: Int,
    exerciseTimeSeconds: Int, restBetweenTimeSeconds: Int,
    context: Context): String {

    val numExercises = 12
    val secondsPerCircuit = numExercises * exerciseTimeSeconds + ((numExercises - 1) * restBetweenTimeSeconds)
    val timerDuration = (secondsPerCircuit * numCircuits)


    // A total of zero or less, for example when both intervals are zero, gives an empty string
    // instead of a formatted time.
    return if (timerDuration > 0)
        DateTimeUtils.getStandardTimeForDuration(context, timerDuration)
    else
        ""
}

/**
 * The preview uses 30 s exercise and 15 s rest with the second row checked, so every row shows a
 * nonzero time.
 */
@Preview
@Composable
private fun CircuitsListPreview(){
    MaterialTheme(colors = themeColors) {
        CircuitsList(selectedCircuit = 2,
            onCircuitSelected ={}, intervalExercise = 30, intervalRest = 15)
    }
}
