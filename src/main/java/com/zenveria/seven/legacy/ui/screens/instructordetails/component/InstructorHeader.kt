/*
 * Draws the collapsing header of an instructor details screen: a vertical gradient between the
 * instructor's two colors with their image, a large top app bar with a back button and the name,
 * and a floating listen button. InstructorHeader makes one light-or-dark choice from the scroll
 * behavior's collapsed state and the instructor's own flag. That choice drives the status bar, the
 * animated tint of the back arrow and title, and the listen button's color. The gradient and the
 * bar are stacked by InstructorHeaderContent, while the listen button is laid over them at the
 * bottom end. The button fades out as the same scroll behavior collapses the bar.
 */
package com.zenveria.seven.legacy.ui.screens.instructordetails.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.compose.components.ClipToSmallestLayout
import com.zenveria.seven.legacy.ui.compose.extensions.isCollapsed
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Shows the listen button with its playing label while isPlaying, and the name in the bar while
 * isActive; both callbacks are passed straight to the back arrow and the listen button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InstructorHeader(
    instructor: Instructor,
    isPlaying: Boolean,
    isActive: Boolean,
    onBackClick: () -> Unit,
    onListenClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    val isCollapsed = scrollBehavior.isCollapsed
    // A collapsed bar is filled with surfaceContainerHigh, so the background counts as light
    // whatever the instructor's colors; an instructor with a dark gradient, scrolled to the top,
    // gets the light-background colors.
    val useLightBg = isCollapsed || instructor.isLightBackground

    // Hands the same light-or-dark choice to the status bar, so its icons keep contrast with
    // whatever sits behind them.
    LightStatusBarEffect(
        useLightBg = useLightBg,
        false
    )

    val resources = LocalResources.current
    // onPrimary is the tint over the instructor's gradient when it is dark; onBackground is used
    // over light backgrounds.
    val target = if (useLightBg) {
        MaterialTheme.colorScheme.onBackground
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    // Kept as a State so the back arrow and title fade between the two tints instead of jumping
    // when the bar crosses into the collapsed state.
    val onBackgroundColor = animateColorAsState(target)
    val primaryContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh
    val paddingValues = WindowInsets.statusBars.asPaddingValues()
    // Added to the gradient's height so it also fills the area behind the status bar; a 24dp inset
    // gives a 264dp box.
    val topPadding = paddingValues.calculateTopPadding()
    // Converts the instructor's color resource id with Resources.getColor and no theme; remember
    // with no keys keeps the first result across recompositions.
    val startColor = remember {
        Color(
            resources.getColor(instructor.startColor, null)
        )
    }
    val endColor = remember {
        Color(
            resources.getColor(instructor.endColor, null)
        )
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
    ) {

        ClipToSmallestLayout{

            InstructorHeaderContent(
                topPadding = topPadding,
                startColor = startColor,
                endColor = endColor,
                primaryContainerColor = primaryContainerColor,
                scrollBehavior = scrollBehavior,
                instructor = instructor,
                isActive = isActive,
                onBackClick = onBackClick,
                onBackgroundColor = onBackgroundColor
            )

        }

        // Drawn after the clipped content so it sits on top; black on a light background,
        // otherwise the gradient's end color.
        ListenButton(
            color = if (useLightBg) Color.Black else endColor,
            onClick = onListenClick,
            isPlaying = isPlaying,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.dp, bottom = 32.dp)
                .alpha(1f - scrollBehavior.state.collapsedFraction)
        )
    }
}

/**
 * The two children of the header: the gradient with the instructor's image, and the collapsing
 * top app bar over it. ClipToSmallestLayout keeps the height of the smaller one, the bar. The
 * name shows in the bar only while [isActive].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InstructorHeaderContent(
    topPadding: Dp,
    startColor: Color,
    endColor: Color,
    primaryContainerColor: Color,
    scrollBehavior: TopAppBarScrollBehavior,
    instructor: Instructor,
    isActive: Boolean,
    onBackClick: () -> Unit,
    onBackgroundColor: State<Color>
) {
    // The box spans the status bar inset plus HEADER_HEIGHT, the same total as the expanded bar,
    // which adds the inset above its expandedHeight.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(topPadding + HEADER_HEIGHT)
            .background(Brush.verticalGradient(listOf(startColor, endColor)))
    ) {
        // The 152dp image sits on the bottom edge of the gradient and is cropped to fill its
        // square.
        Image(
            painter = painterResource(instructor.iconResId),
            contentDescription = null,
            modifier = Modifier
                .size(152.dp)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop
        )
    }
    // The transparent container lets the gradient show while expanded; as it scrolls the bar
    // changes to scrolledContainerColor.
    LargeTopAppBar(
        title = {
            AnimatedVisibility(visible = isActive) {
                Text(instructor.name)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.action_back),
                    tint = onBackgroundColor.value
                )
            }
        },
        expandedHeight = HEADER_HEIGHT,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = primaryContainerColor,
            titleContentColor = onBackgroundColor.value
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * Used both for the gradient's height and the bar's expandedHeight, so the two stay aligned only
 * while they share this value.
 */
private val HEADER_HEIGHT = 240.dp

/**
 * A white, rounded chip with a note icon and a label that reads playing or listen, both tinted
 * with color.
 */
@Composable
fun ListenButton(
    color: Color,
    onClick: () -> Unit,
    isPlaying: Boolean,
    modifier: Modifier
) {
    // Clipping comes before clickable so the ripple stays inside the shape, and padding comes last
    // so the padded area is also clickable.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .clickable(onClick = onClick)
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall)
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_music_note),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = color
        )
        // animateContentSize makes the chip's width change smoothly when the label switches
        // between the two strings.
        Text(
            text = stringResource(
                if (isPlaying) {
                    R.string.instructor_playing
                } else {
                    R.string.instructor_listen
                }
            ),
            color = color,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.animateContentSize()
        )
    }
}
