/*
 * Draws the arena header: a fireworks Lottie animation behind a large arena image, then a bold
 * title, a centred description and, if asked for, the fragment's action button. Playback needs
 * both the caller's animate flag and the shared animationEnabledState to be true. Tapping the
 * image writes that shared state on the caller's scope, which restarts the fireworks.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenveria.seven.R
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun BoxWithConstraintsScope.ArenaBodyContent(
    modifier: Modifier,
    showAction: Boolean,
    fragment: ArenaWaitingFragment,
    onAction: () -> Unit,
    animate: Boolean,
    scope: CoroutineScope,
    animationEnabledState: MutableState<Boolean>,
) {

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The composition stays null until the raw resource is parsed, and LottieAnimation
            // draws nothing until then.
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_arena_fireworks))

            // The -32 dp offset lifts the fireworks above the image's centre. Playback stops when
            // either flag is false, so a tap cannot start it while animate is false.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.offset(y = (-32).dp),
                isPlaying = animate && animationEnabledState.value
            )


            // The image is the later child of the Box, so it draws on top of the fireworks.
            Image(
                painter = painterResource(id = R.drawable.icon_arena_arena_large),
                contentDescription = "",
                modifier = Modifier.clickable(
                    indication = null,
                    interactionSource = remember {
                        MutableInteractionSource()
                    }
                ) {
                    // Setting false and then true 100 ms later gives recomposition time to see
                    // isPlaying turn off. Writing both values at once would be merged and never
                    // seen. With the library's default restartOnPlay, the false-to-true change
                    // replays the fireworks from the start.
                    scope.launch {
                        animationEnabledState.value = false
                        delay(100)
                        animationEnabledState.value = true
                    }
                }
            )
        }

        Text(
            text = stringResource(id = R.string.arena),
            modifier = Modifier.padding(top = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )

        Text(
            text = stringResource(id = R.string.arena_description),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        // The button gets the same onAction callback and sits 16 dp below the description.
        if (showAction) {
            fragment.ActionButton(modifier = Modifier.padding(top = 16.dp), onAction)
        }
    }
}
