/*
 * Hosts a view-based gender header inside Compose through AndroidView. The factory builds
 * XmlGenderHeader once per view instance. The update callback is a remembered
 * GenderHeaderViewUpdater built from the model, selection flag, enabled flag and selection
 * callback.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.compose.theme.SevenTheme
import unnamed.GenderHeaderViewUpdater

/**
 * Both selected and enabled default to false, so callers must pass true explicitly to get either
 * state.
 */
@Composable
fun GenderHeader(
    model: ROInstructorModel,
    onSelect: (ROInstructorModel) -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = false
) = AndroidView(

    factory = { context ->
        XmlGenderHeader(
            context = context,
        )
    },
    modifier = modifier,
    update = remember(
        model,
        selected,
        enabled,
        onSelect
    ) {
        // Keying remember on all four inputs creates a new updater only when one of them changes;
        // otherwise the same instance is reused.
        GenderHeaderViewUpdater(model, selected, enabled, onSelect)
    }
)

@Preview
@Composable
fun GenderHeader_Preview() = SevenTheme {
    GenderHeader(
        model = ROInstructorModel.getDefaultModel(),
        onSelect = {},
        selected = false,
        enabled = false
    )
}
