/*
 * Holds up to five captured values plus a kind tag and, when invoked with three arguments, runs
 * one of five bodies chosen by that tag. Kinds 0 to 3 treat the three arguments as a scope
 * argument, a Composer and change flags, and hand them through runComposable to composable
 * content: a workout list with a bottom join button, a titled column with a text button, a profile
 * dropdown's items, and a top-bar action that opens that dropdown. Kind 3 builds a kind 2 instance
 * from its own captures to fill the menu, so both share one MutableState<Boolean> as the menu's
 * open flag. Any other kind writes an outline into a Path for a shape that morphs with a
 * SearchBarState's progress and a predictive back gesture.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.internal.BackEventProgress
import androidx.compose.material3.internal.PredictiveBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsUiState
import com.zenveria.seven.legacy.ui.screens.allworkouts.EmptyState
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.JoinSevenClubButton
import com.zenveria.seven.legacy.ui.screens.profileothers.`ComposableSingletons$OthersProfileScreenKt`
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileState
import com.zenveria.seven.ui.theme.SevenColorScheme
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import kotlin.math.max

/**
 * Each kind reads its captures with different meanings, so the constructor and values used must
 * match the kind or the casts in invoke can fail at run time.
 */
class CaptureLambda : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Selects the branch in invoke: 0 to 3 pick a composable body, and any other value picks the
     * outline branch.
     */
    val kind: Byte

    /**
     * Capture slots with no fixed type whose meaning depends on kind; for example, first is the
     * AllWorkoutsUiState for kind 0 and the start Shape for the outline branch.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: Any?,
        fifth: Any?,
        kind: Byte
    ) {
        // General constructor for kinds 0, 1 and the outline branch; its parameter list puts
        // fourth before third, so a positional call must pass them in that order, while named
        // arguments avoid the mix-up.
        this.kind = kind
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
    }

    constructor(
        first: OthersProfileState.Ready,
        second: Function2<OthersProfileState.Ready, () -> Unit, Unit>,
        third: () -> Unit,
        fourth: () -> Unit,
        fifth: MutableState<Boolean>
    ) {
        // Fixes kind to 2, the dropdown items, so the profile state arrives already narrowed to
        // Ready.
        kind = 2
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        first: OthersProfileState,
        fifth: MutableState<Boolean>,
        second: Function2<OthersProfileState.Ready, () -> Unit, Unit>,
        third: () -> Unit,
        fourth: () -> Unit
    ) {
        // Fixes kind to 3, the top-bar action; here the state may be any OthersProfileState and is
        // narrowed inside invoke.
        kind = 3
        this.first = first
        this.fifth = fifth
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * For kinds 0 to 3, p1 is the scope argument, p2 the Composer and p3 the Int change flags; for
     * the outline branch they are the target Path, the Size and the LayoutDirection.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind.toInt()) {
            0 -> {
                val uiState = first as AllWorkoutsUiState
                val onWorkoutClick = second as (String) -> Unit
                val onFavouriteToggle = fourth as (String) -> Unit
                val onClubClick = third as () -> Unit
                val joinButtonHeightState = fifth as MutableState<Dp>
                // Content receives the PaddingValues as its argument and places the list and the
                // join button in one Box, so the button overlays the bottom of the list.
                runComposable<PaddingValues>({ paddingValues ->
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With no items, EmptyState takes the padding unchanged and no list is
                        // built, yet the join button below can still show.
                        if (uiState.workoutItems.isEmpty()) {
                            EmptyState(paddingValues = paddingValues)
                        } else {
                            val topPadding = paddingValues.calculateTopPadding()
                            val bottomPadding = paddingValues.calculateBottomPadding()
                            val basePadding = SevenSpacing.standard
                            // Reserves room for the overlaid button only while it is shown, using
                            // the height last stored by onSizeChanged; before the first measure
                            // this is whatever value the state was created with.
                            val joinButtonSlotPadding =
                                if (uiState.showJoinSevenButton) joinButtonHeightState.value else 0.dp
                            // For example, a 24.dp bottom inset, 16.dp standard spacing and a
                            // measured 56.dp button give 96.dp, so the last item can scroll clear
                            // of the button.
                            val bottomContentPadding = bottomPadding + basePadding + joinButtonSlotPadding
                            val listContentPadding = PaddingValues(
                                top = topPadding,
                                bottom = bottomContentPadding
                            )

                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = listContentPadding
                            ) {
                                // Item clicks and favourite toggles go straight to the captured
                                // callbacks.
                                addWorkoutItems(
                                    workoutItems = uiState.workoutItems,
                                    onWorkoutClick = onWorkoutClick,
                                    onFavouriteToggle = onFavouriteToggle
                                )
                            }
                        }

                        if (uiState.showJoinSevenButton) {
                            val density = LocalDensity.current
                            // onSizeChanged sits after navigationBarsPadding, so the reported
                            // height covers the button plus the horizontal and xLarge bottom
                            // padding that follow it, but not the navigation bar inset.
                            JoinSevenClubButton(
                                onClick = onClubClick,
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .navigationBarsPadding()
                                    .onSizeChanged { size ->
                                        with(density) {
                                            // Writing the state triggers recomposition, which
                                            // recomputes the list's bottom padding; this settles
                                            // once the measured height stops changing.
                                            joinButtonHeightState.value = size.height.toDp()
                                        }
                                    }
                                    .padding(horizontal = SevenSpacing.small)
                                    .padding(bottom = SevenSpacing.xLarge)
                            )
                        }
                    }
                }, p1, p2, p3)
            }

            1 -> {
                val description = first as String
                // second is shown as the smaller tertiary-coloured line under the title, and
                // fifth, not second, is the text inside the button.
                val buttonLabel = second as String
                val buttonModifier = fourth as Modifier
                val onButtonClick = third as () -> Unit
                val buttonContentDescription = fifth as String

                // Content receives a ColumnScope it does not use and builds its own padded Column.
                runComposable<ColumnScope>({ _ ->
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val typography = MaterialTheme.typography
                        Text(
                            text = description,
                            style = typography.planSettingsSectionTitle
                        )
                        Text(
                            text = buttonLabel,
                            modifier = Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.textLightTertiary,
                            style = typography.bodyMedium
                        )
                        // The captured modifier comes first, so wrapContentWidth(Alignment.End)
                        // works within whatever size it sets and pushes the button to the end
                        // edge.
                        TextButton(
                            onClick = { onButtonClick() },
                            modifier = buttonModifier.wrapContentWidth(Alignment.End),
                            content = {
                                Text(text = buttonContentDescription)
                            }
                        )
                    }
                }, p1, p2, p3)
            }

            2 -> {
                val state = first as OthersProfileState.Ready
                val onFollowToggle = second as (OthersProfileState.Ready, () -> Unit) -> Unit
                val onResetSettings = third as () -> Unit
                val onDeleteNode = fourth as () -> Unit
                val closeMenu = fifth as MutableState<Boolean>

                // Runs as the DropdownMenu content built by kind 3, with that menu's ColumnScope
                // as the argument.
                runComposable<ColumnScope>({ _ ->
                    if (state.isFriend) {
                        androidx.compose.material3.DropdownMenuItem(
                            text = `ComposableSingletons$OthersProfileScreenKt`.INSTANCE.`getLambda$_1671896741$app`(),
                            onClick = { onFollowToggle(state) { closeMenu.value = false } },
                            trailingIcon = `ComposableSingletons$OthersProfileScreenKt`.INSTANCE.`getLambda$1333343327$app`()
                        )
                    }

                    // Closes the menu before calling the reset callback, so the menu is already
                    // closing if that callback opens anything else.
                    androidx.compose.material3.DropdownMenuItem(
                        text = `ComposableSingletons$OthersProfileScreenKt`.INSTANCE.`getLambda$619400832$app`(),
                        onClick = {
                            closeMenu.value = false
                            onResetSettings()
                        },
                        trailingIcon = `ComposableSingletons$OthersProfileScreenKt`.INSTANCE.`getLambda$_2042440060$app`()
                    )

                    // Built inline with red text, icon colours and tint; its click closes the menu
                    // and then calls the fourth capture.
                    androidx.compose.material3.DropdownMenuItem(
                        text = {
                            Text(
                                text = "Delete Node",
                                color = Color.Red
                            )
                        },
                        onClick = {
                            closeMenu.value = false
                            onDeleteNode()
                        },
                        colors = MenuDefaults.itemColors(textColor = Color.Red, trailingIconColor = Color.Red),
                        trailingIcon = {
                            androidx.compose.material3.Icon(
                                imageVector = Icons.Filled.Delete,
                                contentDescription = null,
                                tint = Color.Red
                            )
                        }
                    )
                }, p1, p2, p3)
            }

            3 -> {
                val state = first as OthersProfileState
                val closeMenu = fifth as MutableState<Boolean>
                val navigateProfileSettings = second as (OthersProfileState.Ready, () -> Unit) -> Unit
                val onOpenSettingsDialog = third as () -> Unit
                val onDeleteNode = fourth as () -> Unit

                // Content receives the RowScope of the actions slot and ignores it.
                runComposable<RowScope>({ _ ->
                    val readyState = state as? OthersProfileState.Ready
                    // Nothing is shown until the state is Ready, and nothing is shown for a
                    // profile whose isSelf is true.
                    if (readyState != null) {
                        if (!readyState.isSelf) {
                            // The same MutableState serves as the open flag: this button sets it
                            // true, while dismissal and each menu item set it false.
                            IconButton(
                                onClick = { closeMenu.value = true },
                                content = `ComposableSingletons$OthersProfileScreenKt`.INSTANCE.`getLambda$_576501417$app`()
                            )

                            // The menu's items come from a kind 2 instance invoked directly with
                            // the menu's ColumnScope as this, the current composer and change
                            // flags 0.
                            DropdownMenu(
                                expanded = closeMenu.value,
                                onDismissRequest = { closeMenu.value = false },
                                modifier = Modifier
                                    .width(150.dp)
                                    .background(SevenColorScheme.surface2),
                                content = {
                                    CaptureLambda(
                                        first = readyState,
                                        second = navigateProfileSettings,
                                        third = onOpenSettingsDialog,
                                        fourth = onDeleteNode,
                                        fifth = closeMenu
                                    ).invoke(this, currentComposer, 0)
                                }
                            )
                        }
                    }
                }, p1, p2, p3)
            }

            else -> {
                // Outline branch: the captures give the two shapes, the density and the transition
                // state, while the invoke arguments give the Path to fill, its size and its layout
                // direction.
                val startShape = first as Shape
                val endShape = second as Shape
                val density = fourth as Density
                val transitionProgress = third as SearchBarState
                // Holds the current back gesture progress, or null when no back gesture is
                // running.
                val predictiveBackProgress = fifth as MutableState<BackEventProgress.InProgress?>
                val outlinePath = p1 as Path
                val size = p2 as Size
                val layoutDirection = p3 as LayoutDirection

                // Reference checks against the circle and rectangle singletons; only this pair
                // gets a smooth corner-radius morph, and any other pair switches shape at half
                // progress.
                if (startShape === CircleShape && endShape === RectangleShape) {
                    val progress = transitionProgress.progress
                    // Progress 1 gives a factor of 0 and square corners; progress 0 gives the full
                    // radius.
                    val invertedProgress = 1f - progress
                    val backEventProgress = predictiveBackProgress.value
                    // Without a back gesture this is 0, so only the transition drives the radius.
                    val backProgress = backEventProgress?.let { PredictiveBack.transform(it.progress) } ?: 0f
                    // The back gesture can only round the corners further, never less than the
                    // transition gives; with progress 0.8 and a transformed back progress of 0.3,
                    // the factor is max(0.2, 0.3) = 0.3.
                    val finalProgress = max(invertedProgress, backProgress)
                    with(density) {
                        // Scales SearchBarKt.c by the factor and converts the result to pixels
                        // with the captured density.
                        val radius = (SearchBarKt.c * finalProgress).toPx()
                        // Below a thousandth of a pixel the corners are dropped and a plain rect
                        // is added instead.
                        if (radius < 0.001) {
                            outlinePath.addRect(size.toRect())
                        } else {
                            val roundRect = RoundRect(
                                size.toRect(),
                                CornerRadius(x = radius, y = radius)
                            )
                            outlinePath.addRoundRect(roundRect)
                        }
                    }
                } else {
                    // At exactly 0.5 the end shape is used; the outline is built fresh from the
                    // chosen shape for this size, direction and density.
                    val shape = if (transitionProgress.progress < 0.5f) startShape else endShape
                    val outline = shape.createOutline(size, layoutDirection, density)
                    outlinePath.addOutline(outline)
                }
            }
        }
    }

    /** Runs composable [content] with the argument, composer and change flags handed to [invoke]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> runComposable(content: @Composable (T) -> Unit, argument: Any?, composer: Any?, changed: Any?) {
        (content as (T, Composer, Int) -> Unit)(argument as T, composer as Composer, changed as Int)
    }
}
