/*
 * Draws a tappable gift card in Compose: a rounded card with a horizontal gradient, a header
 * image, a title, a month label and a logo on the right edge. The optional period string is turned
 * into a ROTimePeriod and then into a month count, and that count chooses between a singular
 * string and a formatted plural string. The whole gradient area takes one click callback from the
 * caller. sampleGiftCard holds fixed ROGiftCard values and is not read by GiftCard.
 */
package com.zenveria.seven.ui.screens.giftcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.ROGiftCard
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * Fixed sample values, declared var so other code can reassign it; its "P3M" string has the same
 * period form as GiftCard's default "P1M".
 */
var sampleGiftCard: ROGiftCard = ROGiftCard(
    "b22a2d4a-dedf-4944-9237-163d1891893c",
    "b22a2d4a-dedf-4944-9237-163d1891893c",
    null,
    null,
    false,
    "x6e94b",
    "https://gift.example/J6y1",
    "P3M",
    RODateTime(SevenTimeStamp(1678959415, 0)),
    RODateTime(SevenTimeStamp(1679661254, 0)))

/**
 * The default modifier gives the outer Box full width, a height of 125dp and 5dp padding on each
 * side; a caller's modifier replaces all of it.
 */
@Composable
fun GiftCard(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(125.dp)
        .padding(start = 5.dp, end = 5.dp, top = 5.dp, bottom = 5.dp),
    onGiftCardClicked: () -> Unit, premiumExpiryDateStamp: String? = "P1M"
) {
    val premiumTimePeriod = ROTimePeriod.getForValue(premiumExpiryDateStamp)
    // months is nullable, which is why the plural branch below asserts it with !!.
    val months = ROTimePeriod.getNumberOfMonths(premiumTimePeriod);

    SevenTheme {
        Box(modifier = modifier) {
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
                // Because clickable comes after background on this Box, the whole gradient area,
                // including the images and text drawn inside it, is the tap target.
                Box(
                    modifier = Modifier
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF9847FF), Color(0xFF1A83FF)
                                )
                            )
                        )
                        .clickable(onClick = onGiftCardClicked),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The header image spans the full width and is centred at the top, 12dp down;
                    // its empty contentDescription gives it no spoken label.
                    Image(
                        painter = painterResource(id = R.drawable.icon_gift_card_txt),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        alignment = Alignment.TopCenter,
                    )

                    // fillMaxHeight with BottomStart alignment pins the text column to the card's
                    // lower-left corner.
                    Box(modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 12.dp), contentAlignment = Alignment.BottomStart) {

                        // The 72dp end padding keeps the text clear of the logo on the right.
                        Column(
                            modifier = Modifier.padding(
                                top = 16.dp, bottom = 16.dp, end = 72.dp
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                stringResource(R.string.seven_club),
                                color = Color.White,
                                fontWeight = FontWeight.W600,
                                fontSize = 22.sp,
                            )
                            // Any count other than 1 uses the formatted string, so 3 gives
                            // num_months filled with 3; only exactly 1 gives one_month.
                            Text(
                                text = if (months != 1) {
                                    stringResource(R.string.num_months, months!!)
                                } else {
                                    stringResource(R.string.one_month)
                                },
                                color = Color.White,
                                fontWeight = FontWeight.W400,
                                fontSize = 14.sp,
                            )
                        }
                    }

                    // Drawn last, the logo sits on top of the text. It is aligned to the
                    // centre-right, shifted 20dp further right, and scaled to fill the card's
                    // height.
                    Image(
                        painter = painterResource(id = R.drawable.memebership_card_overlay_img_logo),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .offset(20.dp)
                            .fillMaxHeight(),
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
        }
    }
}
