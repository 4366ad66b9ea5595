/*
 * Composable pieces for the plan tab's bottom sheets, all stateless, so callers own every value
 * and react through the callbacks. The add-workout sheet shows a header badge, a title and a
 * message naming the given day, and its button hands that same day back to the caller. The
 * circuits sheet puts a title over CircuitsList and passes its four arguments through unchanged.
 * The sheet wrapper forwards an optional PlanTabBottomSheet and a dismiss callback to
 * AnimatedBottomSheet, and the caller's content lambda draws whichever sheet value it is given.
 */
package com.zenveria.seven.legacy.ui.screens.plantab.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.compose.components.AnimatedBottomSheet
import com.zenveria.seven.legacy.ui.customview.plan.CircuitsList
import com.zenveria.seven.legacy.ui.dialog.activitymoved.getHeaderShape
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment.PlanTabBottomSheet
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.textLightTertiary

/**
 * The sheet keeps no state of its own: the day is only read, to fill in the message and to be
 * reported back when the button is tapped.
 */
@Composable
public fun AddWorkoutBottomSheet(
  modifier: Modifier = Modifier,
  day: WeekDay,
  onDayClick: Function1<WeekDay, Unit>,
) {
  // The minimum height of 200dp holds even when the texts need less room, and the children stack
  // from the top, centred across.
  Column(modifier = modifier.heightIn(min = 200.dp), verticalArrangement = Arrangement.Top, horizontalAlignment =
      Alignment.CenterHorizontally) {
        // The header shape takes its corner size in pixels
        Surface(modifier = Modifier.clip(getHeaderShape(with(LocalDensity.current) { 70.dp.toPx() })), color =
            MaterialTheme.colorScheme.surface2) {
          Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Icon(imageVector = ImageVector.vectorResource(9190249), contentDescription = null, tint =
                MaterialTheme.colorScheme.textLightPrimary, modifier = Modifier.size(18.dp)
            )
            Text(text = stringResource(10093662), style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary)
          }
        }
        Text(text = stringResource(R.string.extra_workout), style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center, modifier = Modifier.padding(start = 16.dp, top =
            16.dp, end = 16.dp))
        // The day's localized long name fills the placeholder in no_workout_planned_for_day, so
        // the message names the day the caller passed in.
        Text(text = stringResource(R.string.no_workout_planned_for_day, day.getLocalizedLongName()), style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center, modifier = Modifier.padding(start = 16.dp, top =
            4.dp, end = 16.dp), color =
            MaterialTheme.colorScheme.textLightTertiary)
        // Tapping reports the same day back through onDayClick; the sheet itself does not close or
        // change anything here.
        TextButton(onClick = {
          onDayClick(day)
        }, modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp,
            bottom = 16.dp)) {
          Text(text = stringResource(10093662), color = MaterialTheme.colorScheme.primary)
        }
      }
}

/**
 * The four arguments reach CircuitsList by position, in this order, with only a top padding added,
 * so their meaning is settled there.
 */
@Composable
public fun CircuitsBottomSheet(
  num: Int,
  onClick: Function1<Int, Unit>,
  first: Int,
  last: Int,
) {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    Text(text = stringResource(R.string.circuits), style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp))
    CircuitsList(Modifier.padding(top = 8.dp), num, onClick, first, last)
  }
}

@Composable
public fun PlanTabBottomSheetContent(
  sheet: PlanTabBottomSheet?,
  onDismiss: Function0<Unit>,
  content: @Composable (PlanTabBottomSheet) -> Unit,
) {
  // A null sheet is passed straight through, and each PlanTabBottomSheet that AnimatedBottomSheet
  // hands to its block is given unchanged to content.
  AnimatedBottomSheet(sheet, onDismiss) {
    content(it)
  }
}
