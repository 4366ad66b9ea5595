/*
 * Holds a composable lambda that draws ProfileAvatar in a fixed 72 dp square, with imageName
 * "sevatar_1" and imageExists set to true.
 */
package com.zenveria.seven.ui.customview.profile

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val avatarPreview: @Composable () -> Unit = {
    ProfileAvatar(
        modifier = Modifier.size(72.dp),
        imageName = "sevatar_1",
        imageExists = true
    )
}
