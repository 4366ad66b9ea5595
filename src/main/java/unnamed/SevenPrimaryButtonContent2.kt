/*
 * Fills a primary button's row with an optional leading indicator followed by a text label. The
 * indicator is picked in a fixed order: a progress spinner while loading, then a done check, then
 * the icon vector, then the painter. The first condition that holds wins and the rest are skipped.
 * When none holds, the text stands alone. Each indicator has 8dp of end padding before the text.
 * The label comes from a string resource and can be uppercased.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

class SevenPrimaryButtonContent2(
    private val loading: Boolean,
    private val showDone: Boolean,
    private val icon: ImageVector?,
    private val painter: Painter?,
    private val textRes: Int,
    private val textStyle: TextStyle,
    private val uppercase: Boolean
) : Function3<RowScope, Composer, Int, Unit> {

    // Button row content; a compiled composable lambda takes the composer and change flags as extra arguments
    private val content: @Composable RowScope.() -> Unit = {
        if (loading) {
            // Loading comes first, so the spinner replaces any done or icon state while it is
            // true. It uses the theme's onPrimary color.
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .padding(end = 8.dp)
                        .size(16.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp
            )
        } else if (showDone) {
            // The done check uses a fixed color rather than the theme color and is drawn at 20dp.
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = "",
                modifier =
                    Modifier
                        .padding(end = 8.dp)
                        .size(20.dp),
                tint = Color(0x993C3C43)
            )
        } else if (icon != null) {
            // The vector icon is shown only when neither loading nor done is set and is drawn
            // white at 28dp.
            Icon(
                imageVector = icon,
                contentDescription = "",
                modifier =
                    Modifier
                        .padding(end = 8.dp)
                        .size(28.dp),
                tint = Color.White
            )
        } else if (painter != null) {
            // The painter is used only when no vector icon is given and is drawn white at 22dp.
            Icon(
                painter = painter,
                contentDescription = "",
                modifier =
                    Modifier
                        .padding(end = 8.dp)
                        .size(22.dp),
                tint = Color.White
            )
        }

        var textPrim = stringResource(textRes)
        if (uppercase) {
            // Uppercasing follows the case rules of the current locale, so the result can differ
            // between languages.
            textPrim = textPrim.toUpperCase(Locale.current)
        }
        Text(
            text = textPrim,
            fontWeight = FontWeight.Medium,
            style = textStyle
        )
    }

    /**
     * The composer and change flags from the button pass straight into the compiled lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: RowScope, composer: Composer, i: Int) {
        (content as Function3<RowScope, Composer, Int, Unit>).invoke(rowScope, composer, i)
    }

}
