/*
 * Shows a card-style banner asking the user to update their payment info, built from the two
 * callbacks the caller passes in. A tap anywhere on the card runs cardClicked, and the underlined
 * "View" button on the right runs viewClicked. The message row and the button are stacked in the
 * same Box rather than placed side by side, so the row keeps a fixed end gap to leave room for the
 * button.
 */
package com.zenveria.seven.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

/**
 * Renders the banner in the IDE preview on a 360 by 720 dp background, with no-op callbacks so
 * nothing happens on tap.
 */
@Preview(
    showBackground = true,
    widthDp = 360,
    heightDp = 720
)
@Composable
fun DefaultPromptsBillingIssuePreview() {
    PromptsBillingIssueSnackbarView(
        cardClicked = {},
        viewClicked = {})
}

@Composable
fun PromptsBillingIssueSnackbarView(
        cardClicked: () -> Unit,
        viewClicked: () -> Unit) {
    // IntrinsicSize.Min makes the card only as tall as its content needs, which gives the inner
    // fillMaxSize calls a bounded height to fill.
    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(4.dp),
        elevation = 4.dp) {
        // The end padding comes after clickable, so the ripple and the tap area still cover the
        // full card width while the content is pulled 14 dp in from the right edge.
        Box(modifier = Modifier
                .background(color = Color(0xFFF5FAFF))
                .fillMaxSize()
                .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Black),
                        onClick = cardClicked
                )
                .padding(end = 14.dp),
                contentAlignment = Alignment.TopStart
        ){
            Box(modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxSize(),
                    contentAlignment = Alignment.CenterStart
            ) {
                // The 63 dp end padding keeps the message text from running under the "View"
                // button, which is drawn over this same area.
                Row(modifier = Modifier
                        .padding(top = 14.dp, bottom = 14.dp, end = 63.dp)
                        .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {

                    // With a null contentDescription, accessibility services treat the info icon
                    // as decorative and skip it.
                    Image(painter = painterResource(id = R.drawable.icon_info),
                            contentDescription = null)
                    Text(modifier = Modifier.padding(start = 8.dp),
                            text = stringResource(R.string.Update_your_payment_info),
                            fontSize = 16.sp, color = Color.Black,
                            fontWeight = FontWeight.W400,
                            lineHeight = 24.sp)

                }
            }
            // The button is aligned to the centre-right of the outer Box and has its own click
            // handler, so a tap on it normally goes to viewClicked instead of the card's handler.
            TextButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = viewClicked) {
                Text(
                        text = "View",
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = FontWeight.W500)

            }
        }
    }
}
