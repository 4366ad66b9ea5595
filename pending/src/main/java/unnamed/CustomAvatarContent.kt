/*
 * Builds the Compose UI for a custom avatar screen from a fragment and a mode byte. Modes 0 and 1
 * draw a scrolling column, filled by fragment extension composables called through with(fragment),
 * inside a Box with a Done button drawn over its bottom centre. Mode 2 wraps a new mode-1 instance
 * in SevenTheme. Each clickable branch passes the fragment and its own code (1, 2 or 0) to
 * CustomAvatarClickHandler.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewState
import com.zenveria.seven.legacy.ui.screens.customavatar.customAvatarNavigationIcon
import com.zenveria.seven.util.getSevetarsList
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * Compose content of [CustomAvatarFragment]: [mode] 0 is the preview, 1 the screen body,
 * 2 the themed screen body and any other value the toolbar navigation icon.
 */
class CustomAvatarContent(val fragment: CustomAvatarFragment, val mode: Byte) {

    @Composable
    fun Content() {
        // The byte is widened to Int so the branches can match plain integer literals.
        when (mode.toInt()) {
            0 -> Box {
                // The 100.dp bottom padding lets the last items scroll clear of the button that
                // the Box draws over the column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .systemBarsPadding()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 100.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    with(fragment) {
                        Toolbar(stringResource(R.string.custom_avatar_title))
                        // This is a fixed preview state: the full list from getSevetarsList() with
                        // its first entry selected. The list must not be empty, or index 0 throws.
                        CustomAvatarView(
                            CustomAvatarViewState.Ready(
                                getSevetarsList(),
                                getSevetarsList()[0]
                            )
                        )
                    }
                }
                SevenPrimaryButton(
                    modifier = Modifier
                        .padding(24.dp)
                        .align(Alignment.BottomCenter),
                    text = R.string.done,
                    onClick = remember(fragment) { CustomAvatarClickHandler(fragment, 1) }
                )
            }

            1 -> Box(modifier = Modifier) {
                // This padding is 110.dp rather than 100.dp because the button below sits 80.dp
                // higher, with bottom padding 80.dp instead of 24.dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .systemBarsPadding()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 110.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    with(fragment) {
                        CustomAvatarScreen()
                    }
                }

                SevenPrimaryButton(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 80.dp)
                        .align(Alignment.BottomCenter),
                    text = R.string.done,
                    onClick = remember(fragment) { CustomAvatarClickHandler(fragment, 2) }
                )
            }

            2 -> SevenTheme {
                // The themed body creates a stateless mode-1 instance on each composition, so its
                // layout and handler code 2 match mode 1 exactly.
                CustomAvatarContent(fragment, 1).Content()
            }

            else -> IconButton(
                onClick = remember(fragment) { CustomAvatarClickHandler(fragment, 0) },
                content = customAvatarNavigationIcon
            )
        }
    }
}
