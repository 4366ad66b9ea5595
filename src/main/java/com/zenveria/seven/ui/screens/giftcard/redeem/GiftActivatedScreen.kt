/*
 * Shows a fixed confirmation after a gift card is activated: a green-tinted round checkmark above
 * a bold centered headline and a smaller centered sub-line, both taken from string resources.
 * GiftActivatedScreen takes no state, so the caller decides when it appears, and the preview
 * renders it inside SevenTheme.
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun GiftActivatedScreen(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint replaces the drawable's own colors with a fixed green, so the icon looks the
        // same under any theme.
        Image(
            painter = painterResource(id = R.drawable.icon_checkmark_round),
            contentDescription = "",
            modifier = Modifier.size(40.dp),
            colorFilter = ColorFilter.tint(Color(0xFF53E57C)),
        )

        // The text color is a fixed black rather than a theme color, so it does not follow a dark
        // theme.
        Text(
            text = stringResource(R.string.gift_card_activated_successfully),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center
        )

        // Padding comes before fillMaxWidth here, the reverse of the headline above. With top-only
        // padding, both orders give the same layout.
        Text(
            text = stringResource(R.string.gift_card_activated_sub),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 20.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true)
@Composable
fun GiftActivatedScreenPreview() {
    SevenTheme {
        GiftActivatedScreen(modifier = Modifier)
    }
}
