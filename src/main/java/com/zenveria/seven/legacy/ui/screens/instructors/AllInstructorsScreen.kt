/*
 * Lists instructors under a collapsing gradient header and sends taps and long presses to a view
 * model. The first overload collects the selected instructor and the instructor data from the view
 * model as lifecycle-aware state and passes them, with open and select lambdas, to the stateless
 * overload. The stateless overload derives one scrolled flag from its list state, and that flag
 * drives the animated title and icon color and the status bar effect. The large app bar collapses
 * through its own nested scroll connection. Earned instructors get a status from the download and
 * selection data, while instructors still to earn sit under a heading and always show NONE.
 */
package com.zenveria.seven.legacy.ui.screens.instructors

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.compose.components.ClipToSmallestLayout
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.legacy.ui.customview.plan.InstructorListItem
import com.zenveria.seven.legacy.ui.customview.plan.InstructorListItemStatus
import com.zenveria.seven.ui.compose.components.HeaderImage
import com.zenveria.seven.ui.theme.SevenSpacing
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.viewmodel.koinViewModel

/**
 * Every instructor: the earned ones first, then those still to earn. A tap opens the details, a
 * long press selects an earned instructor.
 */
@Composable
fun AllInstructorsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AllInstructorsViewModel = koinViewModel()
) {
    // Both flows are collected only while the lifecycle is at least started, so the screen shows
    // their latest values when it comes back to the foreground.
    val selectedInstructor by viewModel.selectedInstructor.collectAsStateWithLifecycle()
    val instructorsData by viewModel.instructorData.collectAsStateWithLifecycle()

    // Arguments are passed by position, so their order must match the stateless overload: selected
    // instructor, data, click, long click, back, modifier.
    AllInstructorsScreen(
        selectedInstructor,
        instructorsData,
        { instructor -> viewModel.handleOpenInstructor(instructor) },
        { instructor -> viewModel.handleSelectInstructor(instructor) },
        onBack,
        modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun AllInstructorsScreen(
    selectedInstructor: Instructor?,
    instructorsData: AllInstructorsViewModel.InstructorsData,
    onInstructorClick: (Instructor) -> Unit,
    onInstructorLongClick: (Instructor) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list state is created here and not inside the list, so the scroll flag below can read
    // it.
    val lazyListState = rememberLazyListState()
    // derivedStateOf notifies its readers only when the boolean flips. Scrolling inside item 0
    // from offset 0 to 10 turns it true, and further scrolling causes no more recompositions of
    // the color animation or the status bar effect.
    val isScrolled by remember {
        derivedStateOf {
            // The index alone would miss a partial scroll within the first item, and the offset
            // check catches that case.
            lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
        }
    }
    // The bar shrinks while the content scrolls up and expands again only once the list is back at
    // its top.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // Over the header the icons are onPrimary; on the opaque bar they are onBackground.
    val topAppBarTitleColor by animateColorAsState(
        if (isScrolled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onPrimary
    )
    // The same color is used opaque for the collapsed bar and with zero alpha for the expanded
    // bar, so the header shows through until the bar collapses.
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainerHigh

    // A system back press takes the same route as the arrow button.
    BackHandler(onBack = onBack)
    // It gets the same flag as the title color, so status bar handling switches at the same moment
    // as the icons.
    LightStatusBarEffect(isScrolled)

    // The connection is attached to the scaffold, so scroll deltas from the list reach the app
    // bar's scroll behavior.
    Scaffold(
        modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            ClipToSmallestLayout {
                // The color list is remembered, so the header receives the same list instance on
                // every recomposition.
                HeaderImage(
                    Modifier.fillMaxHeight(),
                    remember { persistentListOf(Color(0xFF0086FF), Color(0xFF7038FF)) },
                ) {
                }
                // The expanded height of 218.dp sets the bar's size before it collapses. The title
                // and the back icon share the animated color.
                LargeTopAppBar(
                    title = {
                        Text(stringResource(R.string.instructors), color = topAppBarTitleColor)
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = stringResource(id = R.string.action_back),
                                tint = topAppBarTitleColor
                            )
                        }
                    },
                    expandedHeight = 218.dp,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = backgroundColor.copy(alpha = 0f),
                        scrolledContainerColor = backgroundColor
                    ),
                    scrollBehavior = topAppBarScrollBehavior
                )
            }
        },
        content = { paddingValues ->
            LazyColumn(
                state = lazyListState,
                contentPadding = paddingValues,
                verticalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.medium),
            ) {
                // Earned rows are keyed by instructor id, so a row keeps its identity when the
                // list changes order.
                items(instructorsData.earnedInstructors, key = { it.id }) { instructor ->
                    val status = when {
                        // Downloading is checked before selection, so an instructor that is both
                        // downloading and selected shows DOWNLOADING. This check uses contains,
                        // which relies on equality, while the selection check below compares only
                        // ids.
                        instructorsData.downloadingInstructors.contains(instructor) -> InstructorListItemStatus.DOWNLOADING
                        // Comparing ids lets a selected instance whose other fields differ from
                        // the list copy still match.
                        selectedInstructor?.id == instructor.id -> InstructorListItemStatus.SELECTED
                        else -> InstructorListItemStatus.NONE
                    }
                    // The padding comes after combinedClickable, so the touch area and the ripple
                    // cover the full width, padding included.
                    InstructorListItem(
                        instructor = instructor,
                        modifier = Modifier
                            .fillMaxWidth()
                            .combinedClickable(
                                onLongClick = { onInstructorLongClick(instructor) },
                                onClick = { onInstructorClick(instructor) }
                            )
                            .padding(horizontal = SevenSpacing.standard),
                        status = status
                    )
                }

                // The heading and the second section are skipped when nothing is left to earn, so
                // no empty heading appears.
                if (instructorsData.availableInstructors.isNotEmpty()) {
                    item {
                        Text(
                            text = stringResource(R.string.complete_challenges_to_earn_instructors),
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.padding(horizontal = SevenSpacing.standard)
                        )
                    }
                    // These rows have no key, so Compose tracks them by position. Their status is
                    // fixed to NONE, so they never show selection or download state.
                    items(instructorsData.availableInstructors) { instructor ->
                        InstructorListItem(
                            instructor = instructor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .combinedClickable(
                                    onLongClick = { onInstructorLongClick(instructor) },
                                    onClick = { onInstructorClick(instructor) }
                                )
                                .padding(horizontal = SevenSpacing.standard),
                            status = InstructorListItemStatus.NONE
                        )
                    }
                }
            }
        },
    )
}
