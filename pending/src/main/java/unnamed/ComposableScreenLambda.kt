/*
 * Holds the captured values for one of five Compose content lambdas and draws the selected one
 * when called with an argument, a Composer and Int change flags. Each constructor stores a variant
 * number and eight captured values in the shared slots f0 to f6 and onAction, and what each slot
 * holds depends on the variant. invoke casts the slots back to that variant's types and runs its
 * branch. Variants 0 to 2 fold the argument's change into the flags, let the composer skip when
 * nothing changed, and cache callback wrappers in the composer's remembered slots in a fixed
 * order. Variants 3 and 4 build an inner composable and call it directly with the incoming
 * composer and flags.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.customview.plan.InstructorsBottomSheet
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState
import com.zenveria.seven.legacy.ui.screens.plantab.component.AddWorkoutBottomSheet
import com.zenveria.seven.legacy.ui.screens.plantab.component.CircuitsBottomSheet
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileAuthState
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.ui.screens.workouttab.EventsView
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiState
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi
import com.zenveria.seven.ui.theme.SevenSpacing

import kotlinx.coroutines.CoroutineScope

// Composable content of the plan tab sheet, profile tab, workout details, workout tab and event card;
// [variant] selects which one runs.
class ComposableScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this, to 0 through 4; invoke reads it to pick the branch, and any
     * value it does not match exactly runs the event-card branch.
     */
    val variant: Byte
    /**
     * f0 to f6 are untyped slots whose meaning depends on variant: f0 is the CoroutineScope in
     * variant 0 but the ProfileTabState in variant 1. Cast a slot only as the branch for its own
     * variant does.
     */
    val f0: Any?
    val f1: Any?
    val onAction: Function1<Any?, Any?>
    val f2: Any?
    val f3: Any?
    val f4: Any?
    val f5: Any?
    val f6: Any?

    constructor(profileState: ProfileTabState, pullToRefreshState: PullToRefreshState, onRefresh: Function1<Any?, Any?>, profileAuthState: ProfileAuthState, scrollBehavior: TopAppBarScrollBehavior, listState: LazyListState, modifier: Modifier, pagingItems: LazyPagingItems<*>) {
        // Profile tab variant: the refresh callback goes into onAction rather than a numbered
        // slot, and invoke reads it from there.
        this.variant = 1
        this.f0 = profileState
        this.f1 = pullToRefreshState
        this.onAction = onRefresh
        this.f2 = profileAuthState
        this.f3 = scrollBehavior
        this.f4 = listState
        this.f5 = modifier
        this.f6 = pagingItems
    }

    /**
     * Workout details variant; onAction keeps the constructor's own onAction, and the seven other
     * values fill f0 to f6 in argument order.
     */
    constructor(detailsState: WorkoutDetailsViewModelLegacy.WorkoutDetailsState, onOptionClick: Function0<*>, onAction: Function1<Any?, Any?>, onItemClick: Function1<Any?, Any?>, onStart: Function0<*>, onRefresh: Function0<*>, onEdit: Function0<*>, onShare: Function1<Any?, Any?>) {
        this.variant = 2
        this.f0 = detailsState
        this.f1 = onOptionClick
        this.onAction = onAction
        this.f2 = onItemClick
        this.f3 = onStart
        this.f4 = onRefresh
        this.f5 = onEdit
        this.f6 = onShare
    }

    /**
     * Workout tab variant; the second argument goes to onAction, so f1 holds the third argument,
     * onSession, and the later slots shift by one against the argument list.
     */
    constructor(uiState: WorkoutTabUiState, onAction: Function1<Any?, Any?>, onSession: Function2<*, *, *>, onArena: Function1<Any?, Any?>, onEvent: Function1<Any?, Any?>, onCustom: Function0<*>, onList: Function1<Any?, Any?>, onDetails: Function2<*, *, *>) {
        this.variant = 3
        this.f0 = uiState
        this.onAction = onAction
        this.f1 = onSession
        this.f2 = onArena
        this.f3 = onEvent
        this.f4 = onCustom
        this.f5 = onList
        this.f6 = onDetails
    }

    /**
     * Event card variant; the fifth argument goes to onAction and the rest fill f0 to f6 in order,
     * with sessionState last, whose value is read as the gradient's color list.
     */
    constructor(category: WorkoutTabViewModel.Companion.EventCategory, challenge: ThirtyDayChallengeUi, onSelect: Function2<*, *, *>, arenaData: WorkoutTabViewModel.ArenaData, onAction: Function1<Any?, Any?>, liveSessionData: WorkoutTabViewModel.LiveSessionData, onChallenge: Function1<Any?, Any?>, sessionState: MutableState<*>) {
        this.variant = 4
        this.f0 = category
        this.f1 = challenge
        this.f2 = onSelect
        this.f3 = arenaData
        this.onAction = onAction
        this.f4 = liveSessionData
        this.f5 = onChallenge
        this.f6 = sessionState
    }

    /**
     * Plan tab sheet variant; here onAction is the first argument and the CoroutineScope sits in
     * f0.
     */
    constructor(onAction: Function1<Any?, Any?>, scope: CoroutineScope, sheetState: SheetState, ready: PlanTabViewState.Ready, onCircuit: Function1<Any?, Any?>, onInstructor: Function1<Any?, Any?>, onDismiss: Function0<*>, sheetTarget: MutableState<*>) {
        this.variant = 0
        this.onAction = onAction
        this.f0 = scope
        this.f1 = sheetState
        this.f2 = ready
        this.f3 = onCircuit
        this.f4 = onInstructor
        this.f5 = onDismiss
        this.f6 = sheetTarget
    }

    /**
     * p1 is the per-call argument (the sheet in variant 0, the inner padding in variants 1 and 2),
     * p2 must be the Composer and p3 the Int flags; a value of the wrong type fails its cast with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Variants 0 to 3 match exactly; every other value, which the constructors only produce as
        // 4, runs the event card.
        when (this.variant.toInt()) {
            0 -> {
                val scope = this.f0 as CoroutineScope
                val sheetState = this.f1 as SheetState
                val ready = this.f2 as PlanTabViewState.Ready
                val onCircuit = this.f3 as Function1<Any?, Any?>
                val onInstructor = this.f4 as Function1<Any?, Any?>
                val onDismiss = this.f5 as Function0<*>
                val sheetTarget = this.f6 as MutableState<*>
                val sheet = p1 as PlanTabFragment.PlanTabBottomSheet
                val composer = p2 as Composer
                val flags = p3 as Int
                // If the caller left the bits under mask 6 at zero, the sheet's change is worked
                // out here: bit 8 chooses changedInstance (identity) over changed (equality), and
                // the result adds 4 when changed or 2 when not. Example: flags 0 and an unchanged
                // sheet give dirty 2.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if (if ((flags and 8) == 0) composer.changed(sheet) else composer.changedInstance(sheet)) 4 else 2)
                } else {
                    flags
                }
                // The first argument is false only when the masked flags equal 18. Example: flags
                // 16 with an unchanged sheet give dirty 18, and 18 and 0x13 is 18, so the composer
                // may skip. A changed sheet gives 20, which masks to 16 and runs the body.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-963501122, dirty, -1,
                            "com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment.PlanTabReady.<anonymous> (PlanTabFragment.kt:335)")
                    }
                    // AddWorkout carries data (targetDay), so it is matched with is; the other two
                    // sheets are compared with ==.
                    if (sheet is PlanTabFragment.PlanTabBottomSheet.AddWorkout) {
                        // Each branch runs in its own replace group with a distinct key, so when
                        // the sheet switches, one sheet's remembered values are not read back as
                        // another's.
                        composer.startReplaceGroup(-395386729)
                        val tabBottomSheet = sheet
                        // Shifts the sheet up by 20 dp.
                        val modifier = Modifier.offset(y = (-20).dp)
                        val targetDay = tabBottomSheet.targetDay
                        // Uses non-short-circuit or so that all three checks run and record their
                        // current values each time; with || a true first check would leave the
                        // later ones unrecorded.
                        val invalid = composer.changedInstance(scope) or composer.changed(sheetState) or composer.changed(onAction)
                        var onDone = composer.rememberedValue()
                        if (invalid || onDone === Composer.Empty) {
                            // Built from the current scope, onAction and sheetState, then stored,
                            // so later compositions reuse the same instance until one of those
                            // three changes.
                            onDone = SheetLaunchAction(scope, onAction, sheetState)
                            composer.updateRememberedValue(onDone)
                        }
                        AddWorkoutBottomSheet(modifier, targetDay, onDone as Function1<Any?, Unit>, composer,
                            (WeekDay.`$stable` shl 3) or 6, 0)
                        composer.endReplaceGroup()
                    } else if (sheet == PlanTabFragment.PlanTabBottomSheet.SelectCircuit) {
                        composer.startReplaceGroup(-394936175)
                        // Circuits, interval and rest all come from the same wsConfig in the Ready
                        // state, so the sheet shows whatever that state holds at this composition.
                        val circuits = ready.defaultWorkoutState.workoutSettings.wsConfig.circuits
                        val circuitChanged = composer.changed(onCircuit)
                        var onCircuits = composer.rememberedValue()
                        if (circuitChanged || onCircuits === Composer.Empty) {
                            // This wrapper is keyed only on onCircuit, so a new Ready state alone
                            // does not rebuild it.
                            onCircuits = MultiCaseLambda(onCircuit, 16)
                            composer.updateRememberedValue(onCircuits)
                        }
                        val interval = ready.defaultWorkoutState.workoutSettings.wsConfig.intervalExercise
                        val rest = ready.defaultWorkoutState.workoutSettings.wsConfig.intervalRest
                        CircuitsBottomSheet(circuits, onCircuits as Function1<Any?, Unit>, interval, rest, composer, 0)
                        composer.endReplaceGroup()
                    } else if (sheet == PlanTabFragment.PlanTabBottomSheet.SelectInstructor) {
                        composer.startReplaceGroup(-394356537)
                        val instructorStates = ready.defaultWorkoutState.workoutSettings.instructorStates
                        // Two remembered slots are read in turn here, selector then dismiss. Keep
                        // that order on every composition, because the composer hands remembered
                        // values back by position.
                        val instructorChanged = composer.changed(onInstructor)
                        var instructorSelect = composer.rememberedValue()
                        if (instructorChanged || instructorSelect === Composer.Empty) {
                            instructorSelect = MultiCaseLambda(onInstructor, 17)
                            composer.updateRememberedValue(instructorSelect)
                        }
                        val dismissChanged = composer.changed(onDismiss)
                        var dismissAction = composer.rememberedValue()
                        if (dismissChanged || dismissAction === Composer.Empty) {
                            // Combines onDismiss with the sheetTarget state into the single
                            // dismiss callback the instructors sheet receives.
                            dismissAction = StateAwareAction(onDismiss, sheetTarget, 4)
                            composer.updateRememberedValue(dismissAction)
                        }
                        InstructorsBottomSheet(instructorStates, instructorSelect as Function1<Any?, Unit>,
                            dismissAction as () -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // Any sheet other than the three handled kinds ends composition with the
                        // exception that ComposeGroupErrors.unmatchedBranch builds.
                        throw ComposeGroupErrors.unmatchedBranch(composer, 1788359960)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the composer keeps this group's earlier output as it is.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val profileState = this.f0 as ProfileTabState
                val pullToRefreshState = this.f1 as PullToRefreshState
                val onRefresh = this.onAction
                val profileAuthState = this.f2 as ProfileAuthState
                val scrollBehavior = this.f3 as TopAppBarScrollBehavior
                val listState = this.f4 as LazyListState
                val fixedModifier = this.f5 as Modifier
                val pagingItems = this.f6 as LazyPagingItems<*>
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    // Folds in the change the same way as variant 0, but always with an equality
                    // check: flags 0 and changed padding give 4.
                    flags = flags or (if (composer.changed(innerPadding)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1660415297, flags, -1,
                            "com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabScreenContent.<anonymous> (ProfileTabScreen.kt:199)")
                    }
                    // Padding is applied first, so the pull gesture area and everything in the box
                    // sit inside the padded region.
                    val boxModifier = Modifier.padding(innerPadding)
                    // isRefreshing drives both this modifier and the Indicator below, so the
                    // spinner and the gesture state agree.
                    val refreshing = profileState.isRefreshing
                    val refreshChanged = composer.changed(onRefresh)
                    var refreshAction = composer.rememberedValue()
                    if (refreshChanged || refreshAction === Composer.Empty) {
                        // The refresh wrapper is kept across compositions and rebuilt only when
                        // onRefresh changes, which keeps the modifier's onRefresh argument stable.
                        refreshAction = CaseDispatchLambda(onRefresh, 23)
                        composer.updateRememberedValue(refreshAction)
                    }
                    val pullToRefresh = boxModifier.pullToRefresh(
                        refreshing, pullToRefreshState,
                        onRefresh = refreshAction as () -> Unit
                    )

                    // Inlined Box layout node
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(pullToRefresh)
                    val constructor = ComposeUiNode.Constructor
                    // A layout node needs an applier; without one, invalidApplier is called before
                    // any node work.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // On the first composition the node is created; later compositions reuse the
                    // existing node. endNode below closes it, and the two must stay paired.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    // The measure policy and composition locals are written to the node before the
                    // modifier and key hash.
                    BoxNodeUpdates.setPolicyAndLocals(ComposeUiNode.Companion, composer, measurePolicy, composer, localMap)
                    updater.set(materialized, NodeKeyUpdates.setKeyHash(ComposeUiNode.Companion, composer, keyHash, composer))
                    val boxScope = BoxScopeInstance

                    // Has no key, so the default transition spec is built once and reused for as
                    // long as this group lives.
                    var defaultTransitionSpec = composer.rememberedValue()
                    if (defaultTransitionSpec === Composer.Empty) {
                        defaultTransitionSpec = DefaultSelectCallback(15)
                        composer.updateRememberedValue(defaultTransitionSpec)
                    }
                    // Captures the six values the animated content needs. A new instance is made
                    // on each run, and rememberComposableLambda keeps one stable lambda for its
                    // key while updating it with this block.
                    val contentLambda = ProfileTabContentLambda(
                        scrollBehavior, profileState, listState, onRefresh, fixedModifier, pagingItems
                    )
                    // Keyed on profileAuthState, so a change in auth state animates from the old
                    // content to the new.
                    AnimatedContent(
                        profileAuthState, null,
                        defaultTransitionSpec as AnimatedContentTransitionScope<ProfileAuthState>.() -> ContentTransform,
                        null, null, null,
                        rememberComposableLambda(-184947776, true, contentLambda, composer, 54),
                        composer, 1573248, 58
                    )
                    // The Indicator is the Box's second child, so it is drawn over the animated
                    // content, centered at the top.
                    val alignedModifier = with(boxScope) { Modifier.align(Alignment.TopCenter) }
                    PullToRefreshDefaults.Indicator(
                        pullToRefreshState,
                        profileState.isRefreshing,
                        alignedModifier,
                        0L,
                        0L,
                        0.0f,
                        composer,
                        1572864,
                        56
                    )
                    // Closes the node opened by startReusableNode.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val detailsState = this.f0 as WorkoutDetailsViewModelLegacy.WorkoutDetailsState
                val onOptionClick = this.f1 as Function0<*>
                val onItemClick = this.f2 as Function1<Any?, Any?>
                val onStart = this.f3 as Function0<*>
                val onRefresh = this.f4 as Function0<*>
                val onEdit = this.f5 as Function0<*>
                val onShare = this.f6 as Function1<Any?, Any?>
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val flags = p3 as Int
                // Same change folding as variant 1: only innerPadding is checked, and it adds 4
                // when changed or 2 when not.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(innerPadding)) 4 else 2) else flags
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1225897923, dirty, -1,
                            "com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsScreenLegacy.<anonymous> (WorkoutDetailsScreenLegacy.kt:182)")
                    }
                    val onAction = this.onAction
                    // All eight captured values are checked, detailsState by identity and the
                    // callbacks by equality; or makes every check run so each value is recorded.
                    val invalid = composer.changedInstance(detailsState) or composer.changed(onOptionClick) or
                        composer.changed(onAction) or composer.changed(onItemClick) or composer.changed(onStart) or
                        composer.changed(onRefresh) or composer.changed(onEdit) or composer.changed(onShare)
                    var lambdaFragment = composer.rememberedValue()
                    if (invalid || lambdaFragment === Composer.Empty) {
                        // This builder holds all eight values and is rebuilt when any of them
                        // changes; otherwise the LazyColumn gets the same content lambda back.
                        lambdaFragment = WorkoutDetailsListBuilder(
                            detailsState, onOptionClick, onAction,
                            onItemClick, onStart, onRefresh, onEdit, onShare
                        )
                        composer.updateRememberedValue(lambdaFragment)
                    }

                    // innerPadding is passed as content padding, not as a modifier. The flag
                    // argument shifts dirty left by 6 and keeps mask 0x380, so dirty 4 (padding
                    // changed) becomes 0x100.
                    LazyColumn(
                        null, null, innerPadding, false,
                        null, null, null, false, null, lambdaFragment as LazyListScope.() -> Unit,
                        composer, (dirty shl 6) and 0x380, 507
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val uiState = this.f0 as WorkoutTabUiState
                val onSession = this.f1 as Function2<*, *, *>
                val onArena = this.f2 as Function1<Any?, Any?>
                val onEvent = this.f3 as Function1<Any?, Any?>
                val onCustom = this.f4 as Function0<*>
                val onList = this.f5 as Function1<Any?, Any?>
                val onDetails = this.f6 as Function2<*, *, *>
                val composer = p2 as Composer
                val flags = p3 as Int
                val onAction = this.onAction
                // The content is a Box pushed down by SevenSpacing.XXXXLarge, with EventsView
                // inside.
                val content: @Composable () -> Unit = {
                    Box(modifier = Modifier.padding(top = SevenSpacing.XXXXLarge)) {
                        // Remembered per onList: it turns the active arena into its arenaId as a
                        // String before calling onList.
                        val onListItem = remember(onList) {
                            { arena: ArenaPreview.ActiveArena -> onList(arena.arenaId.toString()); Unit }
                        }
                        // Each callback is a small forwarding lambda; the two two-argument
                        // callbacks are cast so they can be called with untyped arguments.
                        EventsView(
                            uiState.thirtyDayChallenges,
                            uiState.liveSessionData,
                            uiState.arenaData,
                            uiState.previousArenas,
                            { onAction(it) },
                            { list, arena -> (onSession as (Any?, Any?) -> Any?)(list, arena) },
                            { onArena(it) },
                            { onEvent(it) },
                            { onCustom() },
                            onListItem,
                            { type, fromEvent -> (onDetails as (Any?, Any?) -> Any?)(type, fromEvent) },
                        )
                    }
                }
                (content as (Composer, Int) -> Unit)(composer, flags)
            }

            else -> {
                val category = this.f0 as WorkoutTabViewModel.Companion.EventCategory
                // The challenge is cast as nullable, and a null challenge only makes the CHALLENGE
                // click do nothing.
                val challenge = this.f1 as ThirtyDayChallengeUi?
                val onSelect = this.f2 as Function2<*, *, *>
                val arenaData = this.f3 as WorkoutTabViewModel.ArenaData
                val liveSessionData = this.f4 as WorkoutTabViewModel.LiveSessionData
                val onChallenge = this.f5 as Function1<Any?, Any?>
                val sessionState = this.f6 as MutableState<*>
                val composer = p2 as Composer
                val flags = p3 as Int
                val onAction = this.onAction
                // Reads sessionState.value during composition, so a new color list in that state
                // recomposes the card with a new gradient.
                val content: @Composable () -> Unit = {
                    // The Box has no children. It only paints the gradient and takes clicks; each
                    // event fires only when its data is usable.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Brush.verticalGradient(sessionState.value as List<Color>))
                            .clickable {
                                // LIVE passes the whole liveSessionData to onChallenge only when
                                // it has a session. ARENA needs an ArenaReady with a non-null
                                // activeArena, which goes to onAction. CHALLENGE sends the
                                // challenge's type to onSelect.
                                when (category) {
                                    WorkoutTabViewModel.Companion.EventCategory.LIVE ->
                                        if (liveSessionData.session != null) onChallenge(liveSessionData)
                                    WorkoutTabViewModel.Companion.EventCategory.ARENA ->
                                        (arenaData as? WorkoutTabViewModel.ArenaData.ArenaReady)?.activeArena?.let { onAction(it) }
                                    // The challenge callback always receives true as its second
                                    // argument.
                                    WorkoutTabViewModel.Companion.EventCategory.CHALLENGE ->
                                        challenge?.let { (onSelect as (Any?, Any?) -> Any?)(it.challengeType, true) }
                                }
                            }
                    )
                }
                (content as (Composer, Int) -> Unit)(composer, flags)
            }
        }
        // Every branch draws its UI through the composer as a side effect, so the result is always
        // Unit.
        return Unit
    }
}
