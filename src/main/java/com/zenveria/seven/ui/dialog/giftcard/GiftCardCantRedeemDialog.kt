/*
 * Draws a rounded white card with a centred icon, a bold title, a subtitle and a button, stacked
 * top to bottom in a Column. Tapping anywhere on the card or on the button calls okClicked, so the
 * caller decides what closing or confirming means.
 */
package com.zenveria.seven.ui.dialog.giftcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R

@Composable
fun GiftCardCantRedeemDialogView(
    state: GiftCardCantRedeemViewState?,
    okClicked:()->Unit,
) {
    // IntrinsicSize.Min gives the card the height its content needs, so the fillMaxSize calls
    // inside fill that measured height instead of stretching without limit.
    Card(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(28.dp),
    ) {

        // remember keeps one interaction source across recompositions, so the ripple state of a
        // press in progress is not dropped when the card redraws.
        val interactionSource = remember { MutableInteractionSource() }

        // Making the whole Box clickable lets a tap anywhere on the card call okClicked, the same
        // as the button. A black ripple gives visible feedback on the white background. Padding
        // comes after clickable, so the tap and ripple area covers the full card, including the
        // 24dp inner margin.
        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        color = Color.Black
                    ),
                    onClick = okClicked,
                )
                .padding(24.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The empty contentDescription marks the icon as decorative. Its fixed 84x80 dp
                // size is centred on its own, even though the Column aligns children to the start.
                Image(
                    painter = painterResource(id = R.drawable.icon_referral_present),
                    contentDescription = "",
                    modifier = Modifier
                        .height(80.dp)
                        .width(84.dp)
                        .align(Alignment.CenterHorizontally)
                )

                // fillMaxWidth is needed for TextAlign.Center to centre the title across the card.
                // Without it, the text box would shrink to the text and sit at the start edge.
                Text(
                    text = stringResource(R.string.cant_redeem_gift),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )

                // The two paddings give 8dp above the subtitle and 12dp between it and the button.
                Text(
                    text = stringResource(R.string.cant_redeem_gift_subtitle),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )

                // The button is centred like the icon and calls the same okClicked as the card. A
                // tap on the button is handled by the button itself, not also by the surrounding
                // Box.
                Button(
                    onClick = okClicked,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(24.dp),
                    content = {
                        Text(
                            text = stringResource(id = R.string.sounds_folder_featured_btn_try_free),
                            fontWeight = FontWeight.Bold,
                            fontSize = 15.sp
                        )
                    },
                )

            }
        }
    }
}
