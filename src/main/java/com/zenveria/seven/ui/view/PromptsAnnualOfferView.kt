/*
 * Draws a promotional offer card using Compose Material, with a close control. The card body is an
 * orange vertical gradient box that sends taps anywhere on it to cardClicked. A close icon at the
 * right edge sends its own taps to dismissClicked. Two localized strings form a text column on the
 * left, and the second string is formatted with percentOff. A brand image on the right fills the
 * card's height, and a preview shows the card at 360 by 720 dp with 50 percent.
 */
package com.zenveria.seven.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

/**
 * The preview passes no-op callbacks, so tapping the card or the close icon in the preview does
 * nothing.
 */
@Composable
@Preview(widthDp = 360, heightDp = 720, showBackground = true)
fun DefaultPromptsAnnualOfferPreview() {
    PromptsAnnualOfferView(
        percentOff = 50,
        cardClicked = {},
        dismissClicked = {}
    )
}

/**
 * percentOff defaults to 0 and is only used as the format argument of upgrade_to_save. Any
 * integer, including a negative one or one above 100, is shown exactly as given.
 */
@Composable
fun PromptsAnnualOfferView(percentOff: Int = 0, cardClicked: ()->Unit, dismissClicked: ()->Unit) {
    val shape = RoundedCornerShape(4.dp)

    // IntrinsicSize.Min sizes the card to its content's minimum intrinsic height. This bounded
    // height is what the children's fillMaxSize and fillMaxHeight then match.
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        elevation = 4.dp,
        shape = shape
    ) {
        // The interaction source is remembered, so the same instance survives recomposition and
        // the ripple state is not recreated on each pass.
        val interaction = remember { MutableInteractionSource() }
        Box(modifier = Modifier
            .background(
                brush = Brush
                    .verticalGradient(
                        listOf(
                            Color(0xffffb801),
                            Color(0xffff8f10)
                        )
                    )
            )
            .fillMaxSize()
            .clickable(
                interactionSource = interaction,
                indication = ripple(color = Color.Black),
                onClick = cardClicked
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The inner box centers the text column vertically within the card height that the
            // outer box takes from the card.
            Box(modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The 72 dp end padding keeps the text clear of the image and the close icon,
                // which are both aligned to the right edge.
                Column(modifier = Modifier
                    .padding(top = 14.dp, bottom = 18.dp, end = 72.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = stringResource(R.string.retention_just_for_you),
                        color = Color.White,
                        fontWeight = FontWeight.W500,
                        fontSize = 16.sp
                    )
                    // percentOff fills the string's format argument, so 50 puts 50 into the
                    // message.
                    Text(text = stringResource(R.string.upgrade_to_save, percentOff),
                        color = Color.White,
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp
                    )
                }
            }
            // ContentScale.FillHeight scales the image to the card's height and lets its width
            // follow its aspect ratio. It is declared after the text box, so it draws on top where
            // they overlap.
            Image(
                painter = painterResource(R.drawable.icon_seven_club_fill),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                contentScale = ContentScale.FillHeight
            )
            // The close icon has its own interaction source, so its ripple is separate from the
            // card's. Because the icon's clickable is nested inside the card's, a tap on the icon
            // is handled by dismissClicked rather than cardClicked.
            val dismissInteraction = remember { MutableInteractionSource() }
            // The 14 dp end padding sits outside the clickable, so only the 24 dp icon area
            // responds to taps.
            Icon(imageVector = Icons.Filled.Close,
                tint = Color.White,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 14.dp)
                    .clickable(
                        interactionSource = dismissInteraction,
                        indication = ripple(color = Color.Black),
                        onClick = dismissClicked
                    )
                    .size(24.dp)
                    .padding(0.dp)
            )
        }
    }
}
