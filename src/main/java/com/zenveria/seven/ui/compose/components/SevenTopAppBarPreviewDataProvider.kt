/*
 * Supplies preview samples covering a title alone, an action alone, and a title with an action.
 */
package com.zenveria.seven.ui.compose.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.R
import kotlinx.collections.immutable.persistentListOf

class SevenTopAppBarPreviewDataProvider :
    PreviewParameterProvider<SevenTopAppBarPreviewData> {
    /**
     * The getter builds a new sequence on each read. The middle sample leaves the title at its
     * default of 0, so it shows only the settings icon. The click handlers are empty lambdas
     * because previews only draw the bar.
     */
    override val values: Sequence<SevenTopAppBarPreviewData>
        get() = sequenceOf(
            SevenTopAppBarPreviewData(
                title = R.string.profile
            ),
            SevenTopAppBarPreviewData(
                actions = persistentListOf(
                    SevenActionItem(
                        title = R.string.settings,
                        icon = R.drawable.ic_settings,
                        onClick = { }
                    )
                )
            ),
            SevenTopAppBarPreviewData(
                title = R.string.plan,
                actions = persistentListOf(
                    SevenActionItem(
                        title = R.string.settings,
                        icon = R.drawable.ic_settings,
                        onClick = { }
                    )
                )
            )
        )
}
