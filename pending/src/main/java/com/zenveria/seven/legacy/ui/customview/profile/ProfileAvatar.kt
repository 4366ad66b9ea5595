/*
 * Draws a profile picture inside a gray circle, with an optional small badge over it in the
 * bottom-end corner. The image URL and the selection callback pass straight to AwsAsyncImageView.
 * The composable holds no state of its own.
 */
package com.zenveria.seven.legacy.ui.customview.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R

@Composable
fun ProfileAvatar(
    modifier: Modifier,
    imageUrl: String,
    isSevenClubMember: Boolean = false,
    onSelect: (String) -> Unit = {}
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The gray circle comes from the background modifier. The Surface's own color is
        // transparent, so it does not paint over that circle.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray, CircleShape),
            color = Color.Transparent,
            contentColor = Color.Transparent
        ) {
            AwsAsyncImageView(
                onSelect = onSelect,
                imageUrl = imageUrl
            )
        }

        // The badge is drawn after the Surface, so it sits on top of the picture. When false,
        // nothing is added and the picture alone fills the box.
        if (isSevenClubMember) {
            // The Box's content alignment is TopStart. Aligning here overrides that and pins the
            // 20 dp badge to the bottom-end corner.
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
