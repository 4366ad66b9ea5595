/*
 * Builds composable content that lays out a navigation rail scope's optional header and main
 * content in one column. The column fills the height, is padded by the scope's window insets, and
 * is at least the collapsed narrow width. It centres its children horizontally.
 * NavigationRailVerticalPadding is used both as the outer vertical padding and as the gap between
 * children. The column is marked as a selectable group and a traversal group for semantics.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.NavigationRailOverrideScope
import androidx.compose.material3.NavigationRailVerticalPadding
import androidx.compose.material3.b
import androidx.compose.material3.tokens.NavigationRailCollapsedTokens
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

/**
 * Navigation rail layout of [scope]: its optional header followed by a spacer, then its content,
 * in a vertical column.
 */
fun NavigationRailOverrideContent(scope: NavigationRailOverrideScope): @Composable () -> Unit =
    {
        with(scope) {
            // Modifiers apply in order, so the minimum width and vertical padding are laid out
            // inside the window-inset padding.
            Column(
                modifier =
                    Modifier.fillMaxHeight()
                        .windowInsetsPadding(windowInsets)
                        .widthIn(min = NavigationRailCollapsedTokens.NarrowContainerWidth)
                        .padding(vertical = NavigationRailVerticalPadding)
                        .selectableGroup()
                        .semantics { isTraversalGroup = true },
                verticalArrangement = Arrangement.spacedBy(NavigationRailVerticalPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null header emits nothing, so content is the first child. Otherwise the
                // children are header, gap, spacer of height b, gap, content.
                header?.let {
                    it()
                    Spacer(Modifier.height(b))
                }
                // Content is emitted whether or not a header exists.
                content()
            }
        }
    }
