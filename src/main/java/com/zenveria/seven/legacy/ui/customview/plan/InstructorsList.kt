/*
 * Renders the instructor picker shown in a bottom sheet, built with Jetpack Compose.
 * InstructorsBottomSheet stacks a title, InstructorsList and a "more instructors" button, and
 * passes the instructor-click callback down to the list. InstructorsList turns each
 * PlanTabViewModel.InstructorState into an InstructorListItemStatus and draws an
 * InstructorListItem row for it. The row chooses its trailing icon from that status. Clicks are
 * dropped while an instructor is downloading, so the callback only fires for rows that are not
 * mid-download.
 */
package com.zenveria.seven.legacy.ui.customview.plan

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
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.legacy.ui.customview.instructor.MyInstructorView
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.onSurfaceSecondary

/**
 * Draws one row: the instructor's avatar, then its name and short description, then a trailing
 * slot picked by status.
 */
@Composable
fun InstructorListItem(
    instructor: Instructor,
    modifier: Modifier = Modifier,
    status: InstructorListItemStatus = InstructorListItemStatus.NONE,
) {
    // The 60dp minimum height keeps rows even when the description is short or empty.
    Row(
        modifier = modifier.heightIn(min = 60.dp),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Arguments are positional; the fourth is passed as null and the avatar is fixed at 54dp.
        MyInstructorView(
            instructor.iconResId,
            instructor.startColor,
            instructor.endColor,
            null,
            Modifier.size(54.dp)
        )
        // weight(1f) lets the text column take all width left after the avatar and trailing slot,
        // so the icon or spinner stays at the row's end.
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
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceSecondary
            )
        }

        when (status) {
            // Leaves the trailing slot empty, so nothing is reserved at the row's end.
            InstructorListItemStatus.NONE -> {
            }

            InstructorListItemStatus.SELECTED -> {
                Icon(
                    Icons.Filled.Done,
                    contentDescription = stringResource(R.string.selected),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            InstructorListItemStatus.DOWNLOADING -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(SevenSpacing.large)
                )
            }
        }
    }
}

/**
 * The caller owns the list and both callbacks; this composable keeps no state of its own.
 */
@Composable
fun InstructorsBottomSheet(
    list: List<PlanTabViewModel.InstructorState>,
    onInstructorClick: (Instructor) -> Unit,
    onMoreInstructorsClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .heightIn(min = 200.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.instructors),
            modifier = Modifier
                .padding(horizontal = SevenSpacing.medium)
                .padding(bottom = SevenSpacing.medium),
            style = MaterialTheme.typography.titleLarge
        )

        // Instructor taps go straight to onInstructorClick, apart from the download guard inside
        // InstructorsList.
        InstructorsList(
            list = list,
            onClick = onInstructorClick
        )

        SevenPrimaryButton(
            textRes = R.string.more_instructors,
            onClick = onMoreInstructorsClick,
            modifier = Modifier
                .padding(horizontal = SevenSpacing.medium)
                .padding(top = SevenSpacing.medium, bottom = SevenSpacing.large)
        )
    }
}

/**
 * Rebuilds each row from its state whenever the list passed in changes.
 */
@Composable
fun InstructorsList(
    list: List<PlanTabViewModel.InstructorState>,
    onClick: (Instructor) -> Unit,
) {
    LazyColumn {
        // The index is ignored, so each item is placed by its position in the list.
        itemsIndexed(list) { _, state ->

            val status = if (state.isSelected) {
                // Selection wins over downloading: a state with both flags set shows the check
                // mark, yet its click is still blocked below.
                InstructorListItemStatus.SELECTED
            } else if (state.isDownloading) {
                InstructorListItemStatus.DOWNLOADING
            } else {
                InstructorListItemStatus.NONE
            }

            // clickable comes before the padding modifiers, so the tap area and ripple span the
            // full row, padding included.
            InstructorListItem(
                instructor = state.instructor,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            if (!state.isDownloading) {
                                // Only reached when isDownloading is false, so repeated taps on a
                                // row that is downloading do nothing.
                                onClick(state.instructor)
                            }
                        }
                    )
                    .fillMaxWidth()
                    .padding(vertical = SevenSpacing.xSmall)
                    .padding(horizontal = SevenSpacing.medium),
                status = status
            )
        }
    }
}

/**
 * What the trailing slot of an instructor row shows: nothing, a check mark or a download spinner.
 */
enum class InstructorListItemStatus {
    NONE,
    SELECTED,
    DOWNLOADING
}
