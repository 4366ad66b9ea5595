/*
 * Renders a clickable gift-card banner that shows a club title and a subscription length in
 * months. GiftCardWithExp turns a period string, such as the default "P1M", into a month count
 * through ROTimePeriod and wraps the result in SevenTheme. GiftCardCard then sizes the banner and
 * puts it in a rounded Card. GiftCardContent draws the gradient, the images and the text. Only the
 * gradient box reacts to clicks.
 */
package com.zenveria.seven.ui.screens.giftcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * The default modifier sets a 125dp height and 5dp padding, so a caller who passes its own
 * modifier gives up both settings.
 */
@Composable
fun GiftCardWithExp(modifier: Modifier = Modifier
    .fillMaxWidth()
    .height(125.dp)
    .padding(5.dp),
                    onGiftCardClicked:() -> Unit,
                    subPeriod: String? = "P1M") {
    // The month count is nullable, and it is passed on unchanged into the content below.
    val monthsNumber = ROTimePeriod.getNumberOfMonths(ROTimePeriod.getForValue(subPeriod))
    SevenTheme {
        GiftCardCard(
            modifier,onGiftCardClicked, monthsNumber)
    }
}

@Composable
private fun GiftCardCard(modifier: Modifier,
                          onGiftCardClicked:() -> Unit,
                          numberOfMonths: Int?) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp)
        ) {
            // GiftCardContent extends ColumnScope, so it can only be called here because Card
            // supplies that scope to its content lambda.
            GiftCardContent(onGiftCardClicked, numberOfMonths)
        }
    }
}

@Composable
internal fun ColumnScope.GiftCardContent(onGiftCardClicked: () -> Unit,
                                        numberOfMonths: Int?) {
    // The gradient runs left to right from purple to blue, and clickable is applied to this box,
    // so the whole gradient area triggers onGiftCardClicked.
    Box(modifier = Modifier
        .background(
            Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFF9847FF),
                    Color(0xFF1A83FF)
                )
            )
        )
        .clickable(onClick = onGiftCardClicked),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.icon_gift_card_txt),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth().padding(top = 12.dp),
            alignment = Alignment.TopCenter
        )
        // Filling the height and aligning to BottomStart pushes the text column to the lower-left
        // of the banner.
        Box(modifier = Modifier
            .fillMaxHeight()
            .padding(start = 12.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            // The 72dp end padding keeps the text from running under the logo image that sits at
            // the right edge.
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp, end = 72.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(id = R.string.seven_club),
                    color = Color.White, fontSize = 22.sp,
                    fontWeight = FontWeight.W600
                )
                // A count of exactly 1 uses the singular string. Any other value, for example 6,
                // is formatted into num_months, so this branch needs a non-null count.
                Text(text =

                if (numberOfMonths == 1)
                    stringResource(id = R.string.one_month) else
                        stringResource(
                            id = R.string.num_months, numberOfMonths!!,
                        )
                    ,
                    color = Color.White, fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            }
        }
        // The logo fills the height, is aligned to the vertical center of the end edge, and is
        // shifted 20dp further right, past that edge.
        Image(painter = painterResource(R.drawable.memebership_card_overlay_img_logo),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 20.dp)
                .fillMaxHeight(),
            contentScale = ContentScale.FillHeight)

    }
}
