/*
 * Two text labels for the schedule-workouts dialog, one read from R.string.not_now and one from
 * R.string.schedule, drawn in the same blue, 16sp, W500 style. Each is a RowScope lambda, so it
 * fits row-shaped content slots such as button content. Because they are vals inside objects, each
 * lambda is created once and then shared.
 */
package com.zenveria.seven.ui.dialog.scheduleworkouts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R

object ComposableSingletons {
    object ScheduleWorkoutsDialogKt {
        val notNowLambda: @Composable RowScope.() -> Unit = @Composable {
            Text(
                stringResource(id = R.string.not_now),
                color = colorResource(id = R.color.blue),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        }

        val scheduleLambda: @Composable RowScope.() -> Unit = @Composable {
            Text(
                stringResource(id = R.string.schedule),
                color = colorResource(id = R.color.blue),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
