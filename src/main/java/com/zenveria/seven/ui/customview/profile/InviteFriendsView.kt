/*
 * Draws an invite-friends card: an avatar partly covered by an icon in a bordered circle, then a
 * title, a description and a primary button. These are stacked and centered in a full-width
 * column. The caller supplies only the click action and whether the button is enabled. The view
 * keeps no state of its own.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.widthPercentage
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import com.zenveria.seven.legacy.ui.customview.common.CircleWithGradientBorder
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton

@Composable
fun InviteFriendsView(
    onClick: ()-> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row is 68dp tall because of the circle, so the 60dp avatar is centered 4dp from its
        // top and bottom. The translation moves only the drawing, and layout still reserves 60 +
        // 68 = 128dp of width. Its -25f is in pixels, so the overlap in dp gets smaller on denser
        // screens.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            UserAvatar(
                modifier = Modifier
                    .size(60.dp)
                    .align(alignment = Alignment.CenterVertically),
                imageName = "sevetar_8"
            )
            // Shifted left so it overlaps the avatar
            CircleWithGradientBorder(
                modifier = Modifier
                    .graphicsLayer(translationX = -25f)
                    .size(68.dp),
                borderWidth = 4.dp,
                colors = listOf(Color.White, Color.White)
            ) {
                // ContentScale.Inside draws the icon at its own size and only shrinks it, keeping
                // its aspect ratio, if it is larger than the circle.
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.header_icons_profile_push_notifications),
                    contentDescription = "",
                    contentScale = ContentScale.Inside
                )
            }
        }

        // Only 4dp separates the title from its description, so they read as a pair. A further
        // 20dp sets the button apart from them.
        Text(
            text = stringResource(id = R.string.invite_your_friends),
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.invite_your_friends_desc),
            color = MaterialTheme.colorScheme.textLightTertiary,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(20.dp))

        // The enabled flag reaches only the button, so the avatar and texts look the same when it
        // is false. The onClick action is passed straight through.
        SevenPrimaryButton(
            modifier = Modifier
                .widthPercentage(percentage = 50)
                .align(Alignment.CenterHorizontally),
            textRes = R.string.invite_friend,
            enabled = enabled,
            textStyle = MaterialTheme.typography.labelLarge,
            onClick = onClick
        )
    }
}
