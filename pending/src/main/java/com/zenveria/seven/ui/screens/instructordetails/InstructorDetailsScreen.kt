/*
 * Shows an instructor's details screen in Compose and routes its actions back through
 * InstructorDetailsViewModel. The stateful entry point gets the view model from Koin, starts a
 * data fetch, collects the nullable state and handles view-model effects by starting activities.
 * It then passes that state to a stateless overload. The overload drives the app bar title, the
 * icon tint and the status bar appearance from one shared scroll state. A light/dark preview
 * renders the overload with a fixed sample instructor and no view model.
 */
package com.zenveria.seven.ui.screens.instructordetails

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.annotation.RestrictTo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.zenveria.seven.R
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorAssetProperties
import com.zenveria.seven.model.instructor.InstructorGender
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.download.AssetType
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.components.SevenButtonRegular
import com.zenveria.seven.ui.compose.components.WorkoutInfoCard
import com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect
import com.zenveria.seven.ui.compose.theme.SevenIcons
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun InstructorDetailsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: InstructorDetailsViewModel = koinViewModel()
) {
    // Keyed on Unit, so fetchAllData runs once when this composable enters composition. It is not
    // repeated on recomposition, only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.fetchAllData()
    }

    // The state stays null until the view model publishes data. Until then the body below renders
    // nothing at all, not even the back arrow.
    val viewState by viewModel.instructorData.collectAsState()
    val activity = LocalActivity.current
    val effect = viewModel.effects

    // Each effect from viewModel.effects is handled here. OpenWorkout opens the workout-details
    // fragment in WorkoutBrowsableActivity, passing the workout and instructor ids. StartWorkout
    // hands the workout to the hosting BaseActivity.
    com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect(effect) { effect ->
        when (effect) {
            is InstructorDetailsViewModel.InstructorDetailsEffect.OpenWorkout -> {
                // LocalActivity can be null when the screen is not hosted in an activity. The
                // effect is then dropped. StartWorkout is likewise dropped when the host is not a
                // BaseActivity.
                activity?.let { safeActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        safeActivity,
                        InnerFragmentType.WORKOUT_DETAILS,
                        false,
                        -1,
                        false,
                        effect.workoutId,
                        "-1",
                        Referrer.INSTRUCTOR_DETAILS.value,
                        effect.instructorId,
                        "-1",
                        "-1"
                    )
                }
            }

            is InstructorDetailsViewModel.InstructorDetailsEffect.StartWorkout -> {
                (activity as? BaseActivity)?.startWorkout(
                    effect.workout,
                    WorkoutStartTapped.TriggerType.INSTRUCTOR_CHALLENGE,
                    Referrer.INSTRUCTOR_DETAILS
                )
            }
        }
    }

    // Passes the view-model handlers as method references, so the stateless overload never touches
    // the view model itself.
    viewState?.let {
        InstructorDetailsScreen(
            data = it,
            onDemoClick = viewModel::onDemoClicked,
            onInstructorActionClick = viewModel::onInstructorActionClicked,
            onWorkoutClick = viewModel::onWorkoutClick,
            modifier = modifier,
            onBack = onBack
        )
    }
}

/**
 * Stateless overload that takes all data and callbacks as arguments. The preview can render it
 * directly because of that.
 */
