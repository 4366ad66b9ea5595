package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.util.lerp

import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`ComposableSingletons$WorkoutDetailsScreenLegacyKt`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$1`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$2`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$3`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$4`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy

import kotlin.Unit
import kotlin.math.max

// Kind 0 draws a checkbox with its animated checkmark; kind 1 fills the workout details list.
class WorkoutDetailsListBuilder : Function1<Any?, Any?> {
    /**
     * Selects the role; the two constructors reuse the same fields for unrelated values, so each
     * field's type depends on this.
     */
    val kind: Byte
    val state: Any
    val colorState: Any
    val progressState: Any
    val alphaState: Any
    val sizeState: Any
    val stroke: Any
    val outlineStroke: Any
    val pathHolder: Any

    /**
     * Checkbox role: draws into a square of side size.width.
     */
    constructor(
        state: State<Color>,
        colorState: State<Color>,
        stroke: Stroke,
        progressState: State<Color>,
        alphaState: State<Number>,
        sizeState: State<Number>,
        outlineStroke: Stroke,
        pathHolder: CheckmarkPaths
    ) {
        kind = 0
        this.state = state
        this.colorState = colorState
        this.stroke = stroke
        this.progressState = progressState
        this.alphaState = alphaState
        this.sizeState = sizeState
        this.outlineStroke = outlineStroke
        this.pathHolder = pathHolder
    }

    /**
     * List role: the field names do not match these values, and invoke casts them back by
     * position.
     */
    constructor(
        workoutDetailsState: WorkoutDetailsViewModelLegacy.WorkoutDetailsState,
        headerAction: Function0<*>,
        configItemAction: Function1<*, *>,
        exerciseAction: Function1<*, *>,
        inviteFirstAction: Function0<*>,
        inviteSecondAction: Function0<*>,
        instructionsAction: Function0<*>,
        similarWorkoutAction: Function1<*, *>
    ) {
        kind = 1
        this.state = workoutDetailsState
        this.colorState = headerAction
        this.progressState = configItemAction
        this.alphaState = exerciseAction
        this.sizeState = inviteFirstAction
        this.stroke = inviteSecondAction
        this.outlineStroke = instructionsAction
        this.pathHolder = similarWorkoutAction
    }

