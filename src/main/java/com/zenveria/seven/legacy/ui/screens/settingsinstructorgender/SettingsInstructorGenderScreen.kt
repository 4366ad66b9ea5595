/*
 * Renders the instructor gender settings screen. A stateful entry point collects the view model's
 * instructor data, asks it to refresh download statuses once on first composition, and hands the
 * data and the view model callbacks to a stateless overload. That overload lays out a scaffold
 * with a back-arrow top bar, a download button in the bottom bar, and a list holding the gender
 * choice and a preview animation. The preview function drives the same stateless form with sample
 * data.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinstructorgender

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.ui.compose.components.ExerciseAnimation
import com.zenveria.seven.ui.compose.components.GenderHeader
import com.zenveria.seven.ui.compose.theme.SevenTheme
import org.koin.compose.viewmodel.koinViewModel

/**
 * This is the stateful entry point. viewModel defaults to the Koin-provided instance, so callers
 * normally pass only the back action.
 */
@ExperimentalMaterial3Api
@Composable
fun SettingsInstructorGenderScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingsInstructorGenderViewModel = koinViewModel()
) {

    // Collection pauses while the lifecycle is below started, so new InstructorData values
    // recompose the screen only while it is visible.
    val instructorDataState by viewModel.instructorData.collectAsStateWithLifecycle()

    // Keyed on Unit, the refresh runs once when this enters composition, not on recomposition.
    // Leaving and re-entering the screen runs it again.
    LaunchedEffect(Unit) {
        viewModel.refreshDownloadStatuses()
    }

    // Method references keep the stateless overload free of the view model, which lets previews
    // call it with plain lambdas.
    SettingsInstructorGenderScreen(
        data = instructorDataState,
        onBackClick = onBackClick,
        onDownloadClick = viewModel::onDownloadButtonClicked,
        onGenderSelected = viewModel::onGenderSelected,
        modifier = modifier
    )

}

/**
 * In this stateless overload, everything shown comes from data, and every user action leaves
 * through the callbacks.
 */
@ExperimentalMaterial3Api
@Composable
fun SettingsInstructorGenderScreen(
    data: SettingsInstructorGenderViewModel.InstructorData,
    onBackClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onGenderSelected: (ROInstructorModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // systemBarsPadding insets the whole scaffold from the system bars. The padding the Scaffold
    // passes to content keeps the list clear of the top and bottom bars.
    Scaffold(
        modifier = modifier
            .systemBarsPadding(),
        topBar = {
            SettingsInstructorGenderTopBar(
                title = stringResource(id = R.string.instructor_gender),
                onBackClick = onBackClick
            )
        },
        bottomBar = {
            DownloadInstructorsSettings(
                selectedDownloadStatus = data.selectedDownloadStatus,
                onDownloadButtonClicked = onDownloadClick,
                selectedModel = data.selectedModel
            )
        },
        content = {
            SettingsInstructorGenderScreenLazyColumn(
                data = data,
                onGenderSelected = onGenderSelected,
                contentPadding = it
            )
        }
    )
}


/**
 * The navigation icon is a back arrow that invokes onBackClick; the icon is auto-mirrored for
 * right-to-left layouts.
 */
@ExperimentalMaterial3Api
@Composable
private fun SettingsInstructorGenderTopBar(
    title: String,
    onBackClick: () -> Unit
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = stringResource(R.string.back))
            }
        }
    )
}

/**
 * The download button of the selected model's animations; shown until they are downloaded and
 * disabled while the download runs.
 */
@Composable
private fun DownloadInstructorsSettings(
    selectedDownloadStatus: SettingsInstructorGenderViewModel.DownloadStatus,
    onDownloadButtonClicked: () -> Unit,
    selectedModel: ROInstructorModel
) {
    // IN_PROGRESS both switches the label to the downloading text and disables the button, so taps
    // do nothing while the download runs.
    val downloadInProgress = selectedDownloadStatus == SettingsInstructorGenderViewModel.DownloadStatus.IN_PROGRESS
    // Any status other than DOWNLOADED shows the button. A switch to DOWNLOADED fades it out
    // rather than removing it at once.
    AnimatedVisibility(
        visible = selectedDownloadStatus != SettingsInstructorGenderViewModel.DownloadStatus.DOWNLOADED,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        SevenButton(
            text = stringResource(if (downloadInProgress) R.string.downloading else R.string.download_for_free),
            onClick = onDownloadButtonClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            enabled = !downloadInProgress
        )
    }
}

/**
 * The gender choice, then a preview animation of the selected model, dimmed while its download
 * button shows.
 */
@Composable
private fun SettingsInstructorGenderScreenLazyColumn(
    data: SettingsInstructorGenderViewModel.InstructorData,
    onGenderSelected: (ROInstructorModel) -> Unit,
    contentPadding: PaddingValues
) {
    LazyColumn(
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both per-gender downloading flags go to the header, not just the flag for the selected
        // gender.
        item {
            GenderHeader(
                selectedGender = data.selectedInstructorGender,
                onGenderSelected = onGenderSelected,
                modifier = Modifier,
                maleDownloading = data.downloadingMale,
                femaleDownloading = data.downloadingFemale,
            )
        }
        item {
            Text(
                text = stringResource(R.string.preview),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        item {
            // The alpha follows data.showDownloadButton. fillParentMaxSize sizes the item to the
            // whole list viewport, so the animation extends past the screen below the header and
            // title and is reached by scrolling.
            ExerciseAnimation(
                1,
                data.selectedInstructorGender,
                true,
                Modifier
                    .alpha(if (data.showDownloadButton) 0.5f else 1f)
                    .fillParentMaxSize(),
            )
        }
    }
}


/**
 * Rendered once per InstructorDataPreviewProvider entry, with no-op callbacks inside the app
 * theme.
 */
@ExperimentalMaterial3Api
@Preview
@Composable
fun SettingsInstructorGenderScreen_Preview(
    @PreviewParameter(InstructorDataPreviewProvider::class)
    data: SettingsInstructorGenderViewModel.InstructorData
) {
    SevenTheme {
        SettingsInstructorGenderScreen(
            data = data,
            onBackClick = {},
            onDownloadClick = {},
            onGenderSelected = {},
        )
    }
}
