package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.compose.theme.getSurface0
import com.zenveria.seven.ui.compose.theme.getSurface2
import com.zenveria.seven.ui.compose.theme.getTextLightTertiary
import com.zenveria.seven.ui.fragment.base.BaseFragment

class PlanTabFragment : BaseFragment() {


    // State

    var savedSelectedPageState: Int? = null


    companion object {

        /**
         * Lets Java callers use PlanTabFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): PlanTabFragment = PlanTabFragment()

    }



    /**
     * Card for a day whose workout is done. The whole card uses the surface colour, and the border
     * depends on whether it is highlighted.
     */
    @Composable
    fun WorkoutCardWorkoutDone(
        highlighted: Boolean,
        done: WorkoutDay.WorkoutState.Done,
        day: WeekDay,
        modifier: Modifier = Modifier,
        onClick: (WeekDay) -> Unit
    ) {

        // The bottom padding spaces cards apart when they are stacked one above another.
        val cardModifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)

        val cardShape = RoundedCornerShape(16.dp)

        // Highlighted cards get a gradient border instead of the default outline
        val border =
            if (highlighted)
                // The 3dp border fades from the first colour at the top to the second at the
                // bottom.
                BorderStroke(
                    width = 3.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xffffde6f),
                            Color(0xffffab1b)
                        )
                    )
                )
            else
                CardDefaults.outlinedCardBorder(false)

        val cardElevation = CardDefaults.elevatedCardElevation()

        val cardColor = getSurface0(MaterialTheme.colorScheme)
        OutlinedCard(
            modifier = cardModifier,
            shape = cardShape,
            colors = CardDefaults.outlinedCardColors(
                containerColor = cardColor
            ),
            elevation = cardElevation,
            border = border
        ) {

            // The content also gets the highlighted flag, so it can be styled to match the border.
            workoutDoneCardContent(
                highlighted = highlighted,
                day = day,
                done = done,
                onClick = onClick
            )


        }

    }


    @Composable
    fun AddWorkoutBottomSheet(
        modifier: Modifier = Modifier,
        day: WeekDay,
        onClick: (WeekDay?) -> Unit
    ) {

        // Keeps the sheet at least 200dp tall however short the text is.
        Column(
            modifier = modifier
                .heightIn(min = 200.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            val imageSize = 70.dp
            // The curved clip shape is built from pixels, so the 70dp size is converted with the
            // current density first; at density 2.0 this gives 140f.
            val pxSize = LocalDensity.current.run {  imageSize.toPx() }
            Surface(
                modifier = Modifier
                    .clip(createCurvedShape(pxSize)),
                color = getSurface2(MaterialTheme.colorScheme),
                content = extraWorkoutImageLambda
            )

            Text(
                text = stringResource(R.string.extra_workout),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.no_workout_planned_for_day, day.getLocalizedLongName()),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp
                ),
                color = getTextLightTertiary(MaterialTheme.colorScheme),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )

            // The callback type allows null, but this button always passes the sheet's own day.
            TextButton(
                onClick = { onClick(day) },
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            ) { addOwnButtonLambda() }

        }

    }

}
