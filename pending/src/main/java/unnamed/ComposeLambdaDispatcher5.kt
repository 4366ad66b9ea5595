/*
 * Dispatches on a byte tag to one of about thirty unrelated behaviours, using a single Function3
 * object that holds two captured values. Most tags render Compose UI: they cast firstArg and
 * secondArg to the types that branch needs, and they read the composer and change flags from p2
 * and p3. Other tags unlock a coroutine mutex, add a rounded rectangle to a path, set a typeface
 * span, or forward a tab-row measure call. The constructors fix the tag and both values once, so a
 * tag paired with values of the wrong types fails with ClassCastException only when invoke runs.
 * The larger UI bodies live in private helper methods that invoke calls directly for tags 15 to
 * 27.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.Surface
import androidx.compose.material3.`TabRowKt$ScrollableTabRowImpl$1$scope$1$1`
import androidx.compose.material3.`TabRowKt$TabRowImpl$1$scope$1$1`
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.PointerInteropFilter
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.ui.compose.components.GenderHeader
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.legacy.ui.customview.common.Chip
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.legacy.ui.customview.plan.PlanBadgeWhite
import com.zenveria.seven.legacy.ui.customview.profile.ProfileCustomWorkouts
import com.zenveria.seven.legacy.ui.customview.profile.StatsViewOthersProfile
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedViewState
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementDialogData
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.achievementDialogContent
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExerciseDetailContent
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExerciseDetailsUiState
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.giftcard.GiftCard
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileState
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.CircuitsSettingsContent
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common.SevenCardGradient
import com.zenveria.seven.util.orZero
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.planGradientDark
import com.zenveria.seven.ui.compose.theme.planGradientLight
import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle
import com.zenveria.seven.ui.compose.theme.surface2
import com.zenveria.seven.ui.compose.theme.textLightTertiary
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.sync.MutexImpl
import kotlin.coroutines.CoroutineContext

/**
 * Holds the two captured values and the tag that picks the branch in invoke. The meaning of each
 * value depends entirely on the tag, and nothing checks that the tag matches the stored types.
 */
