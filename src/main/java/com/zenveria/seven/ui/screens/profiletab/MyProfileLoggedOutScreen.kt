/*
 * Builds the logged-out profile screen as a scrollable column: a header with an avatar and
 * heading, then three benefit rows, each pairing a success icon with a title and a description.
 * MyProfileLogout handles layout and scrolling and calls MyProfileLogoutHeader, then BenefitsItem
 * three times. The two helpers hold no state and take all their text from string resources or
 * parameters. The caller supplies the ScrollState, so the scroll position lives outside these
 * functions.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.scrollGradient
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightPrimary
import com.zenveria.seven.ui.compose.theme.textLightSecondary

@Composable
internal fun MyProfileLogout(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // Padding is applied before verticalScroll, so the horizontal inset stays fixed while the
    // content scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = SevenSpacing.standard)
            .scrollGradient()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        MyProfileLogoutHeader()
        // This Spacer is itself a child of the spacedBy column, so the header-to-first-benefit gap
        // is medium (arrangement) + medium (spacer height) + medium (arrangement), which is three
        // times medium.
        Spacer(modifier = Modifier.height(SevenSpacing.medium))
        BenefitsItem(
            title = stringResource(R.string.connect_with_friends),
            description = stringResource(R.string.find_new_workout_buddies_and_inspire_each_other_to_do_your_best)
        )
        BenefitsItem(
            title = stringResource(R.string.make_fitness_fun),
            description = stringResource(R.string.discover_exciting_workout_challenges_and_competitions)
        )
        BenefitsItem(
            title = stringResource(R.string.save_your_workouts),
            description = stringResource(R.string.log_into_your_profile_on_any_device_and_never_lose_your_progress)
        )
        // The trailing Spacer leaves medium plus standard of empty space below the last benefit
        // when the user scrolls to the end.
        Spacer(modifier = Modifier.height(SevenSpacing.standard))
    }
}

@Composable
fun MyProfileLogoutHeader(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The avatar is a fixed 72dp square clipped to a circle, and Crop scales the drawable to
        // fill that circle without leaving empty bands.
        Image(
            painter = painterResource(R.drawable.profile_empty_avatar),
            contentDescription = "Image",
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .align(Alignment.Top),
            contentScale = ContentScale.Crop
        )
        // The Row has no spacing arrangement, so this start padding is the only gap between the
        // avatar and the text.
        Column(
            modifier = Modifier.padding(start = SevenSpacing.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.profile),
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                modifier = Modifier,
                text = stringResource(R.string.create_a_free_profile_to_get_more_from_seven),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.textLightPrimary
            )
        }
    }
}

@Composable
fun BenefitsItem(
    title: String,
    description: String,
) {
    // The Row fills the width, so the weighted text column gets whatever is left after the icon
    // and the xSmall gap, and long descriptions wrap instead of overflowing.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative, so a null contentDescription keeps it out of accessibility
        // output. The 2dp downward offset lines it up with the title, and its size reuses the
        // standard spacing value.
        Image(
            painter = painterResource(R.drawable.toast_success),
            contentDescription = null,
            modifier = Modifier
                .offset(y = 2.dp)
                .size(SevenSpacing.standard)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.textLightPrimary
            )
            // The description uses the secondary text color, while the title above uses the
            // primary one.
            Text(
                text = description,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.textLightSecondary
            )
        }
    }
}
