/*
 * Builds the plan tab's instructor picker: a titled bottom sheet with a scrolling list of
 * instructors and a button that asks for more. InstructorsBottomSheet places InstructorsList
 * between the title and the button, and InstructorsList draws one InstructorListItem row per
 * PlanTabViewModel.InstructorState. The composables hold no state of their own and only pass taps
 * up through the caller's callbacks. The rows therefore show whatever flags the caller's state
 * list holds at each recomposition.
 */
package com.zenveria.seven.ui.customview.plan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.onSurfaceSecondary
import com.zenveria.seven.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.customview.instructor.MyInstructorView
import com.zenveria.seven.legacy.ui.customview.plan.InstructorListItemStatus
import com.zenveria.seven.ui.screens.plantab.PlanTabViewModel

/**
 * Draws one instructor row: avatar, then name and short description, then an optional trailing
 * marker picked by status.
 */
@Composable
fun InstructorListItem(
    instructor: Instructor,
    modifier: Modifier = Modifier,
    status: InstructorListItemStatus = InstructorListItemStatus.NONE
) {
    Row(
        modifier = modifier.heightIn(min = 60.dp),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 54dp avatar fits inside the row's 60dp minimum height, so rows keep an even height
        // while the text stays short.
        MyInstructorView(
            imageRes = instructor.selectorIconResId,
            startColorRes = instructor.startColor, endColorRes = instructor.endColor,
            size = null, modifier = Modifier.size(54.dp)
        )
        // The weight lets the text column take all width the avatar and marker leave, which keeps
        // the marker at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = instructor.name,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = instructor.descriptionShort,
                color = MaterialTheme.colorScheme.onSurfaceSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The when covers every status the code names; NONE draws nothing, so the text column also
        // takes the marker's space.
        when (status) {
            InstructorListItemStatus.SELECTED -> {
                Icon(
                    imageVector = Icons.Filled.Done,
                    contentDescription = stringResource(R.string.selected),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            InstructorListItemStatus.DOWNLOADING -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(SevenSpacing.large)
                )
            }
            InstructorListItemStatus.NONE -> {  }
        }
    }
}

/**
 * Sheet content with a 200dp minimum height, so it keeps some size even when the state list is
 * empty.
 */
@Composable
fun InstructorsBottomSheet(
    instructorStates: List<PlanTabViewModel.InstructorState>,
    onInstructorSelected: (Instructor) -> Unit,
    onMoreInstructorClick: () -> Unit
) {
    Column(
        modifier = Modifier.heightIn(min = 200.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.instructors),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleLarge
        )

        InstructorsList(
            instructorStates = instructorStates,
            onInstructorSelected = onInstructorSelected
        )

        // The button calls only onMoreInstructorClick; it takes no instructor and does not go
        // through the list's selection callback.
        SevenPrimaryButton(
            modifier = Modifier.padding(16.dp), textRes = R.string.more_instructors,
            onClick = onMoreInstructorClick
        )
    }
}

/**
 * Turns each state into a clickable row, and a tap passes that state's instructor to
 * onInstructorSelected.
 */
@Composable
fun InstructorsList(
    instructorStates: List<PlanTabViewModel.InstructorState>,
    onInstructorSelected: (Instructor) -> Unit
) {
    LazyColumn {
        // The index is ignored; each row reads only its own state.
        itemsIndexed(instructorStates) { _, instructorState ->
            val onClick = { onInstructorSelected(instructorState.instructor) }
            // clickable comes before padding, so taps inside the padding also count. A selected
            // state wins over a downloading one: isSelected=true with isDownloading=true shows the
            // check mark and no spinner.
            InstructorListItem(
                instructor = instructorState.instructor,
                modifier = Modifier
                    .clickable (onClick = onClick)
                    .fillMaxWidth()
                    .padding(SevenSpacing.medium),
                status =
                if (instructorState.isSelected) InstructorListItemStatus.SELECTED
                else if (instructorState.isDownloading) InstructorListItemStatus.DOWNLOADING
                else InstructorListItemStatus.NONE
            )
        }
    }
}
