package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import androidx.compose.ui.tooling.preview.Preview

/**
 * The previews this screen is checked in: light background, phone width.
 */
@Preview(showBackground = true, widthDp = 375)
annotation class DefaultPreviews
