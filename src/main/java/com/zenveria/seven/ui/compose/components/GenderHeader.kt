/*
 * Embeds a View-based instructor gender picker in Compose. AndroidView builds the view once
 * through the factory. It then runs the update block, which pushes the current gender and both
 * download flags into the view. The same block attaches a listener that reports picks back through
 * onGenderSelected.
 */
package com.zenveria.seven.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.viewinterop.AndroidView

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.customview.instructor.InstructorGenderView

/**
 * Hosts a [InstructorGenderView] via [AndroidView] and bridges its state into Compose.
 *
 * - [selectedGender], [maleDownloading] and [femaleDownloading] drive `setSelectedInstructorGender`
 * - [onGenderSelected] forwards back from `setOnGenderSelectedListener`
 */
@Composable
fun GenderHeader(
    selectedGender: ROInstructorModel,
    onGenderSelected: (ROInstructorModel) -> Unit,
    modifier: Modifier = Modifier,
    maleDownloading: Boolean = false,
    femaleDownloading: Boolean = false,
) {
    // The update lambda is remembered with all four inputs as keys, so a new lambda is built only
    // when one of them changes. Because the lambda captures these values, onGenderSelected is a
    // key too.
    AndroidView<InstructorGenderView>(
        modifier = modifier,
        factory = { context -> InstructorGenderView(context) },
        update = remember(selectedGender, maleDownloading, femaleDownloading, onGenderSelected) {
            { view: InstructorGenderView ->
                view.setSelectedInstructorGender(
                    selectedGender,
                    selectedGender,
                    maleDownloading,
                    femaleDownloading,
                )
                // Each update run sets a new listener that replaces the old one, so selections go
                // to the onGenderSelected captured with the latest inputs.
                view.setOnGenderSelectedListener { m -> onGenderSelected(m) }
            }
        },
    )
}

@PreviewLightDark
@Composable
fun GenderHeader_Preview() {
    SevenTheme {
        // The preview leaves both download flags at false and ignores any selection.
        GenderHeader(
            selectedGender = ROInstructorModel.Male,
            onGenderSelected = {},
        )
    }
}
