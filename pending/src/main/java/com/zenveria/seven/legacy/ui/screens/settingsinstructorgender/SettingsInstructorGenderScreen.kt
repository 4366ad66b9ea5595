package com.zenveria.seven.legacy.ui.screens.settingsinstructorgender

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.compose.theme.SevenTheme
import org.koin.compose.viewmodel.koinViewModel

@ExperimentalMaterial3Api
@Composable
fun SettingsInstructorGenderScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingsInstructorGenderViewModel = koinViewModel()
) {

    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // show up on resume.
    val instructorDataState by viewModel.instructorData.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition. Download statuses are re-read whenever the user returns to this screen.
    LaunchedEffect(Unit) {
        viewModel.refreshDownloadStatuses()
    }

    SettingsInstructorGenderScreen(
        data = instructorDataState,
        onBackClick = onBackClick,
        onDownloadClick = viewModel::onDownloadButtonClicked,
        onGenderSelected = viewModel::onGenderSelected,
        modifier = modifier
    )

}

/**
 * The state-only overload takes no view model, so the preview can render it from plain data.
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