    override fun invoke(receiver: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val drawScope = receiver as DrawScope
                val boxColor = (state as State<*>).value as Color
                val borderColor = (colorState as State<*>).value as Color
                val boxStroke = stroke as Stroke
                androidx.compose.material3.a
                val radius = with(drawScope) { androidx.compose.material3.c.toPx() }
                // A stroke is centred on its path, so the border is inset by half its width to
                // keep its outer edge on the bounds.
                val halfStrokeWidth = boxStroke.width / 2.0f
                // Width is used for both sides, so a non-square area is drawn as a square from the
                // top left.
                val boxWidth = drawScope.size.width
                // When fill and border colours match, a single filled box replaces the fill and
                // border pair.
                if (boxColor == borderColor) {
                    drawScope.drawRoundRect(
                        color = boxColor,
                        size = Size(boxWidth, boxWidth),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill
                    )
                } else {
                    // With box 48 and stroke 2, the fill starts at 2 with size 44, inside the
                    // border. Its radius is clamped at 0 so a stroke wider than the corner radius
                    // gives no negative radius.
                    drawScope.drawRoundRect(
                        color = boxColor,
                        topLeft = Offset(boxStroke.width, boxStroke.width),
                        size = Size(boxWidth - boxStroke.width * 2.0f, boxWidth - boxStroke.width * 2.0f),
                        cornerRadius = CornerRadius(max(0.0f, radius - boxStroke.width), max(0.0f, radius - boxStroke.width)),
                        style = Fill
                    )
                    // With box 48 and stroke 2, the border path starts at 1 with size 46, so its
                    // 2-wide line covers 0 to 48.
                    drawScope.drawRoundRect(
                        color = borderColor,
                        topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                        size = Size(boxWidth - boxStroke.width, boxWidth - boxStroke.width),
                        cornerRadius = CornerRadius(radius - halfStrokeWidth, radius - halfStrokeWidth),
                        style = boxStroke
                    )
                }
                val checkColor = (progressState as State<*>).value as Color
                val checkProgress = ((alphaState as State<*>).value as Number).toFloat()
                val centerShift = ((sizeState as State<*>).value as Number).toFloat()
                val width = drawScope.size.width
                // Points are fractions of the width. At centerShift 0 the mark runs (0.2,0.5),
                // (0.4,0.7), (0.8,0.3); at 1 it flattens to (0.2,0.5), (0.5,0.5), (0.8,0.5).
                val crossX = lerp(0.4f, 0.5f, centerShift)
                val crossY = lerp(0.7f, 0.5f, centerShift)
                val startY = lerp(0.5f, 0.5f, centerShift)
                val endY = lerp(0.3f, 0.5f, centerShift)
                val paths = pathHolder as CheckmarkPaths
                // The path object is reused every frame. Without the rewind, earlier frames' lines
                // would build up in it.
                paths.path.rewind()
                val checkPath = paths.path
                checkPath.moveTo(0.2f * width, startY * width)
                checkPath.lineTo(crossX * width, crossY * width)
                checkPath.lineTo(0.8f * width, width * endY)
                val measure = paths.measure
                // The path is not force-closed, so the length covers only the two strokes and not
                // a return line.
                measure.setPath(checkPath, false)
                val segmentPath = paths.segmentPath
                // getSegment appends to its destination, so the previous frame's segment must be
                // cleared first.
                segmentPath.rewind()
                // checkProgress is the drawn fraction of the mark, from 0 (nothing) to 1 (the full
                // check).
                measure.getSegment(0.0f, measure.length * checkProgress, segmentPath, true)
                drawScope.drawPath(paths.segmentPath, checkColor, style = outlineStroke as Stroke)
                return Unit
            }
            else -> {
                val workoutDetailsState = state as WorkoutDetailsViewModelLegacy.WorkoutDetailsState
                val headerAction = colorState as Function0<*>
                val configItemAction = progressState as Function1<*, *>
                val exerciseAction = alphaState as Function1<*, *>
                val inviteFirstAction = sizeState as Function0<*>
                val inviteSecondAction = stroke as Function0<*>
                val instructionsAction = outlineStroke as Function0<*>
                val similarWorkoutAction = pathHolder as Function1<*, *>
                // Items are added in display order: header, config, a fixed item, exercises, then
                // the optional footer sections.
                val lazyListScope = receiver as LazyListScope
                // The header is always present, even when every other section is skipped.
                lazyListScope.item(
                    null,
                    null,
                    composableLambdaInstance(-1883521266, true, SectionContent(workoutDetailsState, headerAction, 4.toByte()))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                val configItems = workoutDetailsState.configItems
                // An empty config list adds no item at all.
                if (!configItems.isEmpty()) {
                    lazyListScope.item(
                        null,
                        null,
                        composableLambdaInstance(-442019373, true, SectionContent(configItems, configItemAction, 5.toByte()))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                val singletons = `ComposableSingletons$WorkoutDetailsScreenLegacyKt`
                // This fixed item always sits between the config section and the exercises.
                lazyListScope.item(null, null, singletons.`lambda$1612271671`)
                val exercises = workoutDetailsState.workoutData.exercises
                val exerciseKey = KeyLambda(26.toByte())
                val contentTypeDefault = `WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$1`.INSTANCE
                // Adds one item per exercise. Keys and content types come per index from
                // exerciseKey and contentTypeDefault.
                lazyListScope.items(
                    exercises.size,
                    `WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$2`(exerciseKey, exercises)
                        as (Int) -> Any,
                    `WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$3`(contentTypeDefault, exercises)
                        as (Int) -> Any?,
                    composableLambdaInstance(
                        802480018,
                        true,
                        `WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$4`(exercises, exerciseAction)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                // The freestyle tip adds two items; when the flag is false, neither is shown.
                if (workoutDetailsState.footerData.showFreestyleTip) {
                    lazyListScope.item(null, null, singletons.`lambda$_1383082861`)
                    lazyListScope.item(null, null, singletons.`lambda$_812857732`)
                }
                // The invite section is a fixed item followed by a row that takes both invite
                // actions.
                if (workoutDetailsState.footerData.showInviteFriendCta) {
                    lazyListScope.item(null, null, singletons.`lambda$1497241724`)
                    lazyListScope.item(
                        null,
                        null,
                        composableLambdaInstance(-272223195, true, DualActionContent(inviteFirstAction, inviteSecondAction, 2.toByte()))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                val workoutInstructions: WorkoutDetailsViewModelLegacy.WorkoutFooterData.WorkoutInstructions? =
                    workoutDetailsState.footerData.workoutInstructions
                // The instructions section is added only when instructions are present.
                if (workoutInstructions != null) {
                    lazyListScope.item(null, null, singletons.`lambda$_2112659494`)
                    lazyListScope.item(
                        null,
                        null,
                        composableLambdaInstance(1279814787, true, SectionContent(workoutInstructions, instructionsAction, 6.toByte()))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                val similarWorkouts: List<WorkoutType>? = workoutDetailsState.footerData.similarWorkouts
                if (similarWorkouts != null) {
                    // A null list and an empty list both leave out the whole similar-workouts
                    // section.
                    val nonEmptyWorkouts = if (similarWorkouts.isEmpty()) null else similarWorkouts
                    if (nonEmptyWorkouts != null) {
                        lazyListScope.item(null, null, singletons.`lambda$241208073`)
                        lazyListScope.item(null, null, singletons.`lambda$_12394112`)
                        lazyListScope.item(
                            null,
                            null,
                            composableLambdaInstance(-1849876415, true, ListSectionContent(nonEmptyWorkouts, similarWorkoutAction, 3.toByte()))
                                as (@Composable LazyItemScope.() -> Unit)
                        )
                    }
                }
                return Unit
            }
        }
    }
}
