/*
 * Shows the profile tab for a user who is not signed in. It has a header, three dashboard rows
 * with counts taken from the view model's UI state, and a footer for creating a profile or logging
 * in. ProfileLoggedOut collects the state and passes two callbacks to a private content
 * composable. Dashboard row clicks show a Toast containing that row's title. Footer clicks go back
 * to the caller with a Boolean: true means log in and false means create a profile.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab

import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.scrollGradient
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.legacy.ui.customview.profile.DashboardItem
import com.zenveria.seven.ui.compose.theme.sevenColorScheme
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightPrimary

import org.koin.compose.viewmodel.koinViewModel

import unnamed.SpacingDimens

/**
 * Entry point for the screen. The view model comes from Koin unless a caller supplies one, so a
 * preview or test can pass its own instance.
 */
@Composable
fun ProfileLoggedOut(
    viewModel: ProfileLoggedOutViewModel = koinViewModel<ProfileLoggedOutViewModel>(),
    onItemClick: (isLogin: Boolean) -> Unit
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. Reading
    // .value here makes this composable recompose whenever a new state is emitted.
    val pState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Dashboard item clicks are handled with the current context
    val onDashboardItemClick: (Int) -> Unit = remember(context) {
        { titleResId -> Toast.makeText(context, titleResId, Toast.LENGTH_SHORT).show() }
    }
    // Dashboard clicks are routed to the Toast lambda. The footer callback is passed through
    // unchanged, so the caller receives the isLogin flag exactly as FooterContent sends it.
    ProfileLoggedOutContent(
        uiState = pState,
        onItemClick = onDashboardItemClick,
        onFooterClick = onItemClick
    )
}

@Composable
private fun ProfileLoggedOutContent(
    uiState: ProfileLoggedOutUiState,
    onItemClick: (titleResId: Int) -> Unit,
    onFooterClick: (isLogin: Boolean) -> Unit,
) {
    // SpaceBetween puts the dashboard group first and the footer last, with any leftover height
    // between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .scrollGradient()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            MyProfileLogoutHeader(modifier = Modifier.padding(horizontal = SevenSpacing.standard))
            Spacer(modifier = Modifier.height(SevenSpacing.xLarge))
            // Each row passes its own title resource ID to onItemClick. Because of this, the Toast
            // shows the same text as the row title.
            DashboardItem(
                iconRes = R.drawable.icon_trophy,
                title = stringResource(id = R.string.achievements),
                subtitle = stringResource(
                    id = R.string.num_achievement, uiState.numberOfAchievements
                ),
                onClick = { onItemClick.invoke(R.string.achievements) })
            DashboardItem(
                iconRes = R.drawable.icon_profile_menu_chart,
                title = stringResource(id = R.string.stats),
                subtitle = pluralStringResource(
                    id = R.plurals.num_workouts_c,
                    count = uiState.numberOfWorkouts,
                    uiState.numberOfWorkouts
                ),
                onClick = { onItemClick.invoke(R.string.stats) })

            // This row works like the stats row but uses numberOfDays7MC with the days plural
            // resource. Its click reports the challenge title ID.
            DashboardItem(
                iconRes = R.drawable.icon_profile_menu_heart,
                title = stringResource(id = R.string.category_seven_month_challenge_title),
                subtitle = pluralStringResource(
                    id = R.plurals.days_c,
                    count = uiState.numberOfDays7MC,
                    uiState.numberOfDays7MC
                ),
                onClick = { onItemClick.invoke(R.string.category_seven_month_challenge_title) })
        }

        // The footer gets horizontal and bottom padding from its caller. FooterContent applies
        // this modifier only to its outer Column.
        FooterContent(
            onFooterClick = onFooterClick,
            modifier = Modifier
                .padding(horizontal = SevenSpacing.standard)
                .padding(bottom = SevenSpacing.standard)
        )
    }
}

@Composable
private fun FooterContent(
    onFooterClick: (isLogin: Boolean) -> Unit,
    modifier: Modifier,
) {
    // spacedBy places a fixed medium gap between the button and the log-in row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.medium),
    ) {
        // false signals the create-profile path to the callback supplied to ProfileLoggedOut.
        SevenPrimaryButton(
            textRes = R.string.create_profile,
            onClick = {
                onFooterClick.invoke(false)
            })

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.have_a_profile),
                color = MaterialTheme.colorScheme.textLightPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
            // Only this "log in" text is clickable, not the "have a profile" text beside it. It
            // sends true to the footer callback.
            Text(
                text = stringResource(R.string.log_in),
                modifier = Modifier
                    .padding(start = SevenSpacing.XXSmall)
                    .clickable {
                        onFooterClick.invoke(true)
                    },
                color = sevenColorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
fun MyProfileLogoutHeader(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // ContentScale.Crop fills the avatar's square bounds before the circle clip, so the image
        // has no empty margins inside the circle.
        Image(
            painter = painterResource(R.drawable.profile_empty_avatar),
            contentDescription = "Image",
            modifier = Modifier
                .size(SpacingDimens.avatarSize)
                .clip(CircleShape)
                .align(Alignment.Top),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .padding(start = SevenSpacing.small)
        ) {
            // heightIn gives the title area a minimum height of titleMinHeight even when the text
            // is shorter. It can still grow if the title wraps.
            Box(
                modifier = Modifier
                    .heightIn(min = SpacingDimens.titleMinHeight)
            ) {
                Text(
                    text = stringResource(id = R.string.profile),
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Medium,
                )
            }
            Text(
                text = stringResource(R.string.create_a_free_profile_to_get_more_from_seven),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
