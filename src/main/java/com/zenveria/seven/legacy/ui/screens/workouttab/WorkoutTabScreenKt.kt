/*
 * Compose UI for the workout tab. WorkoutTabScreen collects the view model's state and sends each
 * one-off effect to WorkoutTabEffectHandler. It passes WorkoutTabScreenContent callbacks that
 * route user actions back into the model, and several of those callbacks act only when the host
 * activity is a BaseActivity. The other composables draw the tab's pieces: challenge cells with
 * progress rings and level badges, the custom-made card, two rows of category chips, the focus
 * grid, the instructors row, the recents and favorites tabs, the quick start card, event info text
 * and the upcoming and past separators. They share no state, and the only local state is the tab
 * selection and scroll position in RecentFavoritesSection.
 */
@file:JvmName("WorkoutTabScreenKt")
@file:JvmMultifileClass

package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.ui.customview.common.CircularProgressBar
import com.zenveria.seven.ui.extensions.endColor
import com.zenveria.seven.ui.extensions.iconSmall
import com.zenveria.seven.ui.extensions.startColor
import com.zenveria.seven.ui.extensions.title
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.service.download.AssetDownloadModelManager
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.remember
import com.zenveria.seven.legacy.ui.screens.workouttab.component.WorkoutTabSectionTitle
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutCategoriesUI
import com.zenveria.seven.ui.theme.SevenSpacing
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import com.zenveria.seven.legacy.ui.screens.workouttab.component.SectionColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.zenveria.seven.legacy.ui.screens.workouttab.component.TabIndicator
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.AddWorkoutButton
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.Grid
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutUI
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.customview.instructor.MyInstructorView
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.ui.compose.extensions.noRippleClickable
import androidx.compose.material3.Button
import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge
import com.zenveria.seven.ui.customview.profile.DownloadableImage
import com.zenveria.seven.util.PhotoHandler
import kotlinx.coroutines.launch

/**
 * Draws a 4 by 26 dp rounded grey bar at half opacity; the caller's modifier is applied before the
 * alpha, size and background set here.
 */
@Composable
fun ChallengeItemSeparator(modifier: Modifier) {
    Box(
        modifier = modifier
            .alpha(0.5f)
            .height(26.dp)
            .width(4.dp)
            .background(
                color = Color(0xFFDCDDE5),
                shape = RoundedCornerShape(4.dp)
            )
    )
}

/**
 * One 100 dp wide challenge cell. A 100 by 84 dp stack holds the progress ring, the gradient disc,
 * the type icon and an optional level badge, and the title sits underneath.
 */
@Composable
fun ChallengeItemView(ui: ThirtyDayChallengeUi, onClickAction: (ThirtyDayChallengeType, Boolean) -> Unit) {
    Column(
        Modifier.width(100.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier
            .padding(bottom = 12.dp)
            .width(100.dp)
            .height(84.dp)) {
            Box(modifier = Modifier
                .size(84.dp)
                .align(Alignment.TopCenter)) {
                // The 78 dp ring sits centred in an 84 dp box. Worked: day 1 gives 0, day 16 gives
                // 15 * 3.33 / 100 = 0.4995, and day 30 gives 0.9657; maxOf turns day 0 or a
                // negative day into 0 instead of a negative progress.
                Box(modifier = Modifier
                    .size(78.dp)
                    .align(Alignment.Center)) {
                    // Progress through the 30 days, each completed day adding 3.33%
                    CircularProgressBar(
                        progress = (maxOf(ui.day-1, 0)*3.33/100).toFloat())
                }
            }

            // padding(10) before size(64) gives an 84 dp footprint with a 64 dp disc in its
            // middle, and clip comes before background so the gradient is drawn as a circle. Only
            // this disc has a click handler, and it always passes false as the second argument,
            // while WorkoutTabScreen can forward other values from elsewhere.
            Box(modifier = Modifier
                .align(Alignment.Center)
                .padding(10.dp)
                .size(64.dp)
                .clip(CircleShape)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(ui.challengeType.startColor()),
                            colorResource(ui.challengeType.endColor())
                        )
                    )
                )
                .clickable {
                    onClickAction(ui.challengeType, false)
                })
            // The icon is drawn after the disc, so it lies on top of it at the same centre; its
            // empty contentDescription gives it no spoken label.
            Image(
                painter = painterResource(ui.challengeType.iconSmall()),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
            // The badge appears only from level 2 up, anchored to the bottom end corner of the 100
            // by 84 dp box, where it overlaps the ring.
            if(ui.level > 1)
                Surface(modifier = Modifier.align(Alignment.BottomEnd), shape = CircleShape, tonalElevation = 2.dp) {
                    LevelIndicator(ui.level)
                }
        }

        Text(
            text = ui.challengeType.title(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * A title above a horizontally scrolling row of ChallengeItemView cells. The items have no key, so
 * cells are tracked by position, and an empty list shows only the title.
 */
@Composable
fun ChallengesView(challenges: List<ThirtyDayChallengeUi>, onClickAction: (ThirtyDayChallengeType, Boolean) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.challenges),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.spacing_16),
                bottom = 14.dp,
                start = dimensionResource(id = R.dimen.spacing_s)
            )
        )
        // The 12 dp horizontal content padding lets the first and last cells scroll flush to the
        // edges while starting inset.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            items(challenges) { challenge ->
                ChallengeItemView(challenge, onClickAction)
            }
        }
    }
}

