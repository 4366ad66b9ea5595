/*
 * Lets the user choose an instructor gender, preview that instructor and download its content. The
 * first overload gets the view model from Koin, collects its instructor data with lifecycle
 * awareness, calls resume once, and hands the snapshot plus view-model callbacks to the second
 * overload. The second overload is stateless and draws everything from InstructorData: a back bar,
 * a gender header, a preview animation and a bottom download button. The preview function renders
 * the stateless overload with provider data in light and dark themes.
 */
package com.zenveria.seven.ui.screens.settingsinstructorgender

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.compose.components.ExerciseAnimation
import com.zenveria.seven.ui.compose.components.GenderHeader
import com.zenveria.seven.ui.compose.components.SevenButtonRegular
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel.InstructorData
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsInstructorGenderScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: SettingsInstructorGenderViewModel = koinViewModel<SettingsInstructorGenderViewModel>()
) {
    // Reading the collected state's value during composition subscribes this function, so it
    // recomposes whenever the view model emits new instructor data.
    val instructorData = readInstructorData(model.instructorData.collectAsStateWithLifecycle())
    // The Unit key runs resume once per entry into composition, not on every recomposition. It
    // runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) { model.resume() }
    // Passing method references keeps the stateless overload free of the view model, so the
    // preview can call it with plain data.
    SettingsInstructorGenderScreen(
        instructorData,
        onBack,
        model::onDownloadButtonClicked,
        model::onGenderSelected,
        modifier,
    )
}

/**
 * All state arrives through instructorData, and all events leave through the callbacks. The opt-in
 * is needed for the experimental Material3 TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsInstructorGenderScreen(
    instructorData: InstructorData,
    onBack: () -> Unit,
    onDownloadButtonClick: () -> Unit,
    onGenderSelected: (instructor: ROInstructorModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // systemBarsPadding on the Scaffold keeps the bars and content clear of the status and
    // navigation bars.
    Scaffold(
        modifier = modifier
            .systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack, content = { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = stringResource(R.string.back)) })
                },
            )
        },
        bottomBar = {
            AnimatedVisibility(
                instructorData.showDownloadButton,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // While a download runs, the label switches to downloading and the button is
                // disabled below, so repeated taps cannot start it again.
                val text = if (instructorData.downloadInProgress) R.string.downloading else R.string.download_for_free
                // The enclosing AnimatedVisibility fades the button in or out whenever
                // showDownloadButton changes.
                SevenButtonRegular(
                    text = stringResource(text),
                    onClick = onDownloadButtonClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    enabled = !instructorData.downloadInProgress
                )
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header shows the current selection and a separate downloading flag for each
            // gender. Taps are forwarded unchanged to onGenderSelected.
            GenderHeader(
                instructorData.selectedInstructorGender,
                onGenderSelected,
                Modifier,
                downloadingMale = instructorData.downloadingMale,
                downloadingFemale = instructorData.downloadingFemale
            )
            // The preview is only shown when the window is at least 480dp tall.
            AnimatedVisibility(visible = currentWindowAdaptiveInfo().windowSizeClass.isHeightAtLeastBreakpoint(480)) {
              // The inner column groups the title and the animation so both appear or disappear
              // together.
              Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.preview),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                // For example, while the download button is shown the animation draws at 0.5
                // alpha; once it is hidden, at 1.0.
                val alpha = if (instructorData.showDownloadButton) 0.5f else 1f
                // The animation always shows exercise 1 for whichever instructor is currently
                // selected, and starts playing as soon as it is ready.
                ExerciseAnimation(
                    exerciseId = 1,
                    instructorModel = instructorData.selectedInstructorGender,
                    playWhenReady = true,
                    modifier = Modifier
                        .alpha(alpha)
                        .fillMaxSize()
                )
              }
            }
        }
    }
}

/**
 * The helper only unwraps the value. The read still happens in the caller's composition, so the
 * caller stays subscribed.
 */
private fun readInstructorData(state: State<InstructorData>): InstructorData = state.value

/**
 * Renders one light and one dark preview for each value the provider supplies.
 */
@PreviewLightDark
@Composable
fun SettingsInstructorGenderScreen_Preview(
    @PreviewParameter(InstructorDataPreviewProvider::class) instructorData: InstructorData
) {
    // Wrapping in SevenTheme gives the preview the app's colors and typography.
    SevenTheme {
        // The callbacks are no-ops and the modifier keeps its default.
        SettingsInstructorGenderScreen(
            instructorData = instructorData,
            onBack = {},
            onDownloadButtonClick = {},
            onGenderSelected = {}
        )
    }
}
