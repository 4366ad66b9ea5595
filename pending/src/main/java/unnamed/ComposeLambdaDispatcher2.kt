/*
 * Dispatches one of nine composable bodies, picked by the kind byte fixed at construction, all
 * shaped as Function3 of (argument, Composer, changed flags). Each branch casts the four captures
 * to the types it expects, so a dispatcher built with a given kind must carry matching captures or
 * the casts throw ClassCastException. Most branches first decide from the changed flags whether
 * the body may be skipped, emit trace events only while tracing is on, and remember child lambdas
 * in composer slots before handing them to LazyColumn, SubcomposeLayout or an effect. Eight
 * branches return Unit; kind 7 returns a Modifier that draws a text cursor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.rememberDefaultPrefetchScheduler
import androidx.compose.foundation.lazy.layout.traversablePrefetchState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.adaptive.layout.AnimatedPaneOverrideScope
import androidx.compose.material3.adaptive.layout.ExtendedPaneScaffoldPaneScope
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.layout.PaneScaffoldPaneScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.ComposableInvoker
import androidx.compose.ui.unit.Constraints
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.compose.extensions.calculateContentPadding
import com.zenveria.seven.legacy.ui.customview.comic.Comic
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewState
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiState
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUiState
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Holds four untyped, read-only captures plus a kind selector. The captures are read back only
 * inside invoke, where the meaning of capture0 to capture3 depends entirely on kind. The secondary
 * constructor moves its Function1 argument into capture1, the slot that the branches read their
 * callback from.
 */
