package com.zenveria.seven.ui.screens.giftcard.redeem

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Preview(showBackground = true)
@Composable
fun RedeemFragmentPreview() {
    SevenTheme {
    }
}
