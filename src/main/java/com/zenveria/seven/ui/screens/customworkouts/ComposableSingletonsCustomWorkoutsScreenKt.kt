/*
 * Holds ready-made composable lambdas for the custom workouts screen as fields of one singleton
 * object, so each lambda is built once when the object is initialised and the same instance is
 * handed out every time. The fields are mutable and exposed with @JvmField, so any caller in the
 * module can swap one for another lambda.
 */
package com.zenveria.seven.ui.screens.customworkouts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing

internal object ComposableSingletonsCustomWorkoutsScreenKt {

    // Draws nothing.
    @JvmField
    var emptyContent: @Composable (() -> Unit) = @Composable {
    }

    /**
     * The LazyItemScope receiver means this lambda can only run as an item of a lazy list, where
     * it adds one vertical gap.
     */
    @JvmField
    var spacerItem: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Spacer(
            modifier = Modifier
                .height(SevenSpacing.large)
        )
    }

    @JvmField
    var customMadeTitleItem: @Composable (LazyItemScope.() -> Unit) = @Composable {
        val modifier = Modifier
            .padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.xSmall)
        Text(
            stringResource(R.string.custom_made),
            modifier,
            style = MaterialTheme.typography.titleLarge
        )
    }

    @JvmField
    var headerImage: @Composable (BoxScope.() -> Unit) = @Composable {
        // A null content description marks the image as decorative for accessibility, and align is
        // only available because the receiver is BoxScope.
        Image(
            painterResource(R.drawable.custom_made_detail),
            null,
            Modifier.align(Alignment.BottomCenter)
        )
    }

}
