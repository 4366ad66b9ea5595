/*
 * Shows a light-blue card asking the user to update payment info, with two tap targets: the whole
 * card calls cardClicked and a trailing VIEW button calls viewClicked. The card's height follows
 * its content, and the inner boxes fill that height so the icon and message row and the
 * end-aligned button can be centered against each other. A preview renders it with empty callbacks
 * at phone size.
 */
package com.zenveria.seven.ui.customview.prompts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R

@Composable
fun PromptsBillingIssueSnackbarView(
    cardClicked: () -> Unit,
    viewClicked: () -> Unit,
) {
    // Matches the 16dp top margin, so the card sits evenly between whatever is above and below it.
    val bottomPadding: Int = 16
    // height(IntrinsicSize.Min) sizes the card to its content's minimum intrinsic height, so the
    // fillMaxSize boxes inside fill that height rather than all the space the parent offers.
    Card(
        Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = bottomPadding.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        RoundedCornerShape(4.dp),
        content = {
            val RIGHT_PADDING = 14
            val TEXT_TOP_BOTTOM_PADDING = 14
            val TEXT_SIZE = 16
            val TEXT_LINE_HEIGHT = 24

            val INFO_RIGHT_PADDING = 8
            // Keeps the text clear of the button aligned at the end
            val TEXT_END_PADDING = 63

            val interactionSource = remember {
                // Remembered so the same source survives recomposition and the card's ripple state
                // is not reset on each redraw.
                MutableInteractionSource()
            }
            Box(
                Modifier
                    .background(Color(0xFFF5FAFF))
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            color = Color.Black
                        ),
                        onClick = cardClicked
                    )
                    .padding(end = RIGHT_PADDING.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // In the parent's modifier chain, the end padding comes after background and
                // clickable. The tint and ripple therefore cover the full card, while this box and
                // the button sit 14dp in from the end.
                Box(
                    Modifier
                        .padding(start = 16.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The 63dp end padding plus the parent's 14dp reserves 77dp on the right. The
                    // message wraps there instead of running under the VIEW button.
                    Row(
                        Modifier
                            .padding(
                                top = TEXT_TOP_BOTTOM_PADDING.dp,
                                end = TEXT_END_PADDING.dp,
                                bottom = TEXT_TOP_BOTTOM_PADDING.dp
                            )
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Decorative icon with a null contentDescription, so accessibility
                        // services skip it and read only the message text.
                        Image(
                            painterResource(id = R.drawable.icon_info), contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.Update_your_payment_info),
                            modifier = Modifier.padding(start = INFO_RIGHT_PADDING.dp),
                            fontSize = TEXT_SIZE.sp,
                            color = Color.Black,
                            lineHeight = TEXT_LINE_HEIGHT.sp,
                            fontWeight = FontWeight.W400
                        )
                    }
                }
                // The button is its own clickable child placed at CenterEnd over the row. Taps on
                // it run viewClicked rather than the card's cardClicked.
                TextButton(
                    onClick = viewClicked,
                    Modifier.align(Alignment.CenterEnd),
                    interactionSource = remember { MutableInteractionSource() },
                ) {
                    // Bold, with the same 16sp size and 24sp line height as the message, so the
                    // label lines up with a single line of text.
                    Text(
                        text = "VIEW",
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 24.sp
                    )
                }
            }
        })
}

/**
 * Uses no-op callbacks at a 360 by 720 dp size so the layout can be checked without any click
 * handling.
 */
@Preview(widthDp = 360, heightDp = 720, showBackground = true)
@Composable
fun DefaultPromptsBillingIssuePreview() {
    PromptsBillingIssueSnackbarView(
        cardClicked = { },
        viewClicked = { },
    )
}
