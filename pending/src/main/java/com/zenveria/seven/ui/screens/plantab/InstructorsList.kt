/*
 * Shows instructors in a bottom sheet. Each row has an avatar, a name, a short description and a
 * trailing status mark, and tapping a row plays a tap sound and passes that instructor to the
 * caller. InstructorsBottomSheet adds a title and a "more" button around InstructorsList. Neither
 * composable holds selection or download state: both flags come in through InstructorState, so a
 * tap changes the row only after the caller supplies new states. The two previews build sample
 * states from InstructorManager's sorted list.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.ui.dialog.themeColors
import com.zenveria.seven.ui.screens.arenawaiting.SevenPrimaryButton
import com.zenveria.seven.ui.customview.instructor.MyInstructorView

@Composable
fun InstructorsBottomSheet(
    instructorStates: List<PlanTabViewModel.InstructorState>,
    onInstructorSelected: (Instructor) -> Unit,
    onMoreInstructorClick: () -> Unit,
) {
    // heightIn keeps the sheet at least 200dp tall, even when the list is empty or has only one or
    // two rows.
    Column(
        modifier = Modifier
            .heightIn(min = 200.dp)
    ) {
        Text(
            text = stringResource(R.string.instructors),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.h6
        )

        InstructorsList(
            instructorStates = instructorStates,
            onInstructorSelected = onInstructorSelected,
        )

        SevenPrimaryButton(
            modifier = Modifier.padding(16.dp),
            labelRes = R.string.more_instructors,
            onClick = onMoreInstructorClick,
        )
    }
}

/**
 * A stateless list in which each row is drawn from one InstructorState and the instructor is
 * reported through onInstructorSelected.
 */
@Composable
fun InstructorsList(
    instructorStates: List<PlanTabViewModel.InstructorState>,
    onInstructorSelected: (Instructor) -> Unit
) {
    LazyColumn {
        // The index is ignored and no key is passed, so the lazy list tracks rows by their
        // position in instructorStates.
        itemsIndexed(instructorStates) { _, itemState ->
            val instructor = itemState.instructor
            val isDownloading = itemState.isDownloading
            val isSelected = itemState.isSelected
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The sound plays before the callback on every tap, including taps on a
                        // row that is already selected or still downloading, because nothing here
                        // checks those flags.
                        SoundManager.getInstance().playTapSound()
                        onInstructorSelected(instructor)
                    }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 70dp box gives every avatar the same slot, so the text columns start
                // at the same x in all rows.
                Box(
                    modifier = Modifier.size(70.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyInstructorView(
                        imageRes = instructor.selectorIconResId,
                        startColorRes = instructor.startColor,
                        endColorRes = instructor.endColor,
                        null,
                    )
                }

                // weight(1f) lets the text take all remaining width, which pushes the spinner or
                // check icon to the row's end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                ) {
                    Text(text = instructor.name)

                    // Medium content alpha dims the short description relative to the
                    // full-strength name above it.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(
                            text = instructor.descriptionShort,
                            style = MaterialTheme.typography.subtitle1
                        )
                    }
                }

                // Downloading wins over selected: a state with both flags shows only the spinner,
                // and a state with neither shows no trailing mark.
                if (isDownloading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                    )
                } else if (isSelected) {
                    Icon(
                        imageVector = Icons.Filled.Done,
                        contentDescription = "selected",
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun BottomSheetPreview() {
    val context = LocalContext.current

    // remember keeps the list across recompositions, so InstructorManager is queried once per
    // preview composition.
    val instructors by remember { mutableStateOf(InstructorManager.getInstance(context).allInstructorsSorted) }

    MaterialTheme(
        colors = themeColors,
    ) {
        InstructorsBottomSheet(
            instructorStates = instructors.mapIndexed { index, e ->
                PlanTabViewModel.InstructorState(
                    instructor = e,
                    isDownloading = index == 1,
                    isSelected = index == 2,
                )
            },
            onInstructorSelected = {},
            onMoreInstructorClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ListPreview() {
    val context = LocalContext.current

    // Same sample data as BottomSheetPreview, but it renders only the list, without the title and
    // button.
    val instructors by remember { mutableStateOf(InstructorManager.getInstance(context).allInstructorsSorted) }

    MaterialTheme(
        colors = themeColors,
    ) {
        InstructorsList(
            instructorStates = instructors.mapIndexed { index, e ->
                PlanTabViewModel.InstructorState(
                    instructor = e,
                    isDownloading = index == 1,
                    isSelected = index == 2,
                )
            },
            onInstructorSelected = {}
        )
    }
}