public class ComposeLambdaDispatcher5(
    val firstArg: Any?,
    val secondArg: Any?,
    val tag: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores onAddWorkout as firstArg and day as secondArg under tag 20. That branch casts
     * firstArg to (WeekDay) -> Unit and secondArg to WeekDay, so this argument order must stay as
     * it is.
     */
    constructor(fragment: PlanTabFragment, onAddWorkout: Function1<*, *>, day: WeekDay) : this(onAddWorkout, day, 20)

    /**
     * Swaps the order, so the function becomes secondArg and firstArg keeps its slot. For example,
     * tag 0 reads secondArg as its Function0<Unit> dismiss callback.
     */
    constructor(function: Function0<*>, firstArg: Any?, tag: Byte) : this(firstArg, function, tag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when(tag) {
            // Tag 0 passes the composer and flags straight through to achievementDialogContent,
            // without using runComposable.
            0.toByte() -> achievementDialogContent(firstArg as AchievementDialogData, secondArg as Function0<Unit>, p1 as ColumnScope, p2 as Composer, p3 as Int)
            // Tag 1 renders the captured composable lambda with a value. When this instance
            // carries a null firstArg, it falls back to whatever an earlier instance at the same
            // call site stored.
            1.toByte() -> runComposable(p2, p3) {
                val lambda = secondArg as (@Composable ColumnScope.(Any?) -> Unit)
                val scope = p1 as ColumnScope
                // Keeps showing the last non-null value while the sheet animates out.
                val lastValue = remember { Ref<Any?>() }
                val value = if (firstArg != null) {
                    lastValue.value = firstArg
                    firstArg
                } else {
                    lastValue.value
                }
                // If firstArg is null and no earlier value was ever stored, the lambda is skipped
                // and nothing is drawn.
                if (value != null) {
                    lambda(scope, value)
                }
            }
            // Tag 2 forwards the fragment and its Boolean state to the fragment's sheetContent. p1
            // is the ColumnScope, and p2 and p3 are the composer and flags.
            2.toByte() -> BrowsableBaseFragment.sheetContent(
                firstArg as BrowsableBaseFragment,
                secondArg as MutableState<Boolean>,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            )
            // Tag 3 composes nothing. It ignores p1 and p2, hands the element in secondArg and the
            // handler in firstArg to the coroutines helper together with the context from p3, and
            // returns that helper's result.
            3.toByte() -> callUndeliveredElement(
                firstArg as (Any?) -> Unit,
                secondArg,
                p3 as CoroutineContext
            )
            // Tag 4 draws a circuits title above the circuit settings editor.
            4.toByte() -> runComposable(p2, p3) {
                val viewModel = firstArg as SettingsCircuitsViewModel
                val stateValue = secondArg as State<SettingsCircuitsViewModel.CircuitsData>
                Text(
                    text = stringResource(R.string.circuits),
                    modifier = Modifier.padding(horizontal = SevenSpacing.medium),
                    style = MaterialTheme.typography.titleLarge
                )

                // Reading State.value during composition subscribes this scope, so any new
                // CircuitsData from the view model recomposes this block.
                val circuitsData = stateValue.value

                // The bound reference viewModel::onCircuitsChanged sends every user change back to
                // the same view model that produced the state.
                CircuitsSettingsContent(
                    circuitsData.numCircuitsSelected,
                    circuitsData.intervalExercise,
                    circuitsData.intervalRest,
                    viewModel::onCircuitsChanged,
                    Modifier.padding(top = SevenSpacing.small)
                )
            }
            // Tag 5 builds and shows a context menu. The remembered scope is reused across
            // recompositions, so it is cleared before build runs again. Without the clear, each
            // recomposition would add the same items on top of the old ones.
            5.toByte() -> runComposable(p2, p3) {
                val build = firstArg as (ContextMenuScope) -> Unit
                val colors = secondArg as ContextMenuColors
                val impl = remember { ContextMenuScope { } }
                impl.clear()
                build(impl)

                // Content draws only after build has filled the scope, so the order clear, build,
                // Content must be kept.
                impl.Content(colors)
            }
            // Tag 6 applies the captured decorator to a single navigation entry.
            6.toByte() -> runComposable(p2, p3) {
                val decoratorState = firstArg as NavEntryDecorator<Any>
                val entry = secondArg as NavEntry<Any>
                decoratorState.decorate(entry)
            }
            // Tag 7 renders exercise details from the screen state.
            7.toByte() -> runComposable(p2, p3) {
                val viewModel = firstArg as ExercisesDetailsViewModel
                val uiState = secondArg as State<ExerciseDetailsUiState>
                val paddingValues = p1 as PaddingValues
                // The single read of uiState.value subscribes this scope, and all four fields come
                // from that same snapshot, so they stay consistent with one another.
                val uiStateValue = uiState.value
                ExerciseDetailContent(
                    uiStateValue.selectedIndex,
                    uiStateValue.selectedExercise,
                    uiStateValue.exercises,
                    uiStateValue.instructorModel,
                    viewModel::onExerciseSelected,
                    Modifier.padding(
                        top = paddingValues.calculateTopPadding()
                    )
                )
            }
            // Tag 8 animates a text button in and out. Setting the captured MutableState to false
            // plays the exit animation; it does not remove the button at once.
            8.toByte() -> runComposable(p2, p3) {
                val isVisible = firstArg as MutableState<Boolean>
                val onClick = secondArg as Function0<Unit>
                androidx.compose.animation.AnimatedVisibility(isVisible.value) {
                    TextButton(onClick = onClick) {
                        Text(text = "")
                    }
                }
            }
            // Tag 9 draws a contact-recommendation card. The callback receives true when the add
            // button is pressed and false when the close icon is pressed.
            9.toByte() -> runComposable(p2, p3) {
                val recommendation = firstArg as ROContactRecommendations
                val callback = secondArg as (ROContactRecommendations, Boolean) -> Unit
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 12.dp
                            )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // When the recommendation has no profile or no picture, a fixed avatar
                            // name is passed instead, so the avatar always has a value.
                            UserAvatar(
                                Modifier.size(40.dp),
                                recommendation.profile?.profilePicture ?: "sevetar_1"
                            )

                            Spacer(modifier = Modifier.width(12.dp))

                            Column(modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 20.dp)
                                .weight(1f)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = recommendation.profile?.fullName ?: "Socrates Sophroniscus",
                                        color = Color.Black,
                                        style = MaterialTheme.typography.titleMedium
                                    )

                                    // The badge appears only when isClubMember is exactly true; a
                                    // null profile or a null flag hides it.
                                    if (recommendation.profile?.isClubMember == true) {
                                        Spacer(modifier = Modifier.width(4.dp))
                                        Image(
                                            painter = painterResource(id = R.drawable.icon_seven_club_small),
                                            contentDescription = "seven club member icon",
                                            modifier = Modifier.size(14.dp)
                                        )
                                    }
                                }

                                // Exactly one mutual friend selects the singular string. Any other
                                // count, including 0, uses the plural string with the count, for
                                // example "mutual_friends" with 3.
                                val text = if (recommendation.friendsWith.size == 1) {
                                    stringResource(id = R.string.mutual_friend)
                                } else {
                                    stringResource(id = R.string.mutual_friends, recommendation.friendsWith.size)
                                }

                                Text(
                                    text = text,
                                    color = MaterialTheme.colorScheme.textLightTertiary,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        SevenPrimaryButton(
                            text = R.string.add_friend,
                            contentPadding = PaddingValues(0.dp),
                            minHeight = 0.dp,
                        ) {
                            // Adding sends the same recommendation object back with true, so the
                            // caller can tell which card was acted on.
                            callback.invoke(recommendation, true)
                        }
                    }

                    // The close icon sits on top of the column at the top-end corner of the Box.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = Color.Black),
                                onClick = { callback.invoke(recommendation, false) }
                            )
                            .padding(12.dp)
                            .size(24.dp)
                            .padding(2.dp),
                        tint = MaterialTheme.colorScheme.textLightTertiary
                    )
                }
            }
            // Tag 10 shows a received-gift-card panel. Tapping anywhere on it, or on the bottom
            // button, calls onDismissRequest.
            10.toByte() -> runComposable(p2, p3) {
                val onDismissRequest = secondArg as Function0<Unit>
                val sc = firstArg as GiftCardReceivedViewState.Ready
                Box(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = Color.Black),
                            onClick = onDismissRequest
                        )
                        .padding(
                            start = 24.dp,
                            end = 24.dp,
                            top = 24.dp,
                            bottom = 16.dp
                        )
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        val gc = sc.giftCard

                        // The card graphic is drawn only when the gift card and its period are
                        // both non-null.
                        if (gc?.period != null) {
                            GiftCard(Modifier, {}, gc.period)
                        }

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            text = stringResource(id = R.string.received_gift_card),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Black,
                            textAlign = TextAlign.Center
                        )

                        if (gc?.period != null) {
                            // Inside this check gc is known to be non-null, so sc.giftCard can be
                            // read directly. The anonymous flag picks a message that either
                            // includes the publisher name or leaves it out.
                            val description = sc.giftCard.anonymous.let { anonymous ->
                                val timePeriod = ROTimePeriod.getForValue(gc.period)
                                // The month count inserted into the message is derived from the
                                // period through ROTimePeriod, not taken from the gift card
                                // directly.
                                val numberOfMonths = ROTimePeriod.getNumberOfMonths(timePeriod)

                                if (anonymous) {
                                    stringResource(id = R.string.someone, numberOfMonths)
                                } else {
                                    stringResource(id = R.string.received_gift_card_desc, sc.publisherName, numberOfMonths)
                                }
                            }

                            Text(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                text = description,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color.Black,
                                lineHeight = 20.sp,
                                textAlign = TextAlign.Center
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            horizontalArrangement = Arrangement.End
                        ) {
                            TextButton(
                                onClick = onDismissRequest,
                                modifier = Modifier,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {
                                Text(text = "")
                            }
                        }
                    }
                }
            }
            // Tag 11 asks the indication for an instance tied to the interaction source. It wraps
            // that instance in a modifier, remembered per instance, so the modifier is rebuilt
            // only when the instance changes. The modifier is the return value.
            11.toByte() -> runComposable(p2, p3) {
                val indicationState = firstArg as Indication
                val interactionSource = secondArg as InteractionSource
                val instance = indicationState.rememberUpdatedInstance(interactionSource)
                remember(instance) { IndicationInstanceModifier(instance) }
            }
            // Tag 12 releases the mutex using secondArg as the owner.
            12.toByte() -> (firstArg as MutexImpl).unlock(secondArg)
            13.toByte() -> {
                // Tag 13 takes the owner from the OwnedContinuation in secondArg. It sets that
                // owner on the mutex through MutexImpl.p and then passes the same owner to unlock,
                // so both calls refer to the same object.
                val mutex = firstArg as MutexImpl
                val owner = (secondArg as OwnedContinuation).owner
                MutexImpl.p.set(mutex, owner)
                mutex.unlock(owner)
            }
            // Tag 14 draws a clickable plan row on a vertical gradient that runs from the light
            // plan colour to the dark one.
            14.toByte() -> runComposable(p2, p3) {
                val onClicked = secondArg as Function0<Unit>
                val current = firstArg as ROPlanType
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(
                            MaterialTheme.colorScheme.planGradientLight,
                            MaterialTheme.colorScheme.planGradientDark
                        )))
                        .clickable(onClick = onClicked)
                        .padding(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(
                            when (current) {
                                // Any plan type other than LoseWeight, GetStrong or GetFit,
                                // including null, falls back to the GetFit icon.
                                ROPlanType.LoseWeight -> R.drawable.plan_lose_weight
                                ROPlanType.GetStrong -> R.drawable.plan_get_strong
                                ROPlanType.GetFit -> R.drawable.plan_get_fit
                                else -> R.drawable.plan_get_fit
                            }
                        ),
                        contentDescription = "plan icon",
                        modifier = Modifier
                            .size(36.dp)
                    )

                    Text(
                        text = stringResource(
                            id = when (current) {
                                // The title uses the same fallback as the icon, so an unknown plan
                                // type always shows the GetFit icon and the GetFit name together.
                                ROPlanType.LoseWeight -> R.string.weekly_plan_lose_weight_name
                                ROPlanType.GetStrong -> R.string.weekly_plan_get_strong_name
                                ROPlanType.GetFit -> R.string.weekly_plan_get_fit_name
                                else -> R.string.weekly_plan_get_fit_name
                            }
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp, end = 8.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.planSettingsSectionTitle
                    )
                }
            }
            // Tags 15 to 27 route to the private helpers below, with p1 as the scope or leading
            // parameter. The firstArg and secondArg cast types must match each helper's signature.
            15.toByte() -> runComposable(p2, p3) {
                renderStats(p1 as LazyItemScope, firstArg as OthersProfileState, secondArg as (Any?) -> Unit)
            }
            16.toByte() -> runComposable(p2, p3) {
                renderCustomWorkouts(p1 as LazyItemScope, firstArg as OthersProfileState, secondArg as () -> Unit)
            }
            17.toByte() -> runComposable(p2, p3) {
                renderDifficultyChips(p1 as FlowRowScope, firstArg as ROFitnessLevel, secondArg as (ROFitnessLevel) -> Unit)
            }
            18.toByte() -> runComposable(p2, p3) {
                renderRemindersSet(p1 as Boolean, firstArg as TimeOfDay, secondArg as () -> Unit)
            }
            19.toByte() -> runComposable(p2, p3) {
                renderUnlockPlanCard(p1 as ColumnScope, firstArg as Plan, secondArg as () -> Unit)
            }
            20.toByte() -> runComposable(p2, p3) {
                // Here firstArg is the callback and secondArg the day, matching the order the
                // PlanTabFragment constructor stores them in.
                renderNoWorkoutPlanned(p1 as ColumnScope, firstArg as (WeekDay) -> Unit, secondArg as WeekDay)
            }
            21.toByte() -> runComposable(p2, p3) {
                // Returns the remembered PointerInteropFilter, with the latest handlers applied.
                rememberPointerFilter(p1 as Modifier, firstArg as (MotionEvent) -> Boolean, secondArg as RequestDisallowInterceptTouchEvent)
            }
            // Tag 22 composes nothing. p1 is the path to extend, p2 the shape size and p3 the
            // layout direction, which is not used.
            22.toByte() -> drawRoundRectPath(firstArg as Density, secondArg as Animatable<Float, AnimationVector1D>, p1 as Path, p2 as Size, p3 as LayoutDirection)
            23.toByte() -> runComposable(p2, p3) {
                // Note the order: secondArg is the position source and firstArg is the modifier
                // factory.
                animatedMagnifier(p1 as Modifier, secondArg as () -> Offset, firstArg as (() -> Offset) -> Modifier)
            }
            24.toByte() -> runComposable(p2, p3) {
                downloadButton(p1 as AnimatedVisibilityScope, firstArg as SettingsInstructorGenderViewModel.InstructorData, secondArg as () -> Unit)
            }
            25.toByte() -> runComposable(p2, p3) {
                instructorGenderContent(p1 as PaddingValues, firstArg as SettingsInstructorGenderViewModel.InstructorData, secondArg as (ROInstructorModel) -> Unit)
            }
            26.toByte() -> runComposable(p2, p3) {
                // secondArg is the content lambda, invoked inside the gradient Box with BoxScope
                // as its receiver.
                gradientCard(p1 as ColumnScope, firstArg as SevenCardGradient, secondArg as (@Composable BoxScope.() -> Unit))
            }
            // Tag 27 composes nothing. p2 and p3 are the start and end character indices of the
            // span.
            27.toByte() -> applyTypefaceSpan(firstArg as Spannable, secondArg as (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface, p1 as SpanStyle, p2 as Int, p3 as Int)
            // Tag 28 calls the captured measure function and passes the value of the scrollable
            // tab-row scope's a field as the fourth argument.
            28.toByte() -> (firstArg as Function4<MeasureScope, Measurable, Constraints, Any?, MeasureResult>).invoke(p1 as MeasureScope, p2 as Measurable, p3 as Constraints, (secondArg as `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`).a.value)
            else -> (firstArg as Function4<MeasureScope, Measurable, Constraints, Any?, MeasureResult>).invoke(p1 as MeasureScope, p2 as Measurable, p3 as Constraints, (secondArg as `TabRowKt$TabRowImpl$1$scope$1$1`).a.value)
        }
    }

    /**
     * Runs [content] with the composer and change flags this lambda was invoked with.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <R> runComposable(composer: Any?, changed: Any?, content: @Composable () -> R): R =
        (content as (Composer, Int) -> R).invoke(composer as Composer, changed as Int)

    /**
     * Draws the statistics block of another user's profile. p2 must be OthersProfileState.Ready;
     * any other state makes the cast throw. The chosen stats period is passed to p3 unchanged.
     */
    @Composable
    private fun renderStats(p1: LazyItemScope, p2: OthersProfileState, p3: (Any?) -> Unit) {
        StatsViewOthersProfile(
            modifier = Modifier
                .fillMaxWidth()
                .defaultHorizontalPadding(),
            statsDataOthers = (p2 as OthersProfileState.Ready).statsData,
            onStatsPeriodSelected = p3,
        )
    }
    /**
     * Shows the counts of custom workouts the profile created and follows. A null profile or a
     * null count becomes 0 through orZero; for example, a missing profile shows 0 and 0. After the
     * cast to Ready, p2.profile is read without a second cast.
     */
    @Composable
    private fun renderCustomWorkouts(p1: LazyItemScope, p2: OthersProfileState, p3: () -> Unit) {
        ProfileCustomWorkouts(
            modifier = Modifier
                .fillMaxWidth()
                .defaultHorizontalPadding(),
            numWorkouts = (p2 as OthersProfileState.Ready).profile?.numbCustomWorkoutsCreated.orZero(),
            numWorkoutsFollwing = p2.profile?.numbCustomWorkoutsFollowing.orZero(),
            onCustomWorkoutsClick = p3,
        )
    }
    /**
     * Emits one chip for each ROFitnessLevel entry, in declaration order. A chip is marked
     * selected when its level equals p2, and tapping it passes that level to p3. At most one chip
     * is selected, since each entry is distinct.
     */
    @Composable
    private fun renderDifficultyChips(p1: FlowRowScope, p2: ROFitnessLevel, p3: (ROFitnessLevel) -> Unit) {
        ROFitnessLevel.entries.forEach { difficultyLevel ->
            Chip(
                selected = difficultyLevel == p2,
                onClick = { p3.invoke(difficultyLevel) },
                text = stringResource(id = difficultyLevel.titleRes)
            )
        }
    }
    /**
     * When p1 is true, shows a time row whose button label is p2.toString() and whose tap calls
     * p3. When it is false, shows a divider and a hint about setting reminders instead.
     */
    @Composable
    private fun renderRemindersSet(p1: Boolean, p2: TimeOfDay, p3: () -> Unit) {
        if (p1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.time),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp)
                )

                FilledTonalButton(onClick = { p3.invoke() }) {
                    Text(text = p2.toString())
                }
            }
        } else {
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 8.dp)
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = stringResource(id = R.string.people_who_set_reminders),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.textLightTertiary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
    /**
     * Builds a locked-plan card. Both children use weight(1f), so they split the column's height
     * evenly. The header image box is additionally capped at 250dp.
     */
    @Composable
    private fun renderUnlockPlanCard(p1: ColumnScope, p2: Plan, p3: () -> Unit) {
        Column {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(max = 250.dp)
                    .fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.locked_plan_header),
                    contentDescription = "locked plan header",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                PlanBadgeWhite(
                    modifier = Modifier
                        .size(96.dp)
                        .align(Alignment.BottomCenter),
                    planType = p2.roPlan ?: ROPlanType.LoseWeight
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    text = stringResource(id = R.string.keep_progressing),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = stringResource(id = R.string.join_seven_club_to_unlock_plan),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                // Pressing unlock calls p3 directly.
                SevenPrimaryButton(
                    text = R.string.unlock,
                    icon = painterResource(id = R.drawable.ic_lock_open),
                    onClick = p3,
                    modifier = Modifier
                        .padding(top = 24.dp)
                )
            }
        }
    }
    /**
     * Draws a rest-day panel: a downward-pointing triangle above a message and a button that
     * passes the day p3 to p2.
     */
    @Composable
    private fun renderNoWorkoutPlanned(p1: ColumnScope, p2: (WeekDay) -> Unit, p3: WeekDay) {
        Column(
            modifier = Modifier
                .heightIn(min = 200.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The triangle depth is converted to pixels with the current density. For example,
            // 70dp at density 2.0 gives 140f, which matches the 70dp spacer height below.
            val width = with(LocalDensity.current) { 70.dp.toPx() }

            Surface(
                color = MaterialTheme.colorScheme.surface2,
                modifier = Modifier
                    .clip(GenericShape { size, _ ->
                        moveTo(0f, 0f)
                        // The outline runs from the top-left to the top-right and then to the
                        // bottom centre. The shape fills this open outline, so the clip is a
                        // triangle whose tip touches the bottom of the 70dp spacer.
                        lineTo(size.width, 0f)
                        lineTo(size.width / 2, width)
                    }),
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                )
            }

            Column(
                modifier = Modifier
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    text = stringResource(id = R.string.rest_day),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = stringResource(id = R.string.no_workout_planned_for_day, stringResource(id = R.string.today).toLowerCase(Locale.current)),
                    color = MaterialTheme.colorScheme.textLightTertiary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )

                TextButton(
                    onClick = { p2.invoke(p3) },
                    modifier = Modifier
                        .padding(top = 32.dp, bottom = 16.dp)
                ) {
                    Text(text = "")
                }
            }
        }
    }
    /**
     * A single PointerInteropFilter is remembered per call site. The touch handler and the
     * disallow-intercept request are reassigned on every recomposition, so events always reach the
     * newest lambdas.
     */
    @Composable
    private fun rememberPointerFilter(p1: Modifier, p2: (MotionEvent) -> Boolean, p3: RequestDisallowInterceptTouchEvent): PointerInteropFilter {
        return remember {
            PointerInteropFilter()
        }.apply {
            this.onTouchEvent = p2
            this.requestDisallowInterceptTouchEvent = p3
        }
    }
    /**
     * The corner radius shrinks as the animatable rises. A value of 0 gives the full SearchBarKt.c
     * radius, and a value of 1 gives square corners.
     */
    private fun drawRoundRectPath(p1: Density, p2: Animatable<Float, AnimationVector1D>, p3: Path, p4: Size, p5: LayoutDirection) {
        val radius = (1f - p2.value) * SearchBarKt.c
        // The radius is scaled in Dp and converted to pixels with the supplied density before the
        // rectangle is built.
        val pxOffset = p1.run { radius.toPx() }
        // The rounded rectangle is appended to the path and covers the full size; nothing already
        // in the path is cleared.
        p3.addRoundRect(RoundRect(p4.toRect(), CornerRadius(pxOffset, pxOffset)))
    }
    /**
     * Animates the magnifier position. derivedStateOf wraps p2 so that reads of the position only
     * register a change when its result changes. The Animatable starts at the current position,
     * using the SelectionMagnifierKt spec values.
     */
    @Composable
    private fun animatedMagnifier(p1: Modifier, p2: () -> Offset, p3: (() -> Offset) -> Modifier): Modifier {
        val positionState = remember {
            derivedStateOf(p2)
        }
        val animatable = remember {
            Animatable(positionState.value, SelectionMagnifierKt.b, SelectionMagnifierKt.c)
        }
        // Keyed on Unit, so this effect starts once per composition lifetime. It animates to every
        // new position emitted by the snapshot flow.
        LaunchedEffect(key1 = Unit) {
            snapshotFlow { positionState.value }.collect { animatable.animateTo(it) }
        }
        val state = animatable.asState()
        // p3 receives a lambda rather than an Offset, so the animated value is read wherever the
        // modifier invokes it.
        return p3 { state.value }
    }
    /**
     * The label and the enabled flag both follow downloadInProgress. While it is true, the button
     * reads "downloading" and cannot be pressed, which keeps p3 from firing twice.
     */
    @Composable
    private fun downloadButton(p1: AnimatedVisibilityScope, p2: SettingsInstructorGenderViewModel.InstructorData, p3: () -> Unit) {
        SevenButton(
            text = stringResource(
                id = if (p2.downloadInProgress) {
                    R.string.downloading
                } else {
                    R.string.download_for_free
                }
            ),
            onClick = p3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            enabled = (p2.downloadInProgress).not(),
        )
    }
    /**
     * Lays out the instructor selector inside the scaffold padding p1. The gender picked by the
     * user is passed to p3, and the per-gender download flags come from p2.
     */
    @Composable
    private fun instructorGenderContent(p1: PaddingValues, p2: SettingsInstructorGenderViewModel.InstructorData, p3: (ROInstructorModel) -> Unit) {
        Column(
            modifier = Modifier
                .padding(p1)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GenderHeader(
                selectedGender = p2.selectedInstructorGender,
                onGenderSelected = p3,
                modifier = Modifier,
                maleDownloading = p2.downloadingMale,
                femaleDownloading = p2.downloadingFemale,
            )

            val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
            // The gender label is shown only when the window height reaches the 480 breakpoint.
            // Crossing that height animates the label in or out.
            val isHeight = windowSizeClass.isHeightAtLeastBreakpoint(480)

            AnimatedVisibility(
                visible = isHeight,
            ) {
                Text(text = p2.selectedInstructorGender.toString())
            }
        }
    }
    /**
     * Paints p2's brush behind the content and runs p3 with the Box as its BoxScope receiver.
     */
    @Composable
    private fun gradientCard(p1: ColumnScope, p2: SevenCardGradient, p3: @Composable (BoxScope.() -> Unit)) {
        Box(
            modifier = Modifier
                .background(brush = p2.brush)
        ) {
            p3.invoke(this)
        }
    }
    /**
     * Builds a Typeface from the span style through p2 and attaches it to p1 from p4 to p5. Unset
     * style fields fall back to FontWeight.Normal, FontStyle.Normal and FontSynthesis.All, so p2
     * always receives non-null values for those three.
     */
    private fun applyTypefaceSpan(p1: Spannable, p2: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface, p3: SpanStyle, p4: Int, p5: Int) {
        p1.setSpan(TypefaceSpan(p2(p3.fontFamily, p3.fontWeight ?: FontWeight.Normal, p3.fontStyle ?: FontStyle.Normal, p3.fontSynthesis ?: FontSynthesis.All)), p4, p5, 33)
    }
}