@Composable
fun InstructorDetailsScreen(
    data: InstructorDetailsViewModel.InstructorsData,
    onDemoClick: () -> Unit,
    onInstructorActionClick: () -> Unit,
    onWorkoutClick: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. For example, scrolling from 2 to 4 px keeps it false, while reaching 6 px flips it to
    // true.
    val isScrolledPastThreshold by remember {
        derivedStateOf { scrollState.value > 5 }
    }
    // The tint is onPrimary while the content sits at the top and onBackground once past the
    // threshold. It switches in step with the app bar turning opaque.
    val scrolledBasedColor = if (isScrolledPastThreshold) {
        MaterialTheme.colorScheme.onBackground
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    // Animates between the two tints instead of snapping when the threshold is crossed.
    val iconColor by animateColorAsState(scrolledBasedColor)
    val activity = LocalActivity.current
    val view = LocalView.current
    // The same colour is used twice below: fully transparent for the resting bar and opaque for
    // the scrolled bar.
    val surfaceContainerHigh = MaterialTheme.colorScheme.surfaceContainerHigh

    // System back calls the same onBack as the arrow button.
    BackHandler(onBack = onBack)

    // Status bar icons turn dark once the content has scrolled under the app bar
    LaunchedEffect(isScrolledPastThreshold) {
        // With no activity the window cannot be reached, so the status bar keeps its current
        // appearance. The effect reruns only when the threshold boolean changes.
        activity?.let {
            val window = it.window
            val controller = WindowCompat.getInsetsController(window, view)
            controller.isAppearanceLightStatusBars = isScrolledPastThreshold
        }
    }

    // The nested scroll connection feeds the Column's verticalScroll into the pinned behavior.
    // That behavior swaps the bar to scrolledContainerColor once content passes under it.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    AnimatedVisibility(
                        visible = isScrolledPastThreshold,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // The app bar title fades in and out with the same threshold that drives
                        // the tint and the status bar.
                        Text(data.currentInstructor.name)
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // Tinted with the animated colour so the arrow stays readable against both
                        // bar states.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(id = R.string.action_back),
                            tint = iconColor
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = surfaceContainerHigh.copy(alpha = 0f),
                    scrolledContainerColor = surfaceContainerHigh
                ),
                scrollBehavior = scrollBehavior,
            )

        }
    ) { paddingValues ->
        val layoutDirection = LocalLayoutDirection.current

        // Top padding is forced to 0 so the header draws under the transparent app bar. Start and
        // end insets are resolved for the current layout direction so right-to-left layouts stay
        // correct.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(
                    start = paddingValues.calculateStartPadding(layoutDirection),
                    top = 0.dp,
                    end = paddingValues.calculateEndPadding(layoutDirection),
                    bottom = paddingValues.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header receives the instructor through its parameter named platform. Its action
            // callback is the same one the main button uses.
            InstructorHeader(
                platform = data.currentInstructor,
                onDemoClick = onDemoClick,
                onInstructorActionClick = onInstructorActionClick,
                modifier = Modifier.fillMaxWidth()
            )

            Column(
                modifier = Modifier.padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.large),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = data.currentInstructor.name,
                    style = MaterialTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(R.string.complete_challenges_to_earn_instructors),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(SevenSpacing.large))

                // buttonText is a string resource id resolved here. The label, enabled flag and
                // icon all come from the view-model state.
                SevenButtonRegular(
                    text = stringResource(data.buttonText),
                    onClick = onInstructorActionClick,
                    enabled = data.buttonEnabled,
                    icon = data.buttonIcon
                )

                Spacer(Modifier.height(SevenSpacing.XXLarge))

                InfoSection(
                    label = stringResource(R.string.about),
                    content = data.currentInstructor.description,
                    modifier = Modifier.fillMaxWidth()
                )

                // The whole challenge block, including its spacing, is skipped when
                // showChallengeGroup is false.
                if (data.showChallengeGroup) {
                    val context = LocalContext.current
                    // Keyed on workoutTitleResName, so the resource lookup reruns only when that
                    // name changes. A null lookup becomes an empty string. The description and the
                    // card therefore always get a non-null name.
                    val workoutName = remember(data.workoutTitleResName) {
                        val text = CommonUtils.getStringFromResourceIdentifier(context, data.workoutTitleResName) ?: ""
                        text
                    }
                    // Spacer before challenge section
                    Spacer(Modifier.height(SevenSpacing.XXXLarge))

                    // The challenge text is built by the instructor from the context and the
                    // workout name resolved above.
                    InfoSection(
                        label = stringResource(R.string.challenge),
                        content = data.currentInstructor.getChallengeWorkoutDescription(context, workoutName),
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(Modifier.height(SevenSpacing.xLarge))

                    // The card shows the resolved name, the image resource and the resolved
                    // category string. Tapping it calls onWorkoutClick.
                    WorkoutInfoCard(
                        workoutDisplayInfo = WorkoutDisplayInfo(
                            name = workoutName,
                            imageRes = data.workoutImage,
                            category = stringResource(data.workoutCategory)
                        ),
                        onCardClick = onWorkoutClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Shared by the About and Challenge blocks: a titleLarge label over bodyMedium text, with an
 * XXSmall gap between them.
 */
@Composable
fun InfoSection(
    label: String,
    content: String,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = content,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * PreviewLightDark renders this twice, once per theme. RestrictTo marks it for test use only.
 */
@RestrictTo(RestrictTo.Scope.TESTS)
@Composable
@PreviewLightDark
fun InstructorDetailsScreen_Preview() {
    // SevenTheme wraps the screen so the MaterialTheme colours and typography read inside resolve
    // to the app theme.
    SevenTheme {
        InstructorDetailsScreen(
            data = InstructorDetailsViewModel.InstructorsData(
                currentInstructor = instructor,
                workoutTitleResName = "",
                buttonText = R.string.start_challenge,
                buttonEnabled = true,
                showChallengeGroup = true,
                workoutImage = R.drawable.icon_cinema_test,
                workoutCategory = R.string.immobility,
                buttonIcon = SevenIcons.Start
            ),
            onDemoClick = {},
            onInstructorActionClick = {},
            onBack = {},
            onWorkoutClick = {}
        )
    }
}
/**
 * Fixed instructor fed to the preview. As a public top-level value, it is readable from anywhere
 * that imports this package.
 */
val instructor = Instructor(
    id = 8,
    unlocked = false,
    name = "Drill Sergeant",
    description = "Time to get disciplined. This Drill Sergeant won’t be satisfied with anything less than everything you have. Follow his rules, stay in line and prepare to feel the burn. Are you ready to toughen up? Sir, yes sir!",
    trainingFocus = "Breaks you down to build up.",
    groupImageResId = R.drawable.instructor_drill,
    assetProperties = InstructorAssetProperties(
        "drill",
        setLength = 6,
        restLength = 7,
        totalWorkoutLength = 22,
        totalWorkoutLengthIfOneSetRemoved = 25,
        setLengthsSeconds = persistentListOf(1, 2, 3, 4, 5, 10),
        betweenSetsSnippets = persistentListOf("start4", "start6"),
        afterEveryWorkoutSnippets = persistentListOf("finish2"),
        lastRangeStartSnippet = "start6",
        oneInstructorPerWorkout = false,
        0
    ),
    AssetType.AUDIO_INSTRUCTOR_DRILLSEARGANT,
    completionRequirements = 10,
    gender = InstructorGender.MALE,
    themeColorStrId = R.color.instructor_drill_start,
    themeColorEndStrId = R.color.instructor_drill_end,
    progress = 0.0f
)
