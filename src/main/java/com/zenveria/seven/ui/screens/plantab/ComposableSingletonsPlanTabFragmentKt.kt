/*
 * Holds reusable Compose content as top-level lambda values: icons, artwork and button labels that
 * read their text or drawable from app resources only when invoked inside a composition. Because
 * they are vals rather than functions, each lambda instance is shared by every caller and can be
 * passed straight into a composable's content slot. Lambdas with a RowScope receiver fit only
 * row-scoped slots such as a button body, while the plain ones fit any slot. None holds state, so
 * call order does not matter.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Loop
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R

/**
 * The tint follows MaterialTheme.colorScheme.primary, so it changes with the active theme.
 */
internal val moreIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = "more",
        tint = MaterialTheme.colorScheme.primary
    )
}
internal val removeFromScheduleText: (@Composable () -> Unit) = {
    Text(text = stringResource(id = R.string.remove_this_workout_from_schedule))
}
/**
 * The 30 dp size is applied before the 6 dp end padding, so the padding is taken out of those 30
 * dp and the drawn icon ends up 24 dp wide. The label is upper-cased with the current locale's
 * rules, so its casing follows the device language.
 */
internal val addOwnButtonContent: (@Composable RowScope.() -> Unit) = {
    Image(
        painter = painterResource(id = R.drawable.icon_add_circle_outlined),
        contentDescription = "add",
        modifier = Modifier.size(30.dp).padding(end = 6.dp)
    )
    Text(text = stringResource(id = R.string.add_own).toUpperCase(Locale.current))
}
internal val voiceOverIcon: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.icon_workout_details_whistle),
        contentDescription = stringResource(R.string.voice_over)
    )
}
internal val cancelButtonContent: (@Composable RowScope.() -> Unit) = {
    Text(text = stringResource(id = R.string.cancel))
}
/**
 * fillMaxWidth lets the artwork span its parent, with 32 dp of space above and 24 dp below.
 */
internal val extraWorkoutImage: (@Composable () -> Unit) = {
    Image(
        painter = painterResource(R.drawable.extra_workout_art),
        contentDescription = "extra workout image",
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 24.dp)
    )
}
/**
 * Draws the same icon, modifier sizing and upper-cased label as addOwnButtonContent.
 */
internal val addOwnButtonContentSecondary: (@Composable RowScope.() -> Unit) = {
    Image(
        painter = painterResource(id = R.drawable.icon_add_circle_outlined),
        contentDescription = "add",
        modifier = Modifier.size(30.dp).padding(end = 6.dp)
    )
    Text(text = stringResource(id = R.string.add_own).toUpperCase(Locale.current))
}
/**
 * The onPrimary tint is the theme color meant for content drawn on top of a primary-colored
 * container.
 */
internal val settingsIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Tune,
        contentDescription = stringResource(R.string.settings),
        tint = MaterialTheme.colorScheme.onPrimary
    )
}
internal val removeButtonContent: (@Composable RowScope.() -> Unit) = {
    Text(text = stringResource(id = R.string.remove))
}
/**
 * Shares R.string.remove with removeButtonContent, so changing that string changes both.
 */
internal val deleteIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = stringResource(id = R.string.remove)
    )
}
internal val circuitIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Loop,
        contentDescription = stringResource(id = R.string.circuit)
    )
}
/**
 * Uses the same layout as extraWorkoutImage except for 24 dp of top padding instead of 32 dp.
 */
internal val restDayImage: (@Composable () -> Unit) = {
    Image(
        painter = painterResource(R.drawable.rest_day_art),
        contentDescription = "rest day art",
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp)
    )
}
