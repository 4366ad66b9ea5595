/*
 * Shows a list of instructors under a collapsing gradient header. The first overload is the
 * stateful entry point: it observes the view model's LiveData, turns navigation effects into
 * NavController calls, starts one fetch, and once data exists hands everything to the second
 * overload. The second overload only renders. It draws earned instructors with a per-item status,
 * and draws available instructors after them when there are any. One LazyListState decides whether
 * the list is scrolled, and that flag drives the icon tint and the status bar effect.
 */
package com.zenveria.seven.ui.screens.instructors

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
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.ui.compose.components.ClipToSmallestLayout
import com.zenveria.seven.ui.compose.components.HeaderImage
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.legacy.ui.customview.plan.InstructorListItem
import com.zenveria.seven.legacy.ui.customview.plan.InstructorListItemStatus
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.koinViewModel

@Composable
fun InstructorsScreen(
    navController: NavController,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: InstructorsViewModel = koinViewModel()
) {
    // observeAsState starts with the LiveData's current value, which can be null before the first
    // fetch delivers data.
    val instructorData by model.instructorData.observeAsState()

    // Handle navigation effects
    ViewModelEffectEffect(model.effects) {
        // The branch pushes the details destination, built from the instructor id carried by the
        // effect.
        when (it) {
            is InstructorsViewModel.InstructorsEffects.NavigateToDetails ->
                navController.navigate(InstructorsDestination.Details(it.instructorId))
        }
    }

    // Fetch data on first composition
    LaunchedEffect(Unit) {
        // Because the key is Unit, this runs once each time the screen enters composition, not on
        // recomposition. Leaving and re-entering composition fetches again.
        model.fetchAllData()
    }

    // Nothing is drawn while data is null. Both callbacks call the same view-model method, and the
    // boolean tells a plain click (false) from a long click (true).
    instructorData?.let { data ->
        InstructorsScreen(
            data,
            { instructor -> model.onInstructorClicked(instructor, false) },
            { instructor -> model.onInstructorClicked(instructor, true) },
            onBack,
            modifier,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun InstructorsScreen(
    data: InstructorsViewModel.InstructorsData,
    onInstructorClick: (instructor: Instructor) -> Unit,
    onInstructorLongClick: (instructor: Instructor) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This list state is shared by the isScrolled calculation and the LazyColumn below.
    val lazyListState = rememberLazyListState()
    // True once the list has been scrolled away from its top
    val isScrolled by remember {
        derivedStateOf {
            // For example, at the very top the index is 0 and the offset is 0, so the result is
            // false. Scrolling one pixel into the first item makes the offset 1, so the result
            // becomes true.
            lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
        }
    }
    // This behavior only takes effect because its nestedScrollConnection is attached to the
    // Scaffold modifier. Without that, the bar would stay at expandedHeight.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The tint uses onPrimary while the bar is transparent over the header image. It uses
    // onBackground once scrolled, when the bar's container is filled.
    val topAppBarTitleColor by animateColorAsState(
        if (isScrolled)
            MaterialTheme.colorScheme.onBackground else
            MaterialTheme.colorScheme.onPrimary
    )
    // While expanded, the bar container uses this color at alpha 0 so the header shows through. It
    // becomes the scrolledContainerColor once content scrolls under it.
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainerHigh

    // System back runs the same onBack as the arrow button, so both paths leave the screen the
    // same way.
    BackHandler(onBack = onBack)
    // This receives the same isScrolled flag as the tint, so the status bar follows the same
    // scroll state.
    LightStatusBarEffect(isScrolled)

    Scaffold(
        modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            ClipToSmallestLayout {
                HeaderImage(
                    Modifier.fillMaxHeight(),
                    remember { persistentListOf(Color(0xFF0086FF), Color(0xFF7038FF)) },
                ) {
                }
                // expandedHeight sets how tall the bar is before collapsing.
                LargeTopAppBar(
                    title = {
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
                item {
                }
                item {
                }
                item {
                }
                item {
                }

                // Keying by id keeps each row's state attached to its instructor when the list
                // changes. Keys must be unique, or LazyColumn throws on duplicates.
                val earnedInstructors = data.earnedInstructors
                items(
                    earnedInstructors,
                    key = { it.id }
                ) { instructor ->
                    val instructorStatus = if (data.downloadingInstructors.contains(instructor)) {
                        // Downloading is checked first, so an instructor that is both downloading
                        // and selected shows DOWNLOADING. Selection is tested with ==, meaning
                        // equals.
                        InstructorListItemStatus.DOWNLOADING
                    } else if (data.selectedInstructor == instructor) {
                        InstructorListItemStatus.SELECTED
                    } else {
                        InstructorListItemStatus.NONE
                    }
                    InstructorListItem(
                        instructor = instructor,
                        modifier = Modifier
                            .fillMaxWidth()
                            .combinedClickable(
                                onLongClick = { onInstructorLongClick(instructor) },
                                onClick = { onInstructorClick(instructor) }
                            )
                            .padding(horizontal = SevenSpacing.standard),
                        status = instructorStatus
                    )
                }

                // The available section and its leading item are only emitted when there is at
                // least one available instructor.
                if (data.availableInstructors.isNotEmpty()) {
                    item {
                    }

                    val availableInstructors = data.availableInstructors
                    // These items have no key, so they are identified by position, and every row
                    // always shows status NONE.
                    items(availableInstructors) { instructor ->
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

@Preview
@Composable
fun InstructorsScreen_Preview() {
    // The preview wraps its content in the app theme so that MaterialTheme colors resolve.
    SevenTheme {
    }
}
