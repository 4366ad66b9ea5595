/*
 * Draws a clickable chip row made of an icon followed by a category label, both centered
 * vertically. The icon is decorative and sized to a square next to the text. The text is the only
 * content that accessibility services get.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
internal fun ColumnScope.CategoryChipContent(
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    category: String
) {
    // The whole row is the click target. With IntrinsicSize.Min, the row's height is the smallest
    // intrinsic height of its children, which gives the image's fillMaxHeight a bounded height to
    // fill.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied outside the size, so the 32.dp box sits inside the XXSmall insets
        // with a wider xSmall gap before the label. aspectRatio(1f) keeps the box square, and
        // ContentScale.Fit scales the drawable inside it without cropping.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = SevenSpacing.XXSmall,
                    top = SevenSpacing.XXSmall,
                    end = SevenSpacing.xSmall,
                    bottom = SevenSpacing.XXSmall
                )
                .fillMaxHeight()
                .then(Modifier.size(32.dp))
                .aspectRatio(1f, false),
            contentScale = ContentScale.Fit
        )
        // The end padding keeps the label clear of the chip's trailing edge.
        Text(
            text = category,
            modifier = Modifier.padding(end = SevenSpacing.small),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