class ComposeLambdaDispatcher2(val capture0: Any?, val capture1: Any?, val capture2: Any?, val capture3: Any?, val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {

    // Variant taking the callback capture last.
    constructor(capture0: Any?, capture2: Any?, capture3: Any?, function: Function1<*, *>, kind: Byte) :
            this(capture0, function, capture2, capture3, kind)

    /**
     * p1 is always cast to Composer and p2 to the Int changed flags, while p0 varies:
     * PaddingValues for kinds 0, 2, 5, 6 and the fallback, a grid item scope for 1, an
     * AnimatedVisibilityScope for 3, a SaveableStateHolder for 4 and a Modifier for 7. Any kind
     * outside 0 to 7 reaches the last branch.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val data = capture0 as AllInstructorsViewModel.InstructorsData
                val function = capture1 as Function1<*, *>
                val function2 = capture2 as Function1<*, *>
                val instructor = capture3 as Instructor
                val innerPadding = p0 as PaddingValues
                val composer = p1 as Composer
                var changed = p2 as Int

                // When both low padding bits are clear the caller gave no verdict on innerPadding,
                // so the composer is asked and 2 is merged in when it reports no change, 4
                // otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(innerPadding)) 2 else 4
                }
                // The body may be skipped only when changed masked with 0x13 equals 18. For
                // example, an incoming 16 with an unchanged padding becomes 18 and can skip, while
                // a changed padding gives 20, which masks to 16 and runs. The low bit goes to
                // shouldExecute separately.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-356171358, changed, -1, "com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsScreen.<anonymous> (AllInstructorsScreen.kt:154)")
                    }
                    // The top padding is taken from the scaffold as is, while the bottom adds the
                    // XXXXLarge spacing token to the scaffold's bottom inset. Start and end are
                    // left at zero, so horizontal insets are not applied to this list.
                    val topPadding = innerPadding.calculateTopPadding()
                    val bottomPadding = innerPadding.calculateBottomPadding()
                    val spacing = SevenSpacing
                    val contentPadding = PaddingValues(top = topPadding, bottom = spacing.XXXXLarge + bottomPadding)
                    val vertical = Arrangement.Absolute.spacedBy(spacing.Medium)
                    // The remembered list content is rebuilt when any capture differs from the
                    // last composition: data and instructor by instance, the two callbacks through
                    // changed. Without this the list would keep old data or call stale callbacks.
                    val invalid = composer.changedInstance(data) or composer.changed(function) or
                            composer.changed(function2) or composer.changedInstance(instructor)
                    // rememberedValue reads the next slot in order, so the number and order of
                    // remember reads in a branch must stay the same between compositions, or
                    // values would be matched to the wrong slots.
                    var content = composer.rememberedValue()
                    if (invalid || content == Composer.Empty) {
                        content = IsLoadedLambda(data, function, function2, instructor, 1.toByte())
                        composer.updateRememberedValue(content)
                    }
                    // The trailing 491 marks defaulted arguments. Its only clear bits, 2 and 4,
                    // line up with contentPadding and the vertical arrangement, which are the two
                    // supplied here. The flags are 0 because the padding is created fresh on each
                    // pass.
                    LazyColumn(null, null, contentPadding, false, vertical, null, null, false, null,
                        content as Function1<LazyListScope, Unit>, composer, 0, 491)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipping, the group's previous output is kept in place as it is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val fragment = capture0 as CustomAvatarFragment
                val selected = capture2 as String
                val contract = capture3 as CustomAvatarViewState.Ready
                val onItemSelected = capture1 as Function1<String, Unit>
                val avatar = p0 as LazyGridItemScope
                val composer = p1 as Composer
                val changed = p2 as Int

                // This body checks no argument, so the 0x11 mask looks only at the low bit and bit
                // 4. A value of 16 may skip, while 17 always runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-668327658, changed, -1, "com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment.AvatarGrid.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomAvatarFragment.kt:476)")
                    }
                    // The captured string is passed as the item, and two flags are derived from
                    // the ready state: whether the string equals sevetar and whether a bitmap is
                    // present. Changed and default flags are 0, so AvatarItem does its own
                    // comparisons.
                    fragment.AvatarItem(selected, selected == contract.sevetar, contract.bitmap != null,
                        onItemSelected, composer, 0, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val data = capture0 as CustomWorkoutsViewModel.CustomWorkoutsData
                val listState = capture1 as LazyListState
                val onStartWorkout = capture2 as Function2<*, *, *>
                val onCreateWorkout = capture3 as Function0<Unit>
                val innerPadding = p0 as PaddingValues
                val composer = p1 as Composer
                var changed = p2 as Int

                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(innerPadding)) 2 else 4
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1045375387, changed, -1, "com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsScreen.<anonymous> (CustomWorkoutsScreen.kt:171)")
                    }
                    // With no custom workouts, an empty state is emitted inline: a Column padded
                    // by the scaffold, holding a Box that hosts the Comic prompt. Otherwise a
                    // LazyColumn lists the workouts. Each path has its own replace-group key, so
                    // switching between them replaces slot content rather than reusing it.
                    if (!data.hasCustomWorkouts) {
                        composer.startReplaceGroup(29786495)
                        val companion = Modifier
                        val columnModifier = companion.padding(innerPadding)
                        val top = Arrangement.Top
                        // The column stacks its children from the top and aligns them to the start
                        // edge.
                        val policy = columnMeasurePolicy(top, Alignment.Start, composer, 0)
                        // The key hash, the current composition locals and the materialized
                        // modifier are read before the node starts, because they describe the
                        // position and context in which the node lives.
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(columnModifier)
                        val nodeCompanion = ComposeUiNode
                        val constructor = nodeCompanion.Constructor
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        // On first composition a new UI node is created. On later passes the
                        // existing node is reused, and only the updater calls below push values
                        // into it.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val updater = Updater<ComposeUiNode>(composer)
                        // The measure policy and locals are written first, then the modifier
                        // together with the key-hash update. Updater.set applies a value only when
                        // inserting or when it differs from the last one.
                        ComposeNodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, composer, policy, composer, localMap)
                        updater.set(materialized, CompositeKeyHashUpdates.applyCompositeKeyHash(nodeCompanion, composer, hashCode, composer))
                        // weight(1f) gives the Box all the height the Column has left, which is
                        // the whole height because the Box is the Column's only child.
                        val boxModifier = with(ColumnScopeInstance) { companion.weight(1.0f) }
                        // The Box aligns children to the top-start corner and does not pass its
                        // minimum constraints on to them.
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val boxHashCode = composer.compositeKeyHashCode.hashCode()
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxMaterialized = composer.materialize(boxModifier)
                        val boxConstructor = nodeCompanion.Constructor
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxConstructor)
                        } else {
                            composer.useNode()
                        }
                        val boxUpdater = Updater<ComposeUiNode>(composer)
                        ComposeNodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, composer, boxPolicy, composer, boxLocalMap)
                        boxUpdater.set(boxMaterialized, CompositeKeyHashUpdates.applyCompositeKeyHash(nodeCompanion, composer, boxHashCode, composer))
                        // The comic fills the width and sits at vertical bias -0.6, which is 20%
                        // of the free height from the top. With 500px to spare, it is placed 100px
                        // down.
                        val comicModifier = with(BoxScopeInstance) {
                            companion.fillMaxWidth().align(BiasAlignment(0.0f, -0.6f))
                        }
                        // The title, description and button text come from string resources, and
                        // onCreateWorkout is the button action. The default mask 32 has only bit 5
                        // set, which leaves the sixth argument, passed as null, at its default.
                        Comic(
                            stringResource(R.string.custom_made, composer, 0),
                            stringResource(R.string.workout_category_custom_description, composer, 0),
                            stringResource(R.string.create_a_workout, composer, 0),
                            onCreateWorkout, comicModifier, null, composer, 0, 32
                        )
                        // The first endNode closes the Box and the second closes the Column,
                        // undoing the two startReusableNode calls in reverse order. Dropping or
                        // swapping either would unbalance the node tree.
                        composer.endNode()
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(30508919)
                        // listState is not a key because it goes to LazyColumn directly. The
                        // content lambda depends only on the data and the two callbacks.
                        val invalid = composer.changedInstance(data) or composer.changed(onStartWorkout) or
                                composer.changed(onCreateWorkout)
                        var content = composer.rememberedValue()
                        if (invalid || content == Composer.Empty) {
                            content = CustomWorkoutsListLambda(data, onStartWorkout, onCreateWorkout, 16.toByte())
                            composer.updateRememberedValue(content)
                        }
                        // changed shl 6 and 0x380 moves the padding bits from 1–3 up to 7–9, the
                        // slot of LazyColumn's third argument, so the list reuses the verdict
                        // already made for innerPadding; for example, 4 becomes 256. Mask 505
                        // leaves only bits 1 and 2 clear, which match state and contentPadding.
                        LazyColumn(null, listState, innerPadding, false, null, null, null, false, null,
                            content as Function1<LazyListScope, Unit>, composer, changed shl 6 and 0x380, 505)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val overrideScope = capture0 as AnimatedPaneOverrideScope<*, *>
                val paneScope: PaneScaffoldPaneScope<*> = capture1 as ExtendedPaneScaffoldPaneScope<*, *>
                val modifier = capture2 as Modifier
                val pane = capture3 as PaneAdaptedValue
                val visibilityScope = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                val changed = p2 as Int

                // This body has no skip check. It runs on every invocation and always reissues the
                // provider call.
                if (isTraceInProgress()) {
                    traceEventStart(1961513632, changed, -1, "androidx.compose.material3.adaptive.layout.DefaultAnimatedPaneOverride.AnimatedPane.<anonymous>.<anonymous> (Pane.kt:195)")
                }
                // Pane content is wrapped in a SaveableStateProvider keyed by the string form of
                // the pane role, so state saved inside the pane is restored when a pane with the
                // same role returns. rememberComposableLambda keeps one lambda instance across
                // passes while updating the modifier, pane value and visibility scope it captures.
                overrideScope.scope.saveableStateHolder.SaveableStateProvider(
                    paneScope.paneRole.toString(),
                    rememberComposableLambda(964932639, true,
                        AnimatedPaneContentLambda(modifier, pane, overrideScope, visibilityScope, 2.toByte()),
                        composer, 54) as Function2<Composer, Int, Unit>,
                    composer, 48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }

            4 -> {
                val prefetchState = capture0 as LazyLayoutPrefetchState?
                val modifier = capture1 as Modifier
                val measurePolicy = capture2 as LazyLayoutMeasurePolicy
                val itemProviderState = capture3 as State<*>
                val stateHolder = p0 as SaveableStateHolder
                val composer = p1 as Composer
                val changed = p2 as Int

                if (isTraceInProgress()) {
                    traceEventStart(-933153643, changed, -1, "androidx.compose.foundation.lazy.layout.LazyLayout.<anonymous> (LazyLayout.kt:115)")
                }
                // The item content factory and the SubcomposeLayoutState are guarded only by the
                // empty-slot check. They are created on the first composition and reused on every
                // later pass, even if stateHolder or itemProviderState are new instances.
                var rememberedFactory = composer.rememberedValue()
                if (rememberedFactory == Composer.Empty) {
                    rememberedFactory = LazyLayoutItemContentFactory(stateHolder, ItemProviderLambda(itemProviderState, 9.toByte()))
                    composer.updateRememberedValue(rememberedFactory)
                }
                val factory = rememberedFactory as LazyLayoutItemContentFactory
                var rememberedLayoutState = composer.rememberedValue()
                if (rememberedLayoutState == Composer.Empty) {
                    // The layout state's reuse policy is built from the factory remembered just
                    // above, so the factory has to be created first.
                    rememberedLayoutState = SubcomposeLayoutState(ItemContentReusePolicy(factory))
                    composer.updateRememberedValue(rememberedLayoutState)
                }
                val layoutState = rememberedLayoutState as SubcomposeLayoutState
                // Prefetch setup runs only when a prefetch state is supplied. The empty group in
                // the else branch keeps a group present on both paths.
                if (prefetchState != null) {
                    composer.startReplaceGroup(1743490539)
                    // A scheduler already carried by the prefetch state is used as is; otherwise a
                    // default one is remembered. The two separately keyed groups stop one path
                    // from reading the other path's remembered slot when the state gains or loses
                    // a scheduler.
                    var scheduler = prefetchState.prefetchScheduler
                    if (scheduler == null) {
                        composer.startReplaceGroup(887527095)
                        scheduler = rememberDefaultPrefetchScheduler(composer, 0)
                    } else {
                        composer.startReplaceGroup(887526010)
                    }
                    composer.endReplaceGroup()
                    // The DisposableEffect disposes its previous result and runs again whenever
                    // any of these four keys differs from the last composition. Its body lambda is
                    // remembered against the same four values, so it always captures the current
                    // ones.
                    val keys = arrayOf<Any?>(prefetchState, factory, layoutState, scheduler)
                    val invalid = composer.changed(prefetchState) or composer.changedInstance(factory) or
                            composer.changedInstance(layoutState) or composer.changedInstance(scheduler)
                    var effect = composer.rememberedValue()
                    if (invalid || effect == Composer.Empty) {
                        val lambda = IsLoadedLambda(prefetchState, factory, layoutState, scheduler, 13.toByte())
                        composer.updateRememberedValue(lambda)
                        effect = lambda
                    }
                    DisposableEffect(keys, effect as Function1<DisposableEffectScope, DisposableEffectResult>, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1744076749)
                    composer.endReplaceGroup()
                }
                // traversablePrefetchState is applied on both paths, receiving null when there is
                // no prefetch state.
                val layoutModifier = modifier.traversablePrefetchState(prefetchState)
                // The measure lambda is rebuilt when the factory or the measure policy changes, so
                // SubcomposeLayout always measures with the current policy.
                val invalid = composer.changed(factory) or composer.changed(measurePolicy)
                var measure = composer.rememberedValue()
                if (invalid || measure == Composer.Empty) {
                    measure = MeasurePolicyLambda(factory, measurePolicy, 22.toByte())
                    composer.updateRememberedValue(measure)
                }
                // SubcomposeLayout composes item content during measurement through layoutState,
                // which is why the factory and the layout state must exist before this call.
                SubcomposeLayout(layoutState, layoutModifier,
                    measure as Function2<SubcomposeMeasureScope, Constraints, MeasureResult>, composer,
                    SubcomposeLayoutState.`$stable`, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }

            5 -> {
                val className = capture0 as String
                val methodName = capture1 as String
                val parameters = capture2 as Array<Any?>
                val index = capture3 as MutableIntState
                val innerPadding = p0 as PaddingValues
                val composer = p1 as Composer
                var `$changed` = p2 as Int

                if ((`$changed` and 6) == 0) {
                    `$changed` = `$changed` or if (!composer.changed(innerPadding)) 2 else 4
                }
                if (composer.shouldExecute((`$changed` and 0x13) != 18, `$changed` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(993072492, `$changed`, -1, "androidx.compose.ui.tooling.PreviewActivity.setParameterizedContent.<anonymous>.<anonymous> (PreviewActivity.android.kt:107)")
                    }
                    // The preview content is hosted in a single Box node, padded by the scaffold's
                    // inner padding and aligned to the top-start corner.
                    val boxModifier = Modifier.padding(innerPadding)
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val nodeCompanion = ComposeUiNode
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, composer, policy, composer, localMap)
                    // Unlike the node in kind 2, this one writes its properties through the
                    // Updater directly. init sets the key hash only on a new node, reconcile runs
                    // the deactivated-node check on every pass, and set applies the modifier only
                    // when it differs.
                    updater.init(hashCode, nodeCompanion.SetCompositeKeyHash)
                    updater.reconcile(nodeCompanion.ApplyOnDeactivatedNodeAssertion)
                    updater.set(materialized, nodeCompanion.SetModifier)
                    // The composable is found by class and method name and called with
                    // parameters[index.intValue]. Reading intValue during composition subscribes
                    // this scope, so changing the index recomposes with another parameter. An
                    // index outside the array throws ArrayIndexOutOfBoundsException.
                    ComposableInvoker.invokeComposable(className, methodName, composer, parameters[index.intValue])
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val scrollBehavior = capture0 as TopAppBarScrollBehavior
                val listState = capture2 as LazyListState
                val uiState = capture3 as QuickStarterUiState
                val function = capture1 as Function1<*, *>
                val innerPadding = p0 as PaddingValues
                val composer = p1 as Composer
                var `$changed` = p2 as Int

                if ((`$changed` and 6) == 0) {
                    `$changed` = `$changed` or if (!composer.changed(innerPadding)) 2 else 4
                }
                if (composer.shouldExecute((`$changed` and 0x13) != 18, `$changed` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1149918698, `$changed`, -1, "com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterScreenContent.<anonymous> (QuickStarterScreen.kt:130)")
                    }
                    // Nested scroll from the list is fed to the top app bar's scroll behaviour, so
                    // the bar reacts as the list scrolls.
                    val modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
                    // uiState is compared by instance and the callback through changed. listState
                    // goes to LazyColumn directly and is not a key.
                    val invalid = composer.changedInstance(uiState) or composer.changed(function)
                    var content = composer.rememberedValue()
                    if (invalid || content == Composer.Empty) {
                        content = QuickStarterListLambda(uiState, function, 6.toByte())
                        composer.updateRememberedValue(content)
                    }
                    // The padding bits are forwarded as in the custom workouts list. Mask 504 has
                    // bits 0 to 2 clear, matching the supplied modifier, state and padding.
                    LazyColumn(modifier, listState, innerPadding, false, null, null, null, false, null,
                        content as Function1<LazyListScope, Unit>, composer, `$changed` shl 6 and 0x380, 504)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val brush = capture0 as Brush
                val textFieldState = capture1 as LegacyTextFieldState
                val value = capture2 as TextFieldValue
                val offsetMapper = capture3 as OffsetMapping
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                val changed = p2 as Int

                // A replace group opens on entry and closes just before the return, so every path
                // through this branch must reach the final endReplaceGroup. An early return would
                // leave the group open.
                composer.startReplaceGroup(-84507373)
                if (isTraceInProgress()) {
                    traceEventStart(-84507373, changed, -1, "androidx.compose.foundation.text.cursor.<anonymous> (TextFieldCursor.kt:46)")
                }
                // A new CursorAnimationState is made whenever the blink-enabled local changes;
                // otherwise the remembered one is kept.
                val blinkEnabled = composer.consume(LocalCursorBlinkEnabled)
                val blinkChanged = composer.changed(blinkEnabled)
                var rememberedCursorState = composer.rememberedValue()
                if (blinkChanged || rememberedCursorState == Composer.Empty) {
                    rememberedCursorState = CursorAnimationState(blinkEnabled)
                    composer.updateRememberedValue(rememberedCursorState)
                }
                val cursorState = rememberedCursorState as CursorAnimationState
                // The brush counts as unspecified only when it is a SolidColor holding
                // Color.Unspecified. Any gradient, or any solid colour that is specified, passes.
                val isBrushSpecified = !(brush is SolidColor && brush.value == Color.Unspecified)
                val result: Modifier
                // The cursor is drawn only when all four conditions hold: the window is focused,
                // the field is focused, the selection is collapsed to a caret, and the brush is
                // specified. A range selection draws no cursor.
                if (composer.consume(LocalWindowInfo).isWindowFocused &&
                    textFieldState.hasFocus && value.selection.collapsed && isBrushSpecified
                ) {
                    composer.startReplaceGroup(-707487962)
                    val annotatedString = value.annotatedString
                    val range: Any = value.selection
                    val stateChanged = composer.changedInstance(cursorState)
                    var blink = composer.rememberedValue()
                    if (stateChanged || blink == Composer.Empty) {
                        blink = CursorBlinkLambda(cursorState, null, 5.toByte())
                        composer.updateRememberedValue(blink)
                    }
                    // The blink coroutine is keyed on the text and the selection, so typing or
                    // moving the caret cancels and restarts it. The blink lambda itself is rebuilt
                    // only when the cursor state instance changes.
                    LaunchedEffect(annotatedString, range,
                        blink as Function2<CoroutineScope, Continuation<Unit>, Any?>, composer, 0)
                    // The draw lambda captures five values and is rebuilt when any of them
                    // differs: the cursor state, the mapping and the text state by instance, the
                    // value and the brush by equality.
                    val invalid = composer.changedInstance(cursorState) or composer.changedInstance(offsetMapper) or
                            composer.changed(value) or composer.changedInstance(textFieldState) or composer.changed(brush)
                    var draw = composer.rememberedValue()
                    if (invalid || draw == Composer.Empty) {
                        val lambda = CursorDrawLambda(cursorState, offsetMapper, value, textFieldState, brush, 13.toByte())
                        composer.updateRememberedValue(lambda)
                        draw = lambda
                    }
                    // The result chains drawWithContent onto the incoming modifier, using the
                    // remembered draw lambda.
                    result = modifier.drawWithContent(draw as Function1<ContentDrawScope, Unit>)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-705473241)
                    composer.endReplaceGroup()
                    // With no cursor to show, the branch returns the empty Modifier rather than
                    // the incoming one. Its empty group keeps a group present on both paths.
                    result = Modifier
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return result
            }

            else -> {
                // Any kind other than 0 to 7 lands here and expects the workout details captures
                // in the same slots that kind 6 uses.
                val scrollBehavior = capture0 as TopAppBarScrollBehavior
                val listState = capture2 as LazyListState
                val uiState = capture3 as WorkoutDetailsUiState
                val function = capture1 as Function1<*, *>
                val innerPadding = p0 as PaddingValues
                val composer = p1 as Composer
                var `$changed` = p2 as Int

                if ((`$changed` and 6) == 0) {
                    `$changed` = `$changed` or if (!composer.changed(innerPadding)) 2 else 4
                }
                if (composer.shouldExecute((`$changed` and 0x13) != 18, `$changed` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1409280103, `$changed`, -1, "com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsScreenContent.<anonymous> (WorkoutDetailsScreen.kt:116)")
                    }
                    // The list padding is derived from the scaffold padding, with the XXXLarge
                    // token passed as the bottom argument.
                    val contentPadding = innerPadding.calculateContentPadding(bottom = SevenSpacing.XXXLarge)
                    val modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
                    // Unlike kind 6, uiState is compared with changed, which uses equality, so an
                    // equal but newly created state keeps the remembered content.
                    val invalid = composer.changed(uiState) or composer.changed(function)
                    var content = composer.rememberedValue()
                    if (invalid || content == Composer.Empty) {
                        content = WorkoutDetailsListLambda(uiState, function, 3.toByte())
                        composer.updateRememberedValue(content)
                    }
                    // The padding here is newly derived, so 0 is passed instead of forwarding
                    // innerPadding's bits. Mask 504 again matches the three supplied arguments.
                    LazyColumn(modifier, listState, contentPadding, false, null, null, null, false, null,
                        content as Function1<LazyListScope, Unit>, composer, 0, 504)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

}
