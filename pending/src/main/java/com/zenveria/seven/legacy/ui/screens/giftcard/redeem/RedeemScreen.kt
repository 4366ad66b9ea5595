/*
 * Draws the gift card redeem form in Compose: a single-line code field, a redeem button and an
 * optional camera link. RedeemScreen holds no state of its own. The caller passes in the current
 * text and loading flag and gets edits and clicks back through callbacks. Typed text therefore
 * only shows once the caller feeds it back as value. The loading flag reaches both the field and
 * the button, blocking input and showing a spinner beside the text while a redeem runs.
 */
package com.zenveria.seven.legacy.ui.screens.giftcard.redeem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * Rounded light-blue field with the entered code in bold, plus a trailing slot that draws a
 * progress indicator only while isLoading is true.
 */
@Composable
fun EditableTextFieldWithLoading(
    value: String,
    onValueChange: (String) -> Unit,
    isLoading: Boolean
) {
    Row(
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .background(
                color = Color(0xFFF5FAFF),
                shape = RoundedCornerShape(15.dp),
            )
            .padding(
                start = 16.dp,
                top = 22.dp,
                bottom = 22.dp
            )
    ) {

        // Disabled while loading, so the code cannot be edited during a redeem; singleLine keeps
        // Enter from adding line breaks.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f), // Expands the text field to fill the row
            enabled = !isLoading,
            textStyle = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            ),
            singleLine = true
        )

        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(end = 6.dp)
                .size(30.dp)
                .clip(CircleShape)
                .then(
                    if (isLoading) Modifier.width(32.dp) else Modifier.size(0.dp)
                ),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // The spinner is composed only while loading; otherwise the box has no content.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = Color.LightGray,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/**
 * Stacks the field, the button and the camera link from the top, centred horizontally inside the
 * caller's modifier.
 */
@Composable
fun RedeemScreen(
    modifier: Modifier,
    value: String,
    isLoading: Boolean,
    showCameraLink: Boolean = false,
    buttonEnabled: Boolean = true,
    onValueChange: (String) -> Unit,
    onRedeemClick: () -> Unit,
    onCameraClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        EditableTextFieldWithLoading(
            value = value,
            onValueChange = onValueChange,
            isLoading = isLoading
        )

        // Fixed 32 dp gap between the field and the button.
        Box(Modifier.height(32.dp))

        // Both flags gate the button: with isLoading false and buttonEnabled false it stays
        // disabled, and isLoading true disables it whatever buttonEnabled says.
        SevenPrimaryButton(
            modifier = Modifier.height(50.dp),
            text = R.string.redeem_code,
            enabled = !isLoading && buttonEnabled,
            onClick = onRedeemClick
        )

        // Larger 72 dp gap before the optional camera link.
        Box(Modifier.height(72.dp))

        // Hidden by default; when shown, tapping the text calls onCameraClick, and unlike the
        // button it stays active while loading.
        if (showCameraLink) {
            ClickableText(
                text = AnnotatedString(stringResource(id = R.string.use_camera)),
                style = TextStyle(
                    color = Color(0xFF007CFF),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W600,
                    textDecoration = TextDecoration.None,
                ),
                onClick = {
                    onCameraClick()
                }
            )
        }
    }
}

/**
 * Preview in the app theme with the loading spinner and the camera link both visible.
 */
@Preview
@Composable
fun RedeemScreenPreview() {
    SevenTheme {
        RedeemScreen(
            modifier = Modifier,
            value = "Code",
            isLoading = true,
            showCameraLink = true,
            onValueChange = {},
            onRedeemClick = {},
            onCameraClick = {}
        )
    }
}
