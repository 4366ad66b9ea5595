/*
 * Renders a text label in three composable forms, each an extension on a different scope, so each
 * can only be called inside a Row, an AnimatedVisibility block or a Column. In the row form, the
 * byte kind given to the constructor chooses the styling. The animated form ignores the kind. The
 * column form sets the text beside a fixed card image and title. The kind codes sit in a private
 * companion, so only this class refers to them by name.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R

internal class LabelRowContent(private val text: String, private val kind: Byte) {
    @Composable
    fun RowScope.Content() {
        // The when is a statement and need not be exhaustive, so a kind outside 0 to 5 matches no
        // branch and emits nothing.
        when (kind) {
            // Both feedback kinds add 4dp padding and differ only in colour: an app colour
            // resource here, plain white for the white kind.
            LABEL_FEEDBACK_GREEN -> {
                Text(
                    modifier = Modifier.padding(4.dp),
                    text = text,
                    color = colorResource(id = R.color.default_green)
                )
            }

            LABEL_FEEDBACK_WHITE -> {
                Text(
                    modifier = Modifier.padding(4.dp),
                    text = text,
                    color = Color.White
                )
            }

            // Two kinds share one style, medium weight at 16sp.
            LABEL_FREE_TRIAL, LABEL_RETENTION_OFFER -> {
                Text(
                    text = text,
                    fontWeight = FontWeight.W500,
                    fontSize = 16.sp
                )
            }

            // These kinds take the theme's default text style unchanged.
            LABEL_CTA_CARD, LABEL_BUTTON -> {
                Text(
                    text = text
                )
            }
        }
    }

    @Composable
    fun AnimatedVisibilityScope.AnimatedContent() {
        // Every kind renders the same way here, as plain text with no styling.
        Text(text = text)
    }

    @Composable
    fun ColumnScope.CustomMadeContent() {
        // Min intrinsic height makes the row only as tall as its tallest child needs, which bounds
        // the image beside the text column.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            Image(
                modifier = Modifier
                    .width(92.dp)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            placeable.placeRelative(0, 0)
                        }
                    },
                contentScale = ContentScale.FillWidth,
                painter = painterResource(id = R.drawable.custom_made_card),
                contentDescription = "",
            )
            Column(
                modifier = Modifier.padding(start = 8.dp, end = 0.dp, top = 18.dp, bottom = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title always comes from a string resource, and only the second line shows
                // the constructor's text.
                Text(
                    text = stringResource(R.string.designed_by_you_card_title),
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = text,
                    color = colorResource(id = R.color.upcoming),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    private companion object {
        const val LABEL_CTA_CARD: Byte = 0
        const val LABEL_FEEDBACK_GREEN: Byte = 1
        const val LABEL_FEEDBACK_WHITE: Byte = 2
        const val LABEL_FREE_TRIAL: Byte = 3
        const val LABEL_RETENTION_OFFER: Byte = 4
        const val LABEL_BUTTON: Byte = 5
    }
}
