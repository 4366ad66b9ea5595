/*
 * Draws one workout configuration option as a tinted circular icon above a centred label. The
 * label text depends on the model kind: a plural count for circuits, a fixed string for favourite
 * and personalize, and the instructor's name for instructor. A Personalize model with filters
 * selected swaps the icon and background colours, and the swap is animated. The preview renders
 * one instance for each value from ConfigItemModelProvider inside SevenTheme.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun WorkoutConfigItem(
    model: ConfigItemModel,
    modifier: Modifier = Modifier
) {
    val text = when (model) {
        is ConfigItemModel.Circuits -> pluralStringResource(R.plurals.circuits,
            model.circuitsCount, model.circuitsCount)
        is ConfigItemModel.Favourite -> stringResource(R.string.favorite)
        is ConfigItemModel.Instructor -> {
            val context = LocalContext.current
            val voice = model.instructorVoice
            // The lookup is keyed on the voice ordinal, with -1 for null, so it runs again only
            // when the voice changes. A null voice or a null name falls back to the generic
            // instructor string.
            remember(voice?.ordinal ?: -1) { model.instructorVoice?.getInstructor(context)?.name }
                ?: stringResource(R.string.instructor)
        }
        is ConfigItemModel.Personalize -> stringResource(R.string.personalize)
    }
    // Only Personalize can be highlighted; every other kind counts as having no filters selected.
    val hasSelectedFilters = (model as? ConfigItemModel.Personalize)?.hasFiltersSelected ?: false
    // Normally the icon is primary on surfaceContainerHigh; with filters selected the two colours
    // are reversed, and the change fades instead of jumping.
    val iconTint by animateColorAsState(
        targetValue = when (hasSelectedFilters) {
            true -> MaterialTheme.colorScheme.surfaceContainerHigh
            false -> MaterialTheme.colorScheme.primary
        }
    )
    val backgroundColor by animateColorAsState(
        targetValue = when (hasSelectedFilters) {
            true -> MaterialTheme.colorScheme.primary
            false -> MaterialTheme.colorScheme.surfaceContainerHigh
        }
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding shrinks the icon inside the 44dp coloured circle. The null content
        // description leaves the icon silent to accessibility, so the label below carries the
        // meaning.
        Image(painter = painterResource(model.icon),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(backgroundColor)
                .padding(SevenSpacing.small),
            colorFilter = ColorFilter.tint(iconTint))
        Text(text = text,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
            textAlign = TextAlign.Center)
    }
}

@Preview
@Composable
fun WorkoutConfigItem_Preview(
    @PreviewParameter(ConfigItemModelProvider::class) model: ConfigItemModel
) = SevenTheme {
    WorkoutConfigItem(model = model)
}
