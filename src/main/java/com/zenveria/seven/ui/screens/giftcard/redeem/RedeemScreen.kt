/*
 * Draws the gift card code entry screen in Compose: a rounded text field with an inline spinner, a
 * primary redeem button and an optional camera link. RedeemScreen keeps no state of its own. It
 * takes the current code and a loading flag, and reports edits and clicks through callbacks. The
 * caller owns the text and must feed each onTextChanged value back in as inputCode, or typing will
 * not show. While isLoading is true, both the field and the button are disabled.
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton

/**
 * Stacks the field, a 32dp gap, the button, a 72dp gap and the camera link from the top, centred
 * horizontally; the link is opt-in because showCameraButton defaults to false.
 */
@Composable
fun RedeemScreen(
    modifier: Modifier,
    inputCode: String,
    isLoading: Boolean,
    showCameraButton: Boolean = false,
    isRedeemEnabled: Boolean = true,
    onTextChanged: (String) -> Unit,
    redeemBtnClicked: () -> Unit,
    useCameraBtnClicked: () -> Unit,
) {

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        EditableTextFieldWithLoading(
            text = inputCode,
            onTextChanged = onTextChanged,
            isLoading = isLoading
        )

        Box(
            modifier = Modifier
                .height(32.dp)
        )

        SevenPrimaryButton(
            modifier = Modifier.height(50.dp),
            R.string.redeem_code,
            enabled = !isLoading && isRedeemEnabled,
        ) {
            redeemBtnClicked.invoke()
        }

        Box(
            modifier = Modifier
                .height(72.dp)
        )

        // When hidden, the link adds nothing to the layout, but the 72dp gap above it stays.
        if (showCameraButton) {
            ClickableText(
                text = AnnotatedString(
                    stringResource(R.string.use_camera)
                ),
                style = TextStyle(
                    color = Color(0xFF007CFF),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W600,
                    textDecoration = TextDecoration.None
                ),
                onClick = { useCameraBtnClicked.invoke() }
            )
        }
    }
}


@Composable
fun EditableTextFieldWithLoading(
    text: String,
    onTextChanged: (String) -> Unit,
    isLoading: Boolean
) {
    // Holds the spinner slot's width, 32dp while loading and 0dp otherwise; it is appended after
    // the box's fixed 30dp size in the chain below.
    val sizeModifier = if (isLoading) {
        Modifier.width(32.dp)
    } else {
        Modifier.size(0.dp)
    }
    // The padding sets only start, top and bottom, so the right inset comes from the spinner box's
    // 6dp end padding.
    Row(
        modifier = Modifier
            .background(Color(0xFFF5FAFF), RoundedCornerShape(15.dp))
            .padding(start = 16.dp, top = 22.dp, bottom = 22.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The field is disabled while loading so the code cannot be edited during a redeem;
        // singleLine keeps Enter from adding new lines.
        BasicTextField(
            value = text,
            onValueChange = onTextChanged,
            modifier = Modifier.weight(1f), // Takes up all available space to push the spinner to the right
            enabled = !isLoading,
            textStyle = androidx.compose.ui.text.TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            ),
            singleLine = true,
        )

        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(end = 6.dp)
                .size(30.dp)
                .clip(CircleShape)
                .then(sizeModifier),
            contentAlignment = Alignment.Center
        ) {
            // The progress indicator is drawn only while loading; otherwise the box stays in the
            // row empty.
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

@Preview(showBackground = true)
@Composable
fun RedeemScreenPreview() {
    // Shows the idle state: empty code, not loading, and default flags, so the button is enabled
    // and the camera link is hidden.
    SevenTheme {
        RedeemScreen(
            modifier = Modifier,
            inputCode = "",
            isLoading = false,
            onTextChanged = {},
            redeemBtnClicked = {},
            useCameraBtnClicked = {},
        )
    }
}
