package com.zenveria.seven.ui.screens.arena

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.zenveria.seven.model.entities.ArenaContestants
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment

class ArenaFragment : BrowsableBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            arenaId: Long,
            referer : ArenaViewed.Referer
            ): ArenaFragment {
            return ArenaFragment().apply {
                arguments = bundleOf(
                    "ARG_ARENA_ID" to arenaId,
                    "ARG_ARENA_VIEWED_REFERER" to referer.name
                )
            }
        }
    }

    val arenaShape: GenericShape = GenericShape { size, _ ->
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
    }

    @Composable
    fun FreeUserBadge(
        modifier: Modifier = Modifier,
        count: Int,
        onClick: () -> Unit = {}
    ){
        Surface(
            modifier = modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(36.dp))
                .clickable{
                    onClick()
                },
            color = Color(0xFFF5F9FD)
        ) {
            Text(text = count.toString())
        }
    }

    @Composable
    fun GridItem(
        modifier: Modifier = Modifier,
        contestants: ArenaContestants,
        visible: Boolean = true,
        animate: Boolean = true,
        offset: Pair<Dp, Dp>,
    ){
        val animatedAlpha by animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(
                durationMillis = if(animate) 750 else 0,
                easing = FastOutLinearInEasing)
        )

        val animatedX = animateFloatAsState(
            targetValue = offset.first.value,
            animationSpec = tween(
                durationMillis = if(animate) 750 else 0,
                easing = FastOutLinearInEasing)
        )

        val animatedY = animateFloatAsState(
            targetValue = offset.second.value,
            animationSpec = tween(
                durationMillis = if(animate) 750 else 0,
                easing = FastOutLinearInEasing)
        )

        // Converts the animated dp offsets into pixels for the offset modifier
        val offsetLambda = remember(animatedX, animatedY) {
            { density: Density ->
                with(density) {
                    IntOffset(animatedX.value.dp.roundToPx(), animatedY.value.dp.roundToPx())
                }
            }
        }

        BoxWithConstraints(
            modifier = modifier
                .fillMaxSize()
                .scale(animatedAlpha)
                .offset(offsetLambda)
                .border(1.dp, Color(0xFFE0E0E0), arenaShape)
                .clip(arenaShape)
                .background(Color.White)
        ){
            Text(text = contestants.toString())
        }
    }
}
