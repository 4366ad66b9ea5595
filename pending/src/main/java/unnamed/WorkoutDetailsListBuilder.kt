/*
 * Appends the workout details screen's rows to the LazyListScope it receives as its argument. The
 * constructor stores the state and seven callbacks in untyped fields, and invoke casts them back.
 * It then emits, in order: a header, an optional config row, a fixed row, one row per exercise,
 * and footer groups chosen by the footer data. Dynamic rows wrap SectionContent, DualActionContent
 * or ListSectionContent in composable lambda instances. Fixed rows reuse ComposableSingletons
 * lambdas.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`ComposableSingletons$WorkoutDetailsScreenLegacyKt`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$1`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$2`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$3`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.`WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$4`
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy

import kotlin.Unit

// Fills the workout details list (kind 1).
class WorkoutDetailsListBuilder : Function1<Any?, Any?> {
    /**
     * Always 1, the list role; the fields keep the names of the removed checkbox role (a copy of
     * material3's Checkbox drawing that nothing here created).
     */
    val kind: Byte
    /**
     * Holds the WorkoutDetailsState. The fields below each hold one constructor callback, under a
     * name unrelated to that callback, so the constructor's assignments are the only map.
     */
    val state: Any
    val colorState: Any
    val progressState: Any
    val alphaState: Any
    val sizeState: Any
    val stroke: Any
    val outlineStroke: Any
    val pathHolder: Any

    /**
     * The single constructor sets kind to 1. For example, configItemAction is stored in
     * progressState and cast back to Function1 in invoke, so the parameter-to-field pairing must
     * stay in step with the casts there.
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

    /**
     * The argument must be a LazyListScope, or the cast below throws ClassCastException. Rows
     * appear on screen in the order of the item calls.
     */
    override fun invoke(receiver: Any?): Any? {
        // The when has only an else branch, so the value of kind does not change which rows are
        // built.
        when (kind.toInt()) {
            else -> {
                val workoutDetailsState = state as WorkoutDetailsViewModelLegacy.WorkoutDetailsState
                val headerAction = colorState as Function0<*>
                val configItemAction = progressState as Function1<*, *>
                val exerciseAction = alphaState as Function1<*, *>
                val inviteFirstAction = sizeState as Function0<*>
                val inviteSecondAction = stroke as Function0<*>
                val instructionsAction = outlineStroke as Function0<*>
                val similarWorkoutAction = pathHolder as Function1<*, *>
                val lazyListScope = receiver as LazyListScope
                // Passing null for both key and content type means this row is identified by its
                // position. The header content gets the whole state and the header action.
                lazyListScope.item(
                    null,
                    null,
                    composableLambdaInstance(-1883521266, true, SectionContent(workoutDetailsState, headerAction, 4.toByte()))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                val configItems = workoutDetailsState.configItems
                // An empty configItems list skips this row, which moves every later row up by one
                // index.
                if (!configItems.isEmpty()) {
                    lazyListScope.item(
                        null,
                        null,
                        composableLambdaInstance(-442019373, true, SectionContent(configItems, configItemAction, 5.toByte()))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                // Fixed rows take their content from shared singleton lambdas and capture no
                // state.
                val singletons = `ComposableSingletons$WorkoutDetailsScreenLegacyKt`
                lazyListScope.item(null, null, singletons.`lambda$1612271671`)
                val exercises = workoutDetailsState.workoutData.exercises
                val exerciseKey = KeyLambda(26.toByte())
                val contentTypeDefault = `WorkoutDetailsScreenLegacyKt$WorkoutDetailsScreenLegacy$lambda$14$0$0$$inlined$items$default$1`.INSTANCE
                // Emits one row per exercise. The second helper gets exerciseKey and the list and
                // provides each index's key. The third helper gets the default content type, and
                // the composable helper gets the list and exerciseAction. Stable keys let rows
                // keep their identity when exercises change.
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
                // The freestyle tip adds two fixed rows.
                if (workoutDetailsState.footerData.showFreestyleTip) {
                    lazyListScope.item(null, null, singletons.`lambda$_1383082861`)
                    lazyListScope.item(null, null, singletons.`lambda$_812857732`)
                }
                // The invite call to action is a fixed row followed by a row that wires both
                // invite callbacks.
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
                // With no instructions, this whole block is skipped. Otherwise a fixed row
                // precedes content built from the instructions and their action.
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
                // A null list or an empty list adds nothing. Only a non-empty list adds the two
                // fixed rows and the row built from that list.
                if (similarWorkouts != null) {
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
                // Invoke returns Unit once every row has been added.
                return Unit
            }
        }
    }
}
