/*
 * Supplies three top app bar preview cases: a title only, a settings action only, and a title
 * together with that same action. Each case is rendered as its own preview.
 */
package com.zenveria.seven.legacy.ui.compose.components.topbar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.zenveria.seven.R

import kotlinx.collections.immutable.persistentListOf

class SevenTopAppBarPreviewDataProvider : PreviewParameterProvider<SevenTopAppBarPreviewData> {
    /**
     * The getter builds a new sequence on every access. The middle case sets no title, so it keeps
     * the default 0 and exercises the untitled overload. The click handlers do nothing.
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
                        onClick = {}
                    )
                )
            ),
            SevenTopAppBarPreviewData(
                title = R.string.plan,
                actions = persistentListOf(
                    SevenActionItem(
                        title = R.string.settings,
                        icon = R.drawable.ic_settings,
                        onClick = {}
                    )
                )
            )
        )
}
