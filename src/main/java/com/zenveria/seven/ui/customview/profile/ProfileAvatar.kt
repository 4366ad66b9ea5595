/*
 * Compose profile avatar: a full-size Box stacks a transparent Surface, with a gray circle drawn
 * behind it, that holds the clipped and clickable UserAvatar, then optionally adds a small club
 * badge on top. A click passes the image name to onClick.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R

@Composable
fun ProfileAvatar(
    modifier: Modifier,
    userImageName: String,
    showClubIcon: Boolean = false,
    onClick: (String) -> Unit = {}
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.Gray,
                    shape = CircleShape
                ),
            color = Color.Transparent,
            contentColor = Color.Transparent
        ) {
            // The avatar content is clipped to 4dp rounded corners, while the gray background
            // behind it is a circle.
            val clippedModifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(4.dp))
            // Keyed on onClick and userImageName, so the same lambda is reused across
            // recompositions until either changes, and a click always reports the current name.
            val profileAvatarClick = remember(onClick, userImageName) { { onClick(userImageName) } }

            UserAvatar(
                modifier = clippedModifier.clickable(onClick = profileAvatarClick),
                imageName = userImageName
            )
        }

        // Drawn after the Surface so it sits on top; its own BottomEnd alignment overrides the
        // Box's TopStart default.
        if (showClubIcon) {
            Image(
                painter = painterResource(id = R.drawable.icon_seven_club_small),
                contentDescription = "seven club member icon",
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