/**
 * A card under the custom section title whose body text counts created and followed workouts; the
 * whole card is the click target.
 */
@Composable
fun CustomMadeView(
    details: WorkoutTabViewModel.CustomMadeDetails,
    onClick: () -> Unit,
) {
    val followingText = stringResource(R.string.following)
    val createdText = stringResource(R.string.created)
    val descriptionText = stringResource(R.string.custom_made_card_description)
    // Summarises created and followed custom workouts, falling back to the generic description
    val cardBodyText = when {
        // Worked: 2 created and 3 followed give "2 <created>, 3 <following>". 2 and 0 give only
        // the created part, and 0 and 0, or negative counts, fall through to the description.
        details.numCreated > 0 && details.numFollowing > 0 ->
            "${details.numCreated} $createdText, " +
            "${details.numFollowing} $followingText"
        details.numCreated > 0 -> "${details.numCreated} $createdText"
        details.numFollowing > 0 -> "${details.numFollowing} $followingText"
        else -> descriptionText
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val title = stringResource(R.string.workout_category_custom_title)
        SubTitle(title)
        // onClick on the Card makes the whole card surface clickable, so the body text needs no
        // click handler of its own.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.soft_blue),
            ),
            onClick = onClick,
            shape = RoundedCornerShape(12.dp)
        ) {
            Text(text = cardBodyText)
        }

    }


}

/**
 * The 32 dp white disc comes first, then 2 dp of padding, then the soft blue background. The
 * result is a 28 dp blue circle inside a 2 dp white ring.
 */
