/*
 * Renders one configuration choice as a round icon button above a centered label. The label text
 * comes from the model's variant and also serves as the icon's content description. The icon comes
 * from `model.icon`. Only a Personalize model with filters selected changes the colors, and those
 * changes animate.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.extensions.clickableNoIndication
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun WorkoutConfigItem(
    model: ConfigItemModel,
    onChoiceSelected: (ConfigItemModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The `when` is exhaustive over the sealed variants, so adding a variant forces a new label
    // branch here. For Circuits, the count both selects the plural form and is substituted into
    // it, so 1 and 3 can produce different wording.
    val text = when (model) {
        is ConfigItemModel.Circuits -> pluralStringResource(
            R.plurals.circuits,
            model.circuitsCount,
            model.circuitsCount
        )

        is ConfigItemModel.Favourite -> stringResource(R.string.favorite)
        is ConfigItemModel.Instructor -> {
            val localContext = LocalContext.current
            // The instructor lookup is cached across recompositions and re-runs only when
            // `instructorVoice` changes. A null voice skips the lookup entirely.
            val instructor = remember(model.instructorVoice) {
                model.instructorVoice
                    ?.getInstructor(localContext)?.name
            }
            // The generic instructor label is used when the voice is null or the lookup yields no
            // instructor or name.
            instructor ?: stringResource(R.string.instructor)
        }

        is ConfigItemModel.Personalize -> stringResource(R.string.personalize)
    }
    // For every other variant this is null, so the `== true` checks below are false and the
    // default colors apply.
    val personalize = model as? ConfigItemModel.Personalize

    // The two colors swap when filters are selected. `buttonColor` ends up as the icon tint and
    // `iconColor` as the button container. Each transition is animated rather than instant.
    val buttonColor by animateColorAsState(
        if (personalize?.hasFiltersSelected == true) MaterialTheme.colorScheme.surfaceContainerHigh
        else MaterialTheme.colorScheme.primary
    )
    val iconColor by animateColorAsState(
        if (personalize?.hasFiltersSelected == true) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.surfaceContainerHigh
    )
    // Clicking anywhere in the column, including the label, reports the model without a ripple.
    // The icon button below reports the same model on its own click.
    Column(
        modifier = modifier
            .clickableNoIndication { onChoiceSelected(model) },
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button is fixed at 44dp regardless of label length. Only the container color is
        // overridden; other button colors keep their defaults.
        IconButton(
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = iconColor,
            ),
            modifier = Modifier
                .size(44.dp),
            onClick = { onChoiceSelected(model) },
            content = {
                Icon(
                    painter = painterResource(id = model.icon),
                    contentDescription = text,
                    tint = buttonColor
                )
            },
        )
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * The preview is rendered once per provider value, giving eight variants, with a no-op callback.
 */
@Preview(widthDp = 490, heightDp = 80)
@Composable
fun WorkoutConfigItem_Preview(
    @PreviewParameter(ConfigItemModelProvider::class)
    model: ConfigItemModel,
) {
    SevenTheme {
        WorkoutConfigItem(
            model = model,
            onChoiceSelected = {},
        )
    }
}
