/*
 * Draws an offer card as a Compose composable. The card has a vertical gradient background, two
 * lines of white text on the left, an image pinned to the right edge and a close icon on top of
 * that image. A tap on the card body calls cardClicked and a tap on the icon calls dismissClicked.
 * Both callbacks come from the caller, and the only state kept here is the remembered interaction
 * sources.
 */
package com.zenveria.seven.ui.customview.prompts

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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

@Preview(showBackground = true, heightDp = 720, widthDp = 360)
@Composable
fun DefaultPromptsAnnualOfferPreview() {
    // The two empty lambdas bind in order to cardClicked and dismissClicked, so taps in the
    // preview do nothing, and the text shows a value of 50.
    PromptsAnnualOfferView(savePercent = 50, {}, {})
}

/**
 * When savePercent is left out it defaults to 0, and the formatted text then shows that zero.
 */
@Composable
fun PromptsAnnualOfferView(
    savePercent: Int = 0,
    cardClicked: () -> Unit,
    dismissClicked: () -> Unit,
) {

    // IntrinsicSize.Min makes the card only as tall as its content needs, so the image's
    // fillMaxHeight below follows the text column's height rather than the drawable's own height.
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(4.dp)
    ) {
        // remember keeps one interaction source across recompositions, so the ripple state of the
        // card is not reset on each recompose.
        val cardInteractionSource = remember { MutableInteractionSource() }
        // Children of this Box are drawn in order: text, then image, then icon on top. The
        // clickable covers the whole box, so any tap outside the icon's own clickable area reaches
        // cardClicked.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xffffb801),
                            Color(0xffff8f10),
                        )
                    )
                )
                .fillMaxSize()
                .clickable(
                    interactionSource = cardInteractionSource,
                    indication = ripple(color = Color.Black),
                    onClick = cardClicked
                )
        ) {

            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxSize()
            ) {
                // The 72dp end padding keeps the text clear of the image and close icon that sit
                // at the right edge.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(top = 14.dp, end = 72.dp, bottom = 18.dp),
                ) {
                    Text(
                        text = stringResource(R.string.retention_just_for_you),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                    )
                    // savePercent fills the string resource's format argument, so the preview's 50
                    // is inserted into that text.
                    Text(
                        text = stringResource(R.string.upgrade_to_save, savePercent),
                        color = Color.White,
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp
                    )
                }
            }

            // The image and the icon share CenterEnd alignment, so the icon overlaps the image.
            Image(
                painter = painterResource(id = R.drawable.icon_seven_club_fill),
                contentDescription = "",
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
            )

            val iconInteractionSource = remember { MutableInteractionSource() }
            // Modifier order sets the hit area. The 14dp end padding comes before clickable, so
            // that gap does not react to taps. Clickable then size gives a 24dp touch target and
            // ripple, and the trailing zero padding adds no space.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "",
                tint = Color.White,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 14.dp)
                    .clickable(
                        interactionSource = iconInteractionSource,
                        indication = ripple(color = Color.Black),
                        onClick = dismissClicked
                    )
                    .size(24.dp)
                    .padding(0.dp)

            )
        }
    }
}
