package com.zenveria.seven.ui.screens.freetrial

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows the annotated composable twice in the preview pane: in day and in night mode.
 */
@Preview(name = "Day", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DayNightPreviews
