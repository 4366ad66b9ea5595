/*
 * Draws a billing-issue card in Compose: a bold title, a message that formats the remaining
 * grace-period days into a string resource, and a right-aligned row of buttons wired to
 * updateClicked. A tap anywhere else on the card surface calls notNowClicked. The composable keeps
 * no state of its own apart from remembered interaction sources. What each tap leads to, such as
 * closing the dialog, is left to the caller's callbacks.
 */
package com.zenveria.seven.ui.view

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
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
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

/**
 * Renders the card with a fixed 16 days and no-op callbacks, so the preview shows only the layout.
 * The annotation silences a lint check about state created outside remember.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(name = "Custom Dialog")
@Composable
fun MyDialogUIPreview() {
    PromptBillingIssueDialogView(
        remainingDays = 16,
        notNowClicked = {},
        updateClicked = {}
    )
}

/**
 * Callbacks are only invoked on taps and never stored. remainingDays is used only as the format
 * argument of the message text.
 */
@Composable
fun PromptBillingIssueDialogView(remainingDays: Int,
                                 notNowClicked: () -> Unit,
                                 updateClicked: () -> Unit) {

    // height(IntrinsicSize.Min) sizes the card to its content's minimum intrinsic height. Because
    // of that, fillMaxSize on the inner Box and Column fills the card's height instead of the
    // whole space the parent offers.
    Card(
        Modifier
            .padding(32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(28.dp),
        elevation = 4.dp,
    ) {
        // Background and clickable come before padding(24.dp), so the tinted area and the tap
        // target both cover the padding too. Taps that land outside the buttons call notNowClicked
        // and show a black ripple.
        Box(
            Modifier
                .background(Color(0xFFEBF5FF))
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Black),
                    onClick = notNowClicked
                )
                .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize()
            ) {
                Text(
                    stringResource(R.string.billing_issue),
                    Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700)
                )

                // With remainingDays = 16, the value 16 fills the format placeholder in the
                // resource string.
                Text(
                    stringResource(R.string.billing_issue_grace_period_info_remaining_days, remainingDays),
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    color = Color(0xA31C1B1F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp
                )

                // Arrangement.End pushes the buttons to the right edge, 24dp below the message.
                Row(horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth().padding(
                            top = 24.dp
                        )
                ) {

                    // Each button remembers its own interaction source. This keeps press state
                    // across recompositions and keeps it separate from the other button.
                    TextButton(
                        onClick = updateClicked,
                        modifier = Modifier,
                        interactionSource = remember { MutableInteractionSource() },
                        content = {}
                    )

                    TextButton(
                        onClick = updateClicked,
                        modifier = Modifier,
                        interactionSource = remember { MutableInteractionSource() },
                        content = {}
                    )
                }
            }
        }
    }
}
