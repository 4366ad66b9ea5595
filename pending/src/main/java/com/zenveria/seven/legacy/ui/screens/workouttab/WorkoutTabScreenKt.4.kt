package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.workouttab.component.SectionColumn
import com.zenveria.seven.legacy.ui.screens.workouttab.component.WorkoutTabSectionTitle
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun FocusSection(
    focusRows: List<WorkoutTabViewModel.Companion.FocusRow>,
    onClick: (String) -> Unit,
    modifier: Modifier
) {
    SectionColumn(modifier = modifier) {
        // Each focus row becomes one FriendsSection built from its items, and every click passes
        // on the same string callback. The caller's modifier goes to both the SectionColumn and
        // each child.
        focusRows.forEach { friendRow ->
            FriendsSection(
                modifier = modifier,
                friends = friendRow.items,
                onClick = onClick
            )
        }
    }
}

@Composable
fun HorizontalInfoView(
    title: String,
    categoryLabel: String,
    category: WorkoutTabViewModel.Companion.EventCategory?,
    state: WorkoutTabViewModel.Companion.EventState
) {
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 95.dp, top = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (state) {
            WorkoutTabViewModel.Companion.EventState.LOADING -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The padding is applied inside the 24dp size, so the indicator draws in a
                    // 20dp-wide area with 4dp spacing before the text.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(24.dp)
                            .padding(end = 4.dp),
                        strokeWidth = 2.dp,
                        color = Color.White
                    )
                    // The loading state fills two labelLarge lines with blank text, matching the
                    // two lines of the READY layout (label, then the icon and title row).
                    Text(
                        text = " ",
                        style = MaterialTheme.typography.labelLarge,
                        color = Color.White,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                }
                Text(
                    text = " ",
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.White
                )
            }
            // The error view ignores title, category and categoryLabel and shows only the icon and
            // the "could not load" text.
            WorkoutTabViewModel.Companion.EventState.ERROR -> {
                Icon(
                    painter = painterResource(R.drawable.ic_error_outline),
                    contentDescription = "",
                    tint = Color.White,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 4.dp)
                )
                Text(
                    text = stringResource(R.string.could_not_load),
                    style = MaterialTheme.typography.titleLarge,
                    color = Color.White
                )
            }
            // COMPLETED and READY share one layout. They differ only in which icon is shown and
            // whether the title is replaced.
            WorkoutTabViewModel.Companion.EventState.COMPLETED,
            WorkoutTabViewModel.Companion.EventState.READY -> {
                Text(
                    text = categoryLabel,
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.White,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Challenges show the icon only once completed
                    if (!(category == WorkoutTabViewModel.Companion.EventCategory.CHALLENGE
                                && (state != WorkoutTabViewModel.Companion.EventState.COMPLETED))) {
                        // The icon is hidden only for a CHALLENGE that is not COMPLETED, so a null
                        // category always gets it. COMPLETED shows the check, and READY shows the
                        // broadcast icon.
                        Icon(
                            painter = painterResource(if (state == WorkoutTabViewModel.Companion.EventState.COMPLETED)
                                R.drawable.ic_check
                            else
                                R.drawable.icon_events_broadcast),
                            contentDescription = "",
                            tint = Color.White,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(end = 4.dp)
                                .align(Alignment.CenterVertically)
                        )
                    }
                    // A COMPLETED event that is not a CHALLENGE shows the "completed" string
                    // instead of its title, and a null category counts as non-challenge.
                    // Challenges always show their title.
                    Text(
                        text = if (state == WorkoutTabViewModel.Companion.EventState.COMPLETED
                            && category != WorkoutTabViewModel.Companion.EventCategory.CHALLENGE)
                            stringResource(R.string.completed)
                        else
                            title,
                        style = MaterialTheme.typography.labelLarge,
                        color = Color.White,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}

@Composable
fun InstructorsSection(
    instructors: List<WorkoutsRepository.Companion.Instructor>,
    activeClasses: List<InstructorClass>,
    onSeeAllClick: () -> Unit,
    onClick: (String) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val instructorsTitle = stringResource(R.string.instructors)
        val viewAllContentDescription = stringResource(R.string.instructors_description)
        // clickable comes before padding, so the padded area around the title also triggers "see
        // all".
        WorkoutTabSectionTitle(
            title = instructorsTitle,
            modifier = Modifier
                .clickable { onSeeAllClick() }
                .padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.small),
            viewAllContentDescription,
            hasSeeAll = true
        )
        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .padding(top = SevenSpacing.xSmall),
            contentPadding = PaddingValues(
                horizontal = SevenSpacing.standard
            ),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An instructor counts as live when any active class has a matching instructorId. If
            // several match, find takes the first in activeClasses order.
            items(instructors) { instructor ->
                val activeClass = activeClasses.find { it.instructorId == instructor.id }
                // A live instructor's click passes the class id, not the instructor id, so onClick
                // must accept either kind of id.
                val onInstructorClick = {
                    if (activeClass != null) {
                        onClick(activeClass.id)
                    } else {
                        onClick(instructor.id)
                    }
                }
                InstructorProfileViewWithProgress(
                    modifier = Modifier.fillMaxWidth(),
                    imageUrl = instructor.imageUrl,
                    trophyProgress = instructor.trophyProgress,
                    isLive = activeClass != null,
                    onClick = onInstructorClick,
                    contentDescription = "${instructor.name}"
                )
            }
        }
    }
}
