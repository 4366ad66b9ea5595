/*
 * Splits a duration given in seconds into days, hours, minutes and seconds and shows each part as
 * a labelled column. The columns sit in one evenly spaced row, with thin vertical dividers between
 * them. CountdownItem stacks the upper-cased unit label above the number in large bold text.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.theme.textLightTertiary

@Composable
fun ArenaCountdown(modifier: Modifier = Modifier, seconds: Long) {
    // Example: 90061 seconds gives d=1, h=1, m=1, s=1. Hours wrap at 24 because whole days move
    // into d.
    val s = seconds % 60
    val m = seconds / 60 % 60
    val h = seconds / 3600 % 24
    val d = seconds / 86400

    // IntrinsicSize.Min gives the row the height of its tallest column, so the dividers'
    // fillMaxHeight matches the text rather than the parent.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Under 86400 seconds the day column and its divider are left out, while the hours column
        // still shows 0. Negative input also hides the day column.
        if (d > 0) {
            // The day label's plural form follows the day count, which is cast to Int for the
            // lookup.
            CountdownItem(pluralStringResource(R.plurals.days_pure, d.toInt()), "$d")
            Box(Modifier.fillMaxHeight().width(1.dp).background(Color(0x4DC6C6C8)))
        }

        CountdownItem(pluralStringResource(R.plurals.hours_pure, 1), "$h")
        Box(Modifier.fillMaxHeight().width(1.dp).background(Color(0x4DC6C6C8)))

        CountdownItem(pluralStringResource(R.plurals.minutes_pure, 1), "$m")
        Box(Modifier.fillMaxHeight().width(1.dp).background(Color(0x4DC6C6C8)))

        CountdownItem(pluralStringResource(R.plurals.seconds_pure, 1), "$s")
    }
}

@Composable
private fun CountdownItem(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The label is upper-cased with the current locale's rules.
        Text(
            text = label.toUpperCase(Locale.current),
            color = MaterialTheme.colorScheme.textLightTertiary,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}
