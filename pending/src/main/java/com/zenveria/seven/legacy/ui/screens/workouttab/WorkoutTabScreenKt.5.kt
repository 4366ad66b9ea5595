package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.workouttab.component.SectionColumn
import com.zenveria.seven.legacy.ui.screens.workouttab.component.TabIndicator
import com.zenveria.seven.ui.theme.SevenSpacing
import kotlinx.coroutines.launch

/**
 * Horizontal row of routine icons under a tab indicator. With no recent routines, only the
 * Favorites tab is listed.
 */
@Composable
fun RecentFavoritesSection(
    recentRoutines: List<RoutineModel>,
    favoriteRoutines: List<RoutineModel>,
    onRecentRoutineClick: (RoutineModel) -> Unit,
    onFavoriteRoutineClick: (RoutineModel) -> Unit,
    onSeeAllRoutinesClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    val hasRecentItems = recentRoutines.isNotEmpty()

    val tabs = if (hasRecentItems) {
        listOf(
            stringResource(R.string.recents),
            stringResource(R.string.favorites),
        )
    } else {
        listOf(stringResource(R.string.favorites))
    }

    // Keyed on hasRecentItems, so the selection drops back to its starting value whenever recents
    // appear or disappear. With recents present, index 0 is the Recents tab.
    var selectedTabIndex by remember(hasRecentItems) { mutableIntStateOf(if (hasRecentItems) 0 else 1) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TabIndicator(
            tabs = tabs,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = { newIndex ->
                if (newIndex != selectedTabIndex) {
                    // scrollToItem suspends, so it runs in the composition's scope. Switching tabs
                    // returns the row to its start, so the new list is not shown at the old tab's
                    // offset. Tapping the current tab keeps the position.
                    coroutineScope.launch {
                        listState.scrollToItem(0)
                    }
                }
                selectedTabIndex = newIndex
            },
            modifier = Modifier.padding(horizontal = SevenSpacing.standard),
        )

        // Recents are shown only when they exist and tab 0 is selected. Every other case falls
        // back to favorites.
        val routines = if (hasRecentItems && selectedTabIndex == 0) recentRoutines else favoriteRoutines

        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = SevenSpacing.medium),
        ) {
            // show all for favorites and first 5 for recents
            items(
                items = if (hasRecentItems && selectedTabIndex == 0) {
                    // Eight recents show as five icons followed by See all.
                    routines.take(5)
                } else {
                    routines
                },
                key = { it.uid },
            ) { routine ->
                when (context) {
                    is WorkoutTabActivity -> {
                        // The click callback depends on the hosting activity, not on the selected
                        // tab.
                        RoutineIcon(
                            routineItem = routine,
                            showText = true,
                            modifier = Modifier
                                .noRippleClickable {
                                    // Both hosts log the same analytics event before handing off
                                    // the routine.
                                    Analytic.log(Analytic.Routine.TAPPED_FROM_HOME)
                                    onRecentRoutineClick(routine)
                                },
                        )
                    }
                    is WorkoutRoutineChooserActivity -> {
                        RoutineIcon(
                            routineItem = routine,
                            showText = true,
                            modifier = Modifier
                                .noRippleClickable {
                                    Analytic.log(Analytic.Routine.TAPPED_FROM_HOME)
                                    onFavoriteRoutineClick(routine)
                                },
                        )
                    }
                }
            }

            // See all
            item {
                // The See all entry always ends the row, even when the chosen list is empty.
                SeeAllRoutines(onSeeAllRoutinesClicked)
            }
        }
    }
}

@Composable
fun SubTitle(text: String) {
    // Equal 16 spacing above and below the title.
    Text(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_16), bottom = dimensionResource(R.dimen.spacing_16)),
        text = text,
        style = MaterialTheme.typography.titleLarge
    )
}

@Composable
fun QuickStarterSection(
    onRecommendedRoutineClick: () -> Unit,
    onSearchForRoutinesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SectionColumn(modifier = modifier) {
        WorkoutScreenContent(
            onRecommendedRoutineClick = { onRecommendedRoutineClick() },
            onSearchForRoutinesClick = { onSearchForRoutinesClick() }
        )
    }
}

@Composable
fun UpcomingSeparator() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val textModifier = Modifier.padding(end = 16.dp)
        val textColor = colorResource(R.color.upcoming)
        val textStyle = MaterialTheme.typography.bodyMedium

        Text(
            text = stringResource(R.string.upcoming).uppercase(),
            modifier = textModifier,
            color = textColor,
            style = textStyle,
        )

        // Fills the width left after the label, giving a 1dp rule centred on the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.separator))
                .align(Alignment.CenterVertically),
        )
    }
}

/**
 * Same layout as UpcomingSeparator, apart from the label and a 4dp bottom padding.
 */
@Composable
fun PastSeparator() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val textModifier = Modifier
            .padding(end = 16.dp)
        val textColor = colorResource(R.color.upcoming)
        val textStyle = MaterialTheme.typography.bodyMedium

        Text(
            text = stringResource(R.string.past).uppercase(),
            modifier = textModifier,
            color = textColor,
            style = textStyle,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.separator))
                .align(Alignment.CenterVertically),
        )
    }
}
