/*
 * Lays out a button face as a column with the image on top and the text label below, both centered
 * horizontally. The colors, the icon background and the label font size all come from app
 * resources, so restyling is done there. The label width is the only size derived from the
 * caller's value.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

/**
 * Content of the custom avatar action button: a tinted circular icon above a
 * centered label a quarter of [width] wide.
 */
@Composable
internal fun RowScope.ActionButtonContent(imageResId: Int, width: Float, label: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The modifiers apply in order: clip, then background, then padding. The background fills
        // the 45 dp circle, and the 10 dp padding inside it leaves a 25 dp area for the tinted,
        // cropped image.
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = null,
            modifier =
                Modifier.size(45.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.soft_blue))
                    .padding(10.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.blue)),
            contentScale = ContentScale.Crop,
        )
        Text(
            modifier =
                Modifier.padding(top = 12.dp)
                    .then(
                        Modifier.width(width.div(4).dp).align(
                            Alignment.CenterHorizontally
                        )
                    ),
            text = label,
            color = colorResource(id = R.color.blue),
            fontSize = dimensionResource(id = R.dimen.text_size_button_pic_title).value.sp,
            textAlign = TextAlign.Center,
        )
    }
}
