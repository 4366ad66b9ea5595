/*
 * Renders one selectable subscription plan card inside a column, using only the values fixed at
 * construction. Clicking anywhere on the card reports this plan's SubscriptionType through
 * onSelect. A Box stacks two siblings: a Row pinned to the end edge shows the monthly price and a
 * radio-style indicator driven by selected. A Column pinned to the start edge shows the plan
 * length and, for multi-month plans, a struck-through price beside the current one. The card holds
 * no state, so a change of selection only shows once the caller builds a new instance with a
 * different selected value.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import se.zenveria.android.billing.SubscriptionType

internal class SevenClubPlanItemContent(
    val onSelect: (SubscriptionType) -> Unit,
    val subscriptionType: SubscriptionType,
    val monthlyPrice: String,
    val selected: Boolean,
    val months: Int,
    val strikePrice: String?,
    val price: String?
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The ColumnScope receiver is brought into scope, but none of its column-only modifiers
        // are used.
        with(p1) {


            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .clickable {
                        onSelect(subscriptionType)
                    }
                    .padding(start = 16.dp, end = 24.dp, top = 0.dp, bottom = 0.dp)
            ) {
                // The Row and Column share the Box without a layout between them, so they overlap,
                // and long text on one side can run under the other.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(vertical = 28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // For example, a monthlyPrice of "$4.99" shows "$4.99 / MO", and the suffix is
                    // fixed text rather than a string resource.
                    Text(
                        text = "$monthlyPrice / MO",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodySmall

                    )

                    Spacer(Modifier.width(12.dp))
                    // Selected shows a solid blue circle. Unselected paints light blue, insets by
                    // 1dp, then paints white, so only a thin blue ring stays visible.
                    Box(
                        modifier = if (selected) {
                            Modifier
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(
                                    Color(0xFF007FFF)
                                )
                        } else {
                            Modifier
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFD6EBFF), CircleShape)
                                .padding(1.dp) // This acts as the ring thickness
                                .background(Color.White, CircleShape)
                        },
                    ) {
                        if (selected) {
                        // The 4dp padding inside the 18dp circle leaves the checkmark a 10dp area.
                        Image(
                            painter = painterResource(R.drawable.ic_checkmark_paywall),
                            contentDescription = "radio button",
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp)
                        )
                        }
                    }
                }

                // The 4dp top padding moves the Column down from its centred start position.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(top = 4.dp),
                    verticalArrangement = Arrangement.Top
                    ,horizontalAlignment = Alignment.Start
                ) {
                    // Only a value of exactly 1 uses one_month. Every other value, including 0,
                    // goes through num_months, so 12 formats num_months with 12.
                    val monthsText =
                        if (months == 1) stringResource(R.string.one_month)
                        else stringResource(R.string.num_months, months)


                    Text(
                        text = monthsText, fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // Plans of one month or fewer show only the length label, and strikePrice and
                    // price are not shown.
                    if (months > 1) {

                        Row (verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start){
                            // The translucent grey, struck-through price comes first, followed
                            // 12dp later by the bold current price.
                            Text(
                                text = strikePrice.toString(),
                                color = Color(0x993C3C43),
                                textDecoration = TextDecoration.LineThrough,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(Modifier.width(12.dp))
                            Text(
                                text = price.toString(),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }


                    }
                }
            }
        }
    }
}
