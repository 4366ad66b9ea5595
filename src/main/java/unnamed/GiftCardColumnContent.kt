/*
 * Draws a tappable membership gift card inside a column: a two-color horizontal gradient box
 * holding a text-art image at the top, a title and a month count at the lower left, and a logo
 * overlay at the right edge. The kind byte picks one of two branches, and both draw the same card,
 * so a layout change made in one branch must be repeated in the other to keep them matching.
 * months decides the subtitle text, and onClick fires on a tap anywhere on the card.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard
import com.zenveria.seven.legacy.ui.screens.giftcard.sampleGiftCard

// kind 0 is the plain gift card, any other value the gift card with expiration
class GiftCardColumnContent(
    val onClick: () -> Unit,
    val months: Int?,
    val kind: Byte,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Only 0 selects the first branch; every other byte value, negative ones included, falls
        // to else.
        when (kind.toInt()) {
            0 -> {
                val giftCard: ROGiftCard = sampleGiftCard
                // Box stacks its children in declaration order, so the logo image declared last
                // draws above the text block; clickable on this outer box makes the whole card one
                // tap target.
                Box(
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF9847FF),
                                    Color(0xFF1A83FF)
                                )
                            )
                        )
                        .clickable(onClick = onClick)
                ) {
                    // The text-art header spans the full width, is centered horizontally and sits
                    // 12dp below the top edge.
                    Image(
                        painter = painterResource(R.drawable.icon_gift_card_txt),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        alignment = Alignment.TopCenter
                    )
                    // Filling the card's height lets BottomStart alignment push the title column
                    // to the lower-left corner.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 12.dp),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        // The 72dp end padding holds the text back from the right side, where the
                        // logo overlay is drawn.
                        Column(
                            modifier = Modifier.padding(top = 16.dp, end = 72.dp, bottom = 16.dp)
                        ) {
                            Text(
                                stringResource(R.string.seven_club),
                                color = Color.White,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            // A months value of 1 uses the singular string, and any other value
                            // formats num_months, so 3 yields that string filled with 3; months
                            // must not be null, because null reaches the else branch and the !!
                            // throws a NullPointerException.
                            Text(
                                text = when (months) {
                                    1 -> stringResource(R.string.one_month)
                                    else -> stringResource(R.string.num_months, months!!)
                                },
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                    // The logo is aligned to the center end, then offset 20dp further right, so it
                    // reaches past the card's right edge; FillHeight scales it to the card's
                    // height and keeps its aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.memebership_card_overlay_img_logo),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .offset(x = 20.dp)
                            .fillMaxHeight(),
                        contentScale = ContentScale.FillHeight
                    )
                }
            }

            else -> Box(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFF9847FF),
                                Color(0xFF1A83FF)
                            )
                        )
                    )
                    .clickable(onClick = onClick)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_gift_card_txt),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    alignment = Alignment.TopCenter
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 12.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    Column(
                        modifier = Modifier.padding(top = 16.dp, end = 72.dp, bottom = 16.dp)
                    ) {
                        Text(
                            stringResource(R.string.seven_club),
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // The same subtitle rule applies as in the first branch, so a null months
                        // throws here as well.
                        Text(
                            text = when (months) {
                                1 -> stringResource(R.string.one_month)
                                else -> stringResource(R.string.num_months, months!!)
                            },
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                // It is declared last so that it draws above the text column, as in the first
                // branch.
                Image(
                    painter = painterResource(id = R.drawable.memebership_card_overlay_img_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .offset(x = 20.dp)
                        .fillMaxHeight(),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }

}
