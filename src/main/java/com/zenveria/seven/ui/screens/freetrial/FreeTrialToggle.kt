/*
 * Lays out one row: the label on the left, filling the free width, and the switch on the right.
 */
package com.zenveria.seven.ui.screens.freetrial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R

/**
 * The free trial label with a switch; [onToggle] gets the new value, the caller keeps the state.
 */
@Composable
fun FreeTrialToggle(
    freeTrial: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width the switch leaves, so a long label wraps
        // instead of pushing the switch off the row.
        Text(
            text = stringResource(R.string.start_seven_day_free_trial),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f)
        )
        // The switch shows only freeTrial, so a tap changes nothing on screen until the caller
        // passes the new value back in.
        Switch(
            checked = freeTrial,
            onCheckedChange = onToggle
        )
    }
}
