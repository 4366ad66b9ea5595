/*
 * Renders a rounded card that reports a billing issue and the number of grace-period days left,
 * plus a preview that renders it with sample values. The caller passes the day count and two
 * callbacks. A tap on the card's tinted panel calls notNowClicked, and the buttons in the bottom
 * row call updateClicked. The only state kept across recompositions is the remembered interaction
 * sources.
 */
package com.zenveria.seven.ui.customview.prompts

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

@SuppressLint("UnrememberedMutableState")
@Preview(
    name = "Custom Dialog",
)
@Composable
fun MyDialogUIPreview() {
    // The preview shows the dialog with 16 remaining days and callbacks that do nothing, so it can
    // render without any billing data.
    PromptBillingIssueDialogView(
        16,
        { /* do nothing */ }, { /* do nothing */ }
    )
}

@Composable
fun PromptBillingIssueDialogView(
    remainingDays: Int,
    notNowClicked: () -> Unit,
    updateClicked: () -> Unit,
) {
    // Setting the height to IntrinsicSize.Min gives the card a bounded height taken from its
    // content. That way the fillMaxSize calls inside fill the text and button area rather than an
    // unbounded height.
    Card(
        modifier = Modifier
            .padding(
                start = 32.dp,
                top = 16.dp,
                end = 32.dp,
                bottom = 16.dp,
            )
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(28.dp)
    ) {
        // The interaction source is remembered so it survives recomposition, and it drives the
        // black ripple on the panel below.
        val notNowInteractionSource = remember { MutableInteractionSource() }
        // Modifier order matters here. The background and clickable come before the padding, so
        // the tint and ripple cover the whole card, including the 24dp inset, while the text sits
        // inside it.
        Box(
            modifier = Modifier
                .background(Color(0xFFEBF5FF))
                .fillMaxSize()
                .clickable(
                    interactionSource = notNowInteractionSource,
                    indication = ripple(color = Color.Black),
                    onClick = notNowClicked
                )
                .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.billing_issue),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black
                )
                // remainingDays is passed as the format argument of the string resource. With the
                // preview's value of 16, the text shows that number in place of its placeholder.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.billing_issue_grace_period_info_remaining_days, remainingDays),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xA31C1B1F)
                )
                // Arrangement.End pushes the buttons to the right edge, and the top padding keeps
                // 24dp between them and the body text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment =  Alignment.Top,
                ) {
                    // Each button remembers its own interaction source, so its pressed state is
                    // tracked separately from the panel's.
                    TextButton(
                        onClick = updateClicked,
                        modifier = Modifier,
                        interactionSource = remember { MutableInteractionSource() },
                    ) {
                    }
                    TextButton(
                        onClick = updateClicked,
                        modifier = Modifier,
                        interactionSource = remember { MutableInteractionSource() },
                    ) {
                    }
                }
            }
        }
    }
}