@Composable
fun LevelIndicator(level: Int) {
    // fontScale comes from the current density, so the text choice below follows the user's font
    // size setting.
    val scale = LocalDensity.current.fontScale
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(color = Color.White, shape = CircleShape)
            .padding(2.dp)
            .background(color = colorResource(R.color.soft_blue), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {

        // Large levels and large font scales show only the number to fit the badge
        val text = if (level >= 10 || scale > 1.3) {
            level.toString()
        } else {
            // Worked: level 3 at font scale 1.0 uses the formatted short level string. The same
            // level at scale 1.5, or level 10 at any scale, shows just the digits.
            stringResource(R.string.challenge_level_small, level)
        }
        Text(
            text = text,
            modifier = Modifier
                .wrapContentHeight(),
            color = colorResource(R.color.accent_color),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The tab's entry composable, which binds the view model's state, resume hook, effects and
 * callbacks to WorkoutTabScreenContent.
 */
@Composable
fun WorkoutTabScreen(model: WorkoutTabViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so new states reach the UI only while the screen is visible.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This value is null when the host activity is not a BaseActivity, and the callbacks below
    // that need it then do nothing.
    val activity = (LocalActivity.current as? BaseActivity)

    // Because the key is Unit, the effect is set up once, and model.onResume runs on every
    // ON_RESUME while the screen stays in composition. onPauseOrDispose must be supplied and has
    // nothing to undo here.
    LifecycleResumeEffect(Unit) {
        model.onResume()
        onPauseOrDispose { }
    }

    // Each one-off effect goes to a new WorkoutTabEffectHandler built from the current context and
    // the possibly null activity.
    model.uiEffect.SingleEventEffect { effect ->
        WorkoutTabEffectHandler(context, activity).handle(effect)
    }

    // Arguments are positional, so their order must match the parameter order of
    // WorkoutTabScreenContent.
    WorkoutTabScreenContent(
        uiState,
        { action ->
            if (activity != null)
                model.onAction(action, activity)
        },
        { liveSessionData ->
            if (activity != null)
                // Clicks on a card whose session is null are ignored. Otherwise a new
                // AssetDownloadModelManager is created for each click, and the last argument is
                // passed as null.
                liveSessionData.session?.let {
                    model.onLiveSessionCardClick(it, AssetDownloadModelManager.newInstance(context), activity, null)
                }
        },
        { previousArenas, previousArena ->
            if (activity != null)
                // Like the live session, joined arena and join arena handlers, this call is
                // skipped without a BaseActivity. The arena dismiss and refresh references and the
                // custom-made and challenge callbacks run either way.
                model.onArenaStateClick(previousArenas, previousArena, activity)
        },
        model::onArenaDismissed,
        { activeArena ->
            if (activity != null)
                model.onJoinedArenaClick(activeArena, activity)
        },
        { arenaId ->
            if (activity != null)
                model.onJoinArenaClick(arenaId, activity)
        },
        { model.onCustomMadeItemClick(context) },
        model::refreshArenaData,
        { challengeType, isFromEventItem ->
            model.onChallengeClick(challengeType, context, isFromEventItem)
        },
    )
}

/**
 * A title above two horizontally scrolling rows of category chips, the first built from ui.top and
 * the second from ui.bottom.
 */
@Composable
fun CategoriesSection(
    ui: WorkoutCategoriesUI,
    onItemClicked: (WorkoutCategoriesUI.Item) -> Unit,
    modifier: Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.small),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        WorkoutTabSectionTitle(
            title = stringResource(id = R.string.workouts_categories),
            modifier = Modifier.padding(horizontal = SevenSpacing.standard)
        )

        LazyRow(
            contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
            content = remember(ui, onItemClicked) {
                // remember keyed on ui and onItemClicked keeps the same content lambda across
                // recompositions until either key changes. A callback that is a new instance on
                // each recomposition would rebuild it every time.
                categoryRowContent(ui.top, onItemClicked)
            }
        )

        LazyRow(
            contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
            content = remember(ui, onItemClicked) {
                // This row uses the same padding, spacing and caching as the row above, but takes
                // its items from ui.bottom.
                categoryRowContent(ui.bottom, onItemClicked)
            }
        )
    }
}

/**
 * Builds the LazyRow content for one row. Each item's key is item.type.name, so a chip's item
 * state stays with its type when the list reorders. Two items of the same type in one row would
 * give duplicate keys, which Compose lazy lists reject at runtime.
 */
private fun categoryRowContent(
    items: List<WorkoutCategoriesUI.Item>,
    onItemClicked: (WorkoutCategoriesUI.Item) -> Unit
): LazyListScope.() -> Unit {
    return {
        items(
            items = items,
            key = { item -> item.type.name }
        ) { item ->
            CategoryChip(item, onItemClicked = onItemClicked)
        }
    }
}

/**
 * A chip labelled with the type's string resource, with no border and a surfaceContainerHighest
 * fill; the IntrinsicSize.Max width sizes it to fit its label on one line.
 */
@Composable
private fun CategoryChip(item: WorkoutCategoriesUI.Item, onItemClicked: (WorkoutCategoriesUI.Item) -> Unit) {
    SuggestionChip(
        onClick = { onItemClicked(item) },
        label = {
            Text(
                text = stringResource(id = item.type.stringResId),
                style = MaterialTheme.typography.bodyMedium
            )
        },
        colors = SuggestionChipDefaults.suggestionChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            labelColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = null,
        modifier = Modifier
            .width(intrinsicSize = IntrinsicSize.Max),
    )
}

@Composable
fun FocusSection(
    categories: List<WorkoutCategory>,
    onCategoryClicked: (WorkoutCategory) -> Unit,
    modifier: Modifier
) {
    SectionColumn(modifier = modifier) {
        WorkoutTabSectionTitle(
            title = stringResource(id = R.string.workout_category_focus_title),
            modifier = Modifier.padding(horizontal = SevenSpacing.standard)
        )
        // Each focus category becomes one tile of a two-column grid, and every click passes on
        // its category.
        Grid(
            columns = 2,
            itemCount = categories.size,
            modifier = Modifier.padding(horizontal = SevenSpacing.standard)
        ) { index ->
            val category = categories[index]
            // Each card fills its grid cell's width and passes its own category to
            // onCategoryClicked.
            Card(
                onClick = { onCategoryClicked(category) },
                shape = RoundedCornerShape(12.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(SevenSpacing.small)
                ) {
                    // An icon value of 0 means no image, because 0 is never a valid Android
                    // resource id, so the card then shows only the title.
                    if (category.icon != 0) {
                        Image(
                            painter = painterResource(category.icon),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                    }
                    Text(
                        text = stringResource(category.title),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = SevenSpacing.xSmall)
                    )
                }
            }
        }
    }
}

/**
 * A white text block for an event card, chosen by state: a spinner for LOADING, an error icon and
 * message for ERROR, and a label above an icon and title row for READY and COMPLETED.
 */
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
                // While loading, a 24 dp white spinner is followed by single-space texts in the
                // label style in the places where the label and title appear in the ready state.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(24.dp)
                            .padding(end = 4.dp),
                        strokeWidth = 2.dp,
                        color = Color.White
                    )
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
            WorkoutTabViewModel.Companion.EventState.ERROR -> {
                // In ERROR the icon sits above the could-not-load message, because both are direct
                // children of the Column and not of a Row.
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
                        // Icon cases: a challenge in READY shows no icon, and a challenge in
                        // COMPLETED shows the check. Any other category, or a null one, shows the
                        // check when COMPLETED and the broadcast icon when READY.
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
                    // Text cases: a non-challenge, or null, category in COMPLETED shows the
                    // completed string in place of the title, and every other case shows title.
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

/**
 * A clickable section title with a chevron that calls onSeeAllClick, with a single row of
 * instructor tiles below it.
 */
@Composable
fun InstructorsSection(
    instructors: List<Instructor>,
    earnedInstructors: List<Instructor>,
    onSeeAllClick: () -> Unit,
    onClick: (Int) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val instructorsTitle = stringResource(R.string.instructors)
        val viewAllContentDescription = stringResource(R.string.instructors_description)
        // clickable comes before padding, so the padded area is part of the tap target; the
        // view-all description is passed positionally after the modifier.
        WorkoutTabSectionTitle(
            title = instructorsTitle,
            modifier = Modifier
                .clickable { onSeeAllClick() }
                .padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.small),
            viewAllContentDescription,
            showChevron = true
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
            // Earned instructors come first at full strength; the ones still to earn follow,
            // dimmed. Every click passes the instructor id.
            items(earnedInstructors + instructors) { instructor ->
                val earned = earnedInstructors.any { it.id == instructor.id }
                // An instructor in both lists appears twice, and both copies are shown at full
                // strength because earned is matched by id. The items have no key, so tiles are
                // tracked by position.
                val onInstructorClick = {
                    onClick(instructor.id)
                }
                // alpha comes before clickable, which dims the tile but leaves it tappable, so
                // instructors not yet earned still report their id.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .width(72.dp)
                        .alpha(if (earned) 1f else 0.5f)
                        .clickable(onClick = onInstructorClick)
                ) {
                    MyInstructorView(
                        instructor.iconResId,
                        instructor.startColor,
                        instructor.endColor,
                        null,
                        Modifier.size(64.dp)
                    )
                    Text(
                        text = instructor.name,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * A tabbed row of routines with Recents and Favorites tabs when any recent routine exists, and
 * Favorites alone otherwise. A see-all button always ends the row.
 */
@Composable
fun RecentFavoritesSection(
    recentRoutines: List<WorkoutUI>,
    favoriteRoutines: List<WorkoutUI>,
    onRecentRoutineClick: (WorkoutUI) -> Unit,
    onFavoriteRoutineClick: (WorkoutUI) -> Unit,
    onSeeAllRoutinesClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both tabs share one scroll state, which is why a tab change scrolls back to the start below.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    val hasRecentItems = recentRoutines.isNotEmpty()

    val tabs = if (hasRecentItems) {
        listOf(
            stringResource(R.string.recents),
            stringResource(R.string.favorites),
        )
    } else {
        listOf(stringResource(R.string.favorites))
    }

    // Keyed on hasRecentItems, the selection resets to 0 whenever recents appear or disappear, so
    // the index never points past a one-tab list. With no recents, index 0 means Favorites.
    var selectedTabIndex by remember(hasRecentItems) { mutableIntStateOf(0) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TabIndicator(
            list = tabs,
            selectedIndex = selectedTabIndex,
            onSelected = { newIndex ->
                if (newIndex != selectedTabIndex) {
                    // The row jumps back to the first item only on a real tab change, so
                    // reselecting the current tab keeps the scroll position.
                    coroutineScope.launch {
                        listState.scrollToItem(0)
                    }
                }
                selectedTabIndex = newIndex
            },
            modifier = Modifier.padding(horizontal = SevenSpacing.standard),
        )

        // Worked: with recents at index 0 the recent list is shown. With recents at index 1, or
        // with no recents at any index, favorites are shown.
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
                    // Worked: 8 recent routines show the first 5, 3 show all 3, and favorites are
                    // never cut.
                    routines.take(5)
                } else {
                    routines
                },
            ) { routine ->
                when (hasRecentItems && selectedTabIndex == 0) {
                    true -> {
                        // The click callback depends on the shown list.
                        RoutineIcon(
                            routineItem = routine,
                            showText = true,
                            modifier = Modifier
                                .noRippleClickable {
                                    onRecentRoutineClick(routine)
                                },
                        )
                    }
                    false -> {
                        RoutineIcon(
                            routineItem = routine,
                            showText = true,
                            modifier = Modifier
                                .noRippleClickable {
                                    onFavoriteRoutineClick(routine)
                                },
                        )
                    }
                }
            }

            // See all
            item {
                // The button is always added after the routines, so even an empty list shows it.
                AddWorkoutButton(onClick = onSeeAllRoutinesClicked)
            }
        }
    }
}

/**
 * titleLarge text with spacing_16 padding above and below, used here as the custom-made section
 * heading.
 */
@Composable
fun SubTitle(text: String) {
    Text(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_16), bottom = dimensionResource(R.dimen.spacing_16)),
        text = text,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * One workout of the recents or favorites row: its picture with the title below.
 */
@Composable
private fun RoutineIcon(routineItem: WorkoutUI, showText: Boolean, modifier: Modifier = Modifier) {
    // The fixed 72 dp width equals the instructor tiles' width. The caller's modifier, which
    // carries the click, comes before it.
    Column(
        modifier = modifier.width(72.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image follows the WorkoutImage subtype: a drawable, a downloaded custom image named
        // by customUrl, or an arena badge counting image.day, all at 56 dp.
        when (val image = routineItem.image) {
            is WorkoutImage.Icon -> Image(
                painter = painterResource(image.iconResId),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
            )
            is WorkoutImage.Custom -> DownloadableImage(
                modifier = Modifier.size(56.dp),
                imageName = image.customUrl,
                type = PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE
            )
            is WorkoutImage.Arena -> ArenaBadge(count = image.day, modifier = Modifier.size(56.dp))
        }
        // Titles wrap to at most two lines under the image.
        if (showText) {
            Text(
                text = routineItem.title,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }
    }
}

/**
 * The quick start card: tapping the card opens the freestyle workout, the button starts it.
 */
@Composable
private fun WorkoutScreenContent(
    onRecommendedRoutineClick: () -> Unit,
    onSearchForRoutinesClick: () -> Unit,
) {
    // The card and the button take separate callbacks. The button handles its own tap, so a button
    // press does not also trigger the card's onClick.
    Card(
        onClick = onRecommendedRoutineClick,
        shape = RoundedCornerShape(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SevenSpacing.standard)
    ) {
        Column(
            modifier = Modifier.padding(SevenSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall)
        ) {
            Text(
                text = stringResource(R.string.quick_start_title),
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = stringResource(R.string.quick_start_description),
                style = MaterialTheme.typography.bodyMedium
            )
            Button(onClick = onSearchForRoutinesClick) {
                Text(text = stringResource(R.string.start))
            }
        }
    }
}

/**
 * Wraps the quick start card in a SectionColumn, passing each callback through a new lambda that
 * only invokes it.
 */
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

/**
 * An uppercased label followed by a 1 dp line that fills the rest of the row's width and is
 * centred vertically on the text.
 */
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
 * The same layout as UpcomingSeparator, but with the past label and 4 dp bottom padding instead of
 * 0; both separators use the upcoming text colour.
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
        // The 16 dp end padding keeps a gap between the label and the line that follows it.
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
