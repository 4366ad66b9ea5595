/*
 * Implements one three-argument function object whose kind byte picks one of eleven composable
 * bodies: kinds 0 through 9 each have a branch, and any other value falls to the last one. Each
 * body casts the captured values and its three arguments to the types it expects, with p2 always a
 * Composer and p3 always an Int of change flags. Kind 0 returns a press-tracking pointer-input
 * Modifier. Every other kind emits UI into the composer and returns Unit. Most bodies share one
 * shape: build or reuse a layout node, fill it with child composables, then close the node,
 * tracing around the work when a trace is running.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.adaptive.layout.PaneExpansionState
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldKt
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScopeImpl
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp

import com.zenveria.seven.legacy.ui.compose.components.DismissableCardKt
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderKt
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewScreenKt
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutConfigItemKt
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenKt
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiState
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.ui.theme.SevenSize
import com.zenveria.seven.ui.theme.SevenSpacing

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Composable lambda body shared by several screens; [kind] selects which body runs,
 * [captured] and [extra] hold the values it closes over.
 */
class ComposeSwitchLambda(@JvmField val captured: Any?, @JvmField val extra: Any?, @JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Takes extra before captured and swaps them when delegating, so a caller that passes (extra,
     * captured, kind) gets the same object as one that passes (captured, extra, kind) to the
     * primary constructor.
     */
    constructor(extra: Any?, captured: Function1<*, *>, kind: Byte) : this(captured, extra, kind)

    /**
     * Each branch begins with unchecked casts. A kind paired with captured values or arguments of
     * other types throws ClassCastException before any composition work starts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val extra0 = extra
        val captured0 = captured
        return when (kind.toInt()) {
            0 -> {
                captured0 as Function1<Any?, Any?>
                extra0 as MutableInteractionSource
                p1 as Modifier
                p2 as Composer
                p3 as Int
                // This group and its trace section must close at the end of the branch, at
                // endReplaceGroup and traceEventEnd, so that the composer's group stack stays
                // balanced.
                p2.startReplaceGroup(-102778667)
                if (isTraceInProgress()) {
                    traceEventStart(-102778667, p3, -1, "androidx.compose.foundation.text.tapPressTextFieldModifier.<anonymous> (TextFieldPressGestureFilter.kt:40)")
                }
                // Remembered slots are matched by position, so the order of the rememberedValue
                // reads in this branch must stay the same on every composition. On the first pass
                // each read returns Empty and the new value is stored in its place.
                var rememberedScope = p2.rememberedValue()
                if (rememberedScope === Composer.Companion.Empty) {
                    val newScope = createCompositionCoroutineScope(EmptyCoroutineContext, p2)
                    p2.updateRememberedValue(newScope)
                    rememberedScope = newScope
                }
                val coroutineScope = (rememberedScope as CoroutineScope)
                // The in-flight press starts as null and is held in remembered state, so the
                // handler and the disposer built below share one holder across recompositions.
                var rememberedPress = p2.rememberedValue()
                if (rememberedPress === Composer.Companion.Empty) {
                    val mutableState = mutableStateOf<PressInteraction.Press?>(null)
                    p2.updateRememberedValue(mutableState)
                    rememberedPress = mutableState
                }
                val mutableState2 = (rememberedPress as MutableState<PressInteraction.Press?>)
                // Wrapping the callback in updated state gives a State object whose identity stays
                // stable. The handler below therefore reads the latest callback without being
                // rebuilt each time the caller passes a new lambda instance.
                val updatedCallback = rememberUpdatedState(captured0, p2, 0)
                // The disposer is rebuilt whenever the interaction source changes identity, so
                // that cleanup always targets the current source together with the shared press
                // state.
                val changed = p2.changed(extra0)
                var rememberedDisposer = p2.rememberedValue()
                if (changed || rememberedDisposer === Composer.Companion.Empty) {
                    val disposer = InteractionSourceDisposer(mutableState2, extra0, 5.toByte())
                    p2.updateRememberedValue(disposer)
                    rememberedDisposer = disposer
                }
                // Keyed on the interaction source, so the effect is disposed and run again only
                // when the source is swapped.
                DisposableEffect(extra0, rememberedDisposer as Function1<DisposableEffectScope, DisposableEffectResult>, p2, 0)
                val pressHandler: Any?
                val changed2 = p2.changedInstance(coroutineScope)
                val changed3 = p2.changed(extra0)
                val changed4 = p2.changed(updatedCallback)
                val rememberedHandler = p2.rememberedValue()
                if (changed2 or changed3 or changed4 || rememberedHandler === Composer.Companion.Empty) {
                    val pointerInputEventHandler = PressGestureHandler(coroutineScope, mutableState2, extra0, updatedCallback)
                    p2.updateRememberedValue(pointerInputEventHandler)
                    pressHandler = pointerInputEventHandler
                } else pressHandler = rememberedHandler
                // The pointer-input modifier is keyed on the interaction source, so its gesture
                // handling restarts when a different source is supplied.
                val pointerInput = Modifier.pointerInput(extra0, pressHandler as PointerInputEventHandler)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                p2.endReplaceGroup()
                // Unlike the other kinds, this branch returns the modifier it built instead of
                // Unit.
                pointerInput
            }

            1 -> {
                captured0 as Function4<Any?, Any?, Any?, Any?, Any?>
                extra0 as ThreePaneScaffoldScopeImpl
                p1 as PaneExpansionState
                p2 as Composer
                p3 as Int
                val paneExpansionLocal: ProvidableCompositionLocal<*> = ThreePaneScaffoldKt.a
                var changedFlags = p3
                // When the caller left p1's flag bits (mask 6) unset, the composer compares p1
                // itself. For example, p3 = 0 with p1 changed gives flags 4, and with p1 unchanged
                // gives flags 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (p2.changed(p1)) 4 else 2)
                }
                // Runs the body unless the flags masked by 19 equal 18. For example, flags 2 & 19
                // = 2 runs the body, while flags 18 leaves the choice to the composer, which may
                // skip.
                if (p2.shouldExecute((changedFlags and 19) != 18, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1977328982, changedFlags, -1, "androidx.compose.material3.adaptive.layout.ThreePaneScaffold.<anonymous>.<anonymous>.<anonymous> (ThreePaneScaffold.kt:211)")
                    }
                    // Forwards the scope and the expansion state to the captured content. Shifting
                    // by 3 and masking with 112 moves p1's flag bits into the next parameter's
                    // slot, so flags 4 become 32.
                    captured0.invoke(extra0, p1, p2, (changedFlags shl 3) and 112)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // On a skip, the composer keeps the output of the previous composition for
                    // this group.
                    p2.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                captured0 as PagerState
                extra0 as List<*>
                p1 as PaddingValues
                p2 as Composer
                p3 as Int
                var changedFlags = p3
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (p2.changed(p1)) 4 else 2)
                }
                if (p2.shouldExecute((changedFlags and 19) != 18, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(2141250331, changedFlags, -1, "com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewScreen.<anonymous> (WhatsNewScreen.kt:91)")
                    }
                    // Fills the area left by the scaffold, inset by the padding it received, and
                    // lays out children top to bottom, aligned to the start edge.
                    val padding = Modifier.fillMaxSize().padding(p1)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, p2, 0)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0).hashCode()
                    val localMap = p2.currentCompositionLocalMap
                    val modifierForKey = p2.materializeModifier(padding)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // Emitting a node requires an applier. Without one this call fails before any
                    // node is created.
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    // The first composition creates a new layout node. Later ones reuse the
                    // existing node at this position. endNode further down must pair with this
                    // call.
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(constructor)
                    } else p2.useNode()
                    val nodeUpdater = Updater<ComposeUiNode>(p2)
                    // The node gets its measure policy and composition locals first, then its
                    // materialized modifier and the current composite key hash.
                    LayoutNodeInit.setPolicyAndLocals(nodeCompanion, nodeUpdater, measurePolicy, nodeUpdater, localMap)
                    nodeUpdater.set(modifierForKey, LayoutNodeKey.setKeyHash(nodeCompanion, nodeUpdater, keyHash, nodeUpdater))
                    val indicatorModifier = Modifier.fillMaxWidth()
                        .padding(top = Dp(64.0f))
                        .padding(horizontal = SevenSpacing.standard)
                    // The indicator reads the pager's current page and page count on every
                    // recomposition, so it follows swipes. It sits below a 64 dp top padding with
                    // standard horizontal spacing.
                    WhatsNewScreenKt.PagerIndicator(captured0.currentPage, captured0.pageCount, indicatorModifier, p2, 0, 0)
                    // The page content is remembered under a fixed key and holds the captured list
                    // of items, so the pager reuses one lambda across recompositions.
                    val pageContent = rememberComposableLambda(1020461508, true, PageContentLambda(extra0, 4.toByte()), p2, 54)
                    // The pager is driven by the captured PagerState and fills the column's
                    // remaining space. Its page count and position come from that state object.
                    PagerKt.HorizontalPager(
                        captured0, Modifier.fillMaxSize(), null, null, 0, 0.0f, null, null, false, false,
                        null, null, null, null, pageContent as Function4<Any?, Any?, Any?, Any?, Any?>,
                        p2, 48, 24576, 16380,
                    )
                    p2.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                extra0 as WorkoutCategoryDetailsUiState
                captured0 as Function1<*, *>
                p1 as PaddingValues
                p2 as Composer
                p3 as Int
                var changedFlags = p3
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (p2.changed(p1)) 4 else 2)
                }
                if (p2.shouldExecute((changedFlags and 19) != 18, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(357478322, changedFlags, -1, "com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsScreenContent.<anonymous> (WorkoutCategoryDetailsScreen.kt:72)")
                    }
                    // Keeps the scaffold's top inset and adds the extra-large spacing to its
                    // bottom inset. For example, a 24 dp bottom inset yields a bottom padding 24
                    // dp larger than that spacing value, so the last item can scroll clear of
                    // bottom bars.
                    val topPadding = p1.calculateTopPadding()
                    val bottomPadding = p1.calculateBottomPadding()
                    val contentPadding = PaddingValues(
                        top = topPadding,
                        bottom = Dp(SevenSpacing.XXXXLarge.value + bottomPadding.value),
                    )
                    // The list-building lambda is rebuilt only when the UI state instance or the
                    // callback changes. Otherwise the remembered lambda is handed to LazyColumn
                    // unchanged.
                    val stateChanged = p2.changedInstance(extra0)
                    val callbackChanged = p2.changed(captured0)
                    val rememberedContent = p2.rememberedValue()
                    val listContent = if (stateChanged or callbackChanged || rememberedContent === Composer.Companion.Empty) {
                        val function1 = ScreenUpdateLambda(extra0, captured0, 0.toByte())
                        p2.updateRememberedValue(function1)
                        function1
                    } else rememberedContent
                    // Only the content padding and the list content are given explicitly. Every
                    // other LazyColumn parameter keeps its default.
                    LazyDslKt.LazyColumn(null, null, contentPadding, false, null, null, null, false, null, listContent as Function1<*, *>, p2, 0, 507)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                captured0 as WorkoutDetailsViewModelLegacy.WorkoutDetailsState
                extra0 as () -> Unit
                p1 as LazyItemScope
                p2 as Composer
                p3 as Int
                // Item bodies here do not compare the LazyItemScope, so only mask 17 is checked.
                // p3 = 16 gives 16 and lets the composer skip, while p3 = 0 always runs the body.
                if (p2.shouldExecute((p3 and 17) != 16, p3 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1883521266, p3, -1, "com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsScreenLegacy.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WorkoutDetailsScreenLegacy.kt:186)")
                    }
                    val modifier2 = Modifier.fillMaxWidth().padding(horizontal = SevenSpacing.standard)
                    val headerModel = captured0.headerModel
                    // Draws the header from the state's header model and its start-button flag,
                    // passing the captured no-argument callback through to the header.
                    WorkoutHeaderKt.WorkoutHeader(headerModel, modifier2, extra0, captured0.showStartWorkoutButton, p2, WorkoutHeaderModel.`$stable`, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                captured0 as (ConfigItemModel) -> Unit
                extra0 as ImmutableList<ConfigItemModel>
                p1 as LazyItemScope
                p2 as Composer
                p3 as Int
                if (p2.shouldExecute((p3 and 17) != 16, p3 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-442019373, p3, -1, "com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsScreenLegacy.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WorkoutDetailsScreenLegacy.kt:198)")
                    }
                    // An extra-large spacer separates this row from the item above it.
                    SpacerKt.Spacer(Modifier.height(SevenSpacing.xLarge), p2, 0)
                    val rowModifier = Modifier.fillMaxWidth().padding(horizontal = SevenSpacing.standard)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, p2, 0)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0).hashCode()
                    val localMap = p2.currentCompositionLocalMap
                    val modifierForKey = p2.materializeModifier(rowModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(constructor)
                    } else p2.useNode()
                    val nodeUpdater = Updater<ComposeUiNode>(p2)
                    LayoutNodeInit.setPolicyAndLocals(nodeCompanion, nodeUpdater, measurePolicy, nodeUpdater, localMap)
                    nodeUpdater.set(modifierForKey, LayoutNodeKey.setKeyHash(nodeCompanion, nodeUpdater, keyHash, nodeUpdater))
                    val rowScope = RowScopeInstance
                    // The loop emits one item per model, so its remembered slots vary with the
                    // list size. Wrapping the loop in its own replace group keeps those slots from
                    // misaligning with the ones that follow.
                    p2.startReplaceGroup(-759781068)
                    for (model in extra0) {
                        // Each item gets weight 1, so the row's width is split equally. Three
                        // models get one third each.
                        val itemModifier = with(rowScope) { Modifier.weight(1.0f) }
                        val callbackChanged = p2.changed(captured0)
                        val modelChanged = p2.changedInstance(model)
                        val rememberedCallback = p2.rememberedValue()
                        // The per-item callback is rebuilt only when the shared callback or that
                        // model instance changes. Otherwise the remembered one is reused.
                        val onItemChange = if (callbackChanged or modelChanged || rememberedCallback === Composer.Companion.Empty) {
                            val itemCallback = ScreenUpdateLambda(captured0, model)
                            p2.updateRememberedValue(itemCallback)
                            itemCallback
                        } else rememberedCallback
                        WorkoutConfigItemKt.WorkoutConfigItem(model, onItemChange as Function1<*, *>, itemModifier, p2, 0, 0)
                    }
                    p2.endReplaceGroup()
                    p2.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                captured0 as WorkoutDetailsViewModelLegacy.WorkoutFooterData.WorkoutInstructions
                extra0 as () -> Unit
                p1 as LazyItemScope
                p2 as Composer
                p3 as Int
                var changedFlags = p3
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (p2.changed(p1)) 4 else 2)
                }
                if (p2.shouldExecute((changedFlags and 19) != 18, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1279814787, changedFlags, -1, "com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsScreenLegacy.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WorkoutDetailsScreenLegacy.kt:280)")
                    }
                    // animateItem needs the LazyItemScope receiver, which is why this body also
                    // checks p1's flag bits (mask 6 and 19) unlike the neighbouring item bodies.
                    val paddingModifier = with(p1) {
                        Modifier.padding(horizontal = SevenSpacing.standard).animateItem()
                    }
                    // The card's title is a fixed string resource. Its message is a format
                    // resource filled in order with exercise count, exercise time and rest time,
                    // and the captured callback is passed to the card.
                    DismissableCardKt.DismissableCard(
                        StringResources_androidKt.stringResource(com.zenveria.seven.R.string.how_to_do_workout, p2, 0),
                        StringResources_androidKt.stringResource(
                            com.zenveria.seven.R.string.workout_learn_message,
                            arrayOf<Any>(captured0.exerciseCount, captured0.exerciseTime, captured0.restTime),
                            p2,
                            0,
                        ),
                        extra0,
                        paddingModifier,
                        p2,
                        0,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                captured0 as Painter
                extra0 as String
                p1 as ColumnScope
                p2 as Composer
                p3 as Int
                if (p2.shouldExecute((p3 and 17) != 16, p3 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(10132591, p3, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.component.common.WorkoutItem.<anonymous>.<anonymous> (WorkoutItem.kt:37)")
                    }
                    val contentAlignment = Alignment.Center
                    val surface = Modifier.fillMaxSize()
                    // A full-size box with its content centered, so the icon sits in the middle of
                    // the column slot.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0).hashCode()
                    val localMap = p2.currentCompositionLocalMap
                    val modifierForKey = p2.materializeModifier(surface)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(constructor)
                    } else p2.useNode()
                    val nodeUpdater = Updater<ComposeUiNode>(p2)
                    LayoutNodeInit.setPolicyAndLocals(nodeCompanion, nodeUpdater, measurePolicy, nodeUpdater, localMap)
                    nodeUpdater.set(modifierForKey, LayoutNodeKey.setKeyHash(nodeCompanion, nodeUpdater, keyHash, nodeUpdater))
                    // The icon is tinted with the current theme's primary color, read during
                    // composition so that theme changes reach it.
                    val primaryColor = MaterialTheme.INSTANCE.getColorScheme(p2, 6).primary
                    // Material3 Icon takes the painter, the content description string and then
                    // the modifier, so the captured string serves as the icon's description.
                    IconKt.Icon(
                        captured0,
                        extra0,
                        Modifier.size(SevenSize.workoutItemIconSize),
                        primaryColor,
                        p2,
                        Painter.`$stable`,
                        0,
                    )
                    p2.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            8 -> {
                captured0 as WorkoutTabUiState
                extra0 as () -> Unit
                p1 as LazyItemScope
                p2 as Composer
                p3 as Int
                if (p2.shouldExecute((p3 and 17) != 16, p3 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1086782015, p3, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WorkoutTabScreen.kt:356)")
                    }
                    // Top padding offsets this item from the one above it. The challenges item
                    // below uses the larger XXXXLarge spacing.
                    val offsetModifier = Modifier.padding(top = SevenSpacing.XXXLarge)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0).hashCode()
                    val localMap = p2.currentCompositionLocalMap
                    val modifierForKey = p2.materializeModifier(offsetModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(constructor)
                    } else p2.useNode()
                    val nodeUpdater = Updater<ComposeUiNode>(p2)
                    LayoutNodeInit.setPolicyAndLocals(nodeCompanion, nodeUpdater, measurePolicy, nodeUpdater, localMap)
                    nodeUpdater.set(modifierForKey, LayoutNodeKey.setKeyHash(nodeCompanion, nodeUpdater, keyHash, nodeUpdater))
                    // Shows the state's custom-made details and passes the captured no-argument
                    // callback through.
                    WorkoutTabScreenKt.CustomMadeView(captured0.customMadeDetails, extra0, p2, WorkoutTabViewModel.CustomMadeDetails.`$stable`)
                    p2.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                captured0 as WorkoutTabUiState
                extra0 as Function2<Any?, Any?, Unit>
                p1 as LazyItemScope
                p2 as Composer
                p3 as Int
                if (p2.shouldExecute((p3 and 17) != 16, p3 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2115953853, p3, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WorkoutTabScreen.kt:374)")
                    }
                    // Same box structure as kind 8, but with a larger top offset and the challenge
                    // list as its content.
                    val offsetModifier = Modifier.padding(top = SevenSpacing.XXXXLarge)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0).hashCode()
                    val localMap = p2.currentCompositionLocalMap
                    val modifierForKey = p2.materializeModifier(offsetModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (p2.applier == null) {
                        invalidApplier()
                    }
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(constructor)
                    } else p2.useNode()
                    val nodeUpdater = Updater<ComposeUiNode>(p2)
                    LayoutNodeInit.setPolicyAndLocals(nodeCompanion, nodeUpdater, measurePolicy, nodeUpdater, localMap)
                    nodeUpdater.set(modifierForKey, LayoutNodeKey.setKeyHash(nodeCompanion, nodeUpdater, keyHash, nodeUpdater))
                    // The captured callback takes two arguments and goes to the challenges view
                    // together with the state's thirty-day challenges.
                    WorkoutTabScreenKt.ChallengesView(captured0.thirtyDayChallenges, extra0, p2, 0)
                    p2.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Reached by any kind outside 0 through 9.
                captured0 as List<Color>
                extra0 as () -> Unit
                p1 as ColumnScope
                p2 as Composer
                p3 as Int
                if (p2.shouldExecute((p3 and 17) != 16, p3 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-770910585, p3, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.EventVerticalView.<anonymous>.<anonymous> (WorkoutTabScreen.kt:873)")
                    }
                    // The captured colors are spread as a top-to-bottom gradient across the whole
                    // column slot.
                    val background = Modifier.fillMaxSize().background(Brush.verticalGradient(captured0))
                    // The box has no children. It exists only to draw the gradient and to call the
                    // captured callback when tapped.
                    BoxKt.Box(background.clickable(onClick = extra0), p2, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p2.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
