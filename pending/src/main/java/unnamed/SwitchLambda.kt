package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.activity.FullyDrawnReporter
import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.TextItem
import androidx.compose.foundation.text.textItem
import androidx.compose.foundation.text.toClipEntry
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInteropFilter
import androidx.compose.ui.input.pointer.`PointerInteropFilter$pointerInputFilter$1`
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.ViewModelStoreProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.`AccessorState$BlockState`
import androidx.paging.`AccessorState$PendingRequest`
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.TimePeriod
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.ui.compose.components.ExerciseItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterScreenAction
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterSectionConfig
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterSectionExerciseListHeader
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterSectionHeader
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterSectionInviteFriends
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterSectionWorkoutDescription
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiState
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragmentDirections
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.SevenTextUtils
import com.zenveria.seven.legacy.util.isManaged
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import se.zenveria.android.billing.SkuDurationType

// One function object for many call sites: [kind] selects the behaviour, [first] and [second] hold the captured values.
class SwitchLambda : (Any?) -> Any? {

    /**
     * Values 0 to 28 select a branch of invoke. Any other value runs the final else branch.
     */
    @JvmField
    val kind: Byte
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Takes the captured values in the opposite order to the first constructor, but stores them in
     * the same fields.
     */
    constructor(second: Any?, first: (Any?) -> Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The casts are unchecked against kind. A captured value of the wrong type for its branch
     * fails with ClassCastException only when invoked. Most branches return Unit. Branches 12, 18,
     * 23, 24, 28 and the else branch return a value, and the DisposableEffect branches return
     * their onDispose result.
     */
    override fun invoke(p1: Any?): Any? {
        return when(kind.toInt()) {
            0 -> {
                val rofFitnessLevelChange = first as (ROFitnessLevel) -> Unit
                val fitnessLevel = second as ROFitnessLevel
                val it = p1 as Boolean
                // The tap sound plays on every change. The callback runs only when the new value
                // is true.
                SoundManager.getInstance().playTapSound()

                if (it) {
                    rofFitnessLevelChange(fitnessLevel)
                }
                Unit
            }

            1 -> {
                val scope = first as CoroutineScope
                val pagerState = second as PagerState

                val page = p1 as Int

                // Each call launches a separate animation coroutine in the captured scope.
                scope.launch {
                    pagerState.animateScrollToPage(page)
                }
                Unit
            }

            2 -> {
                val scope = first as CoroutineScope
                val cutout = second as MutableState<Boolean?>

                val view = p1 as SurfaceView
                // The surface listener is installed only on API 34 and only when the build
                // fingerprint is not "robolectric", compared ignoring case. Everywhere else cutout
                // keeps its current value.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    !Build.FINGERPRINT.equals("robolectric", true)
                ) {
                    scope.launch(Dispatchers.Main) {
                        // The coroutine stays suspended until the surface is destroyed or the
                        // scope is cancelled. That keeps the listener alive for that whole time.
                        suspendCancellableCoroutine<Unit> { cont ->
                            val listener = object : SurfaceHolder.Callback {
                                override fun surfaceChanged(
                                    holder: SurfaceHolder,
                                    format: Int,
                                    width: Int,
                                    height: Int
                                ) {
                                }

                                override fun surfaceCreated(holder: SurfaceHolder) {
                                    // Records true when the surface frame starts below the top
                                    // edge. For example, a frame top of 0 gives false and a frame
                                    // top of 80 gives true.
                                    cutout.value = holder.surfaceFrame.top > 0
                                }

                                override fun surfaceDestroyed(holder: SurfaceHolder) {
                                    // The callback removes itself before resuming, so it fires for
                                    // one surface lifetime only.
                                    view.holder.removeCallback(this)
                                    cont.resume(Unit)
                                }
                            }

                            view.holder.addCallback(listener)
                            // On cancellation the listener is removed without resuming, so it
                            // cannot outlive the coroutine.
                            cont.invokeOnCancellation {
                                view.holder.removeCallback(listener)
                            }
                        }
                    }
                }
                Unit
            }

            3 -> {
                val initialized = first as `PointerInteropFilter$pointerInputFilter$1`
                val filter = second as PointerInteropFilter

                val it = p1 as MotionEvent
                // Only a DOWN event's result is stored in initialized.c. For later events in the
                // gesture, the result of onTouchEvent is ignored.
                if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                    initialized.c =
                        if (filter.onTouchEvent(it)) PointerInteropFilter.a.Dispatching else PointerInteropFilter.a.NotDispatching
                } else {
                    filter.onTouchEvent(it)
                }
                Unit
            }

            4 -> {
                val dao = first as PreferenceDao_Impl
                val preference = second as Preference

                val connection = p1 as SQLiteConnection
                // The insert uses the connection passed in, not one held by the DAO.
                dao.b.insert(connection, preference)
                Unit
            }

            5 -> {
                val viewModel = first as ProfileTabViewModel
                val action = second as ProfileTabScreenAction

                val value = p1 as Boolean
                viewModel.state.update {
                    // Only these two actions change state. Any other action leaves it unchanged.
                    when(action) {
                        ProfileTabScreenAction.OnPullToRefresh -> it.copy(isRefreshing = value)
                        ProfileTabScreenAction.OnTryAgainClick -> it.copy(isTryingAgain = value)
                        else -> it
                    }
                }
                Unit
            }

            6 -> {
                val uiState = second as QuickStarterUiState
                val onAction = first as (QuickStarterScreenAction) -> Unit

                val lazyColumn = p1 as LazyListScope
                with(lazyColumn) {
                    // Sections are keyed by fixed strings and appear in this order.
                    item(key = "section_header") {
                        QuickStarterSectionHeader(uiState = uiState, onAction = onAction)
                    }
                    item(key = "section_config") {
                        QuickStarterSectionConfig(uiState = uiState, onAction = onAction)
                    }
                    item(key = "section_exercises_header") {
                        QuickStarterSectionExerciseListHeader()
                    }
                    val exerciseModels: List<ExerciseListItemModel> = uiState.exerciseModels
                    // Exercise rows are keyed by exercise uuid. Lazy lists reject duplicate keys,
                    // so uuids must be unique within exerciseModels.
                    itemsIndexed(
                        exerciseModels,
                        key = { _, item -> item.exercise.uuid }
                    ) { _, item ->
                        ExerciseItem(
                            imageUrl = item.exercise.imageUrl,
                            title = item.exercise.name,
                            tags = item.exercise.tags,
                            isBonus = item.exercise.isBonus,
                            onShowClickedListener = {
                                onAction(
                                    QuickStarterScreenAction.OnExerciseItemClicked(
                                        item
                                    )
                                )
                            }
                        )
                    }
                    // The invite section is present only while the flag is set.
                    if (uiState.isPresentingInviteFriend) {
                        item(key = "section_invite_friend") {
                            QuickStarterSectionInviteFriends(onAction)
                        }
                    }
                    item(key = "section_workout_description") {
                        QuickStarterSectionWorkoutDescription()
                    }
                }
                Unit
            }

            7 -> {
                val composition = first as ControlledComposition
                val modifiedValues = second as MutableScatterSet<Any>?

                val value = p1 as Any
                composition.recordWriteOf(value)
                // A null set skips tracking, but the write is still recorded on the composition.
                modifiedValues?.add(value)
                Unit
            }

            8 -> {
                val recomposer = first as Recomposer
                val oldState = second as Throwable?

                val it = p1 as Throwable?
                synchronized(recomposer.d) {
                    // The throwable passed in is attached as suppressed only when there is already
                    // a stored throwable. A CancellationException is never attached.
                    if (oldState != null) {
                        if(it != null && it !is CancellationException) {
                            oldState.addSuppressed(it)
                        }
                    }
                    recomposer.f = oldState
                    recomposer.w.value = Recomposer.State.ShutDown
                }
                Unit
            }

            9 -> {
                val lifecycleOwner = first as LifecycleOwner?
                val stateHolder = second as LifecycleStateHolder

                val scope = p1 as DisposableEffectScope
                val observer = LifecycleEventObserver { _, event ->
                    stateHolder.state = event.targetState
                    stateHolder.updateState()
                }

                lifecycleOwner?.lifecycle?.addObserver(observer)
                // Without an owner no observer is registered, and the state is set as if the
                // lifecycle had reached ON_RESUME.
                if (lifecycleOwner == null) {
                    stateHolder.state = Lifecycle.Event.ON_RESUME.targetState
                    stateHolder.updateState()
                }

                // Removing the observer on dispose keeps events from updating the holder after the
                // effect leaves composition.
                scope.onDispose {
                    lifecycleOwner?.lifecycle?.removeObserver(observer)
                }
            }

            10 -> {
                val provider = first as ViewModelStoreProvider
                val key = second

                val scope = p1 as DisposableEffectScope
                // The token stays open as long as the effect is in composition and is closed
                // exactly once on dispose.
                val token = provider.acquireToken(key)
                scope.onDispose {
                    token.close()
                }
            }

            11 -> {
                val provider = first as ViewModelStoreProvider
                val lifecycle = second as Lifecycle?

                val scope = p1 as DisposableEffectScope
                // Unlike the previous branch, the token is acquired for the fixed
                // ProviderMarkerKey rather than a captured key.
                val token = provider.acquireToken(ViewModelStoreProvider.ProviderMarkerKey)
                scope.onDispose {
                    token.close()
                }
            }

            12 -> {
                val loadType = first as LoadType
                val pagingState = second as PagingState<Any, Any>

                val accessorState = p1 as androidx.paging.a<Any, Any>
                val request = accessorState.c.firstOrNull { it.loadType == loadType }
                if (request != null) {
                    request.pagingState = pagingState
                    false
                } else {
                    val blockState = accessorState.a[loadType.ordinal]
                    // A non-refresh load that hits REQUIRES_REFRESH is queued rather than dropped.
                    if (blockState == `AccessorState$BlockState`.REQUIRES_REFRESH && loadType != LoadType.REFRESH) {
                        accessorState.c.add(`AccessorState$PendingRequest`(loadType, pagingState))
                        false
                    } else if (blockState == `AccessorState$BlockState`.UNBLOCKED || loadType == LoadType.REFRESH) {
                        // REFRESH calls accessorState.f first, whatever the block state.
                        if (loadType == LoadType.REFRESH) accessorState.f(LoadType.REFRESH, null)
                        // A request is queued only while the slot for this load type in
                        // accessorState.b is null. Otherwise nothing is added and the result is
                        // false.
                        if (accessorState.b[loadType.ordinal] == null) {
                            accessorState.c.add(`AccessorState$PendingRequest`(loadType, pagingState))
                        } else false
                    } else false
                }
            }

            13 -> {
                val reporter = first as FullyDrawnReporter
                val onReportDrawn = second as () -> Unit

                val scope = p1 as DisposableEffectScope
                // If the reporter has already reported, nothing is registered and dispose does
                // nothing.
                if (reporter.isFullyDrawnReported) {
                    scope.onDispose { }
                } else {
                    val reportDrawnWhenDispose = FullyDrawnObserver(reporter, onReportDrawn)
                    scope.onDispose {
                        reportDrawnWhenDispose.dispose()
                    }
                }
            }

            14 -> {
                val executor = first as Executor
                val callback = second as CredentialManagerCallback<*, GetCredentialException>

                val exception = p1 as GetCredentialException
                // The error is delivered on the given executor, not on the thread that called this
                // function.
                executor.execute {
                    callback.onError(exception)
                }
            }

            15 -> ScheduleWorkoutsFragment.applySelectedDays(
                first as ScheduleWorkoutsFragment,
                second as Ref.ObjectRef<*>,
                p1 as Map<*, *>
            )

            16 -> {
                val nestedScrollScope = first as NestedScrollScope
                val scrollingController = second as ScrollingLogic

                val dragDelta = p1 as DragEvent.DragDelta
                // Indirect pointer events scroll the opposite way. For example, a single-axis
                // delta of 10 becomes -10.
                val direction = if (dragDelta.isIndirectPointerEvent) -1f else 1f
                val dragAmount = scrollingController.singleAxisOffset(dragDelta.delta)
                nestedScrollScope.scrollByWithOverscroll(
                    dragAmount * direction,
                    NestedScrollSource.UserInput
                )
                Unit
            }

            17 -> {
                val onQueryChange = first as (String) -> Unit
                val query = second as String

                val it = p1 as KeyboardActionScope
                // The keyboard action scope is not used. The query captured when this function was
                // built is passed on.
                onQueryChange(query)
            }

            18 -> {
                val collapsedAnimationSpec = first as AnimationSpec<Float>
                val expandedAnimationSpec = second as AnimationSpec<Float>

                val it = p1 as List<Float>
                // Only the first element of the saved list is read. An empty list throws
                // IndexOutOfBoundsException here.
                SearchBarState(
                    Animatable(it[0], Float.VectorConverter),
                    collapsedAnimationSpec,
                    expandedAnimationSpec
                )
            }

            19 -> {
                val scope = first as CoroutineScope
                val clipboard = second as Clipboard

                val annotatedString = p1 as AnnotatedString
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED
                ) {
                    clipboard.setClipEntry(annotatedString.toClipEntry())
                }
                Unit
            }

            20 -> {
                val onSelectionChange = first as (Selection?) -> Unit
                val selectionManager = second as SelectionManager

                val it = p1 as Selection?
                selectionManager.selection = it
                onSelectionChange(it)
            }

            21 -> {
                val selectionManager = first as SelectionManager
                val state = second as ContextMenuState

                val contextMenuScope = p1 as ContextMenuScope
                with(contextMenuScope) {
                    listOf(
                        TextItem(state, TextContextMenuItems.Copy, selectionManager.isNonEmptySelection()) {
                            selectionManager.copy()
                        },
                        TextItem(state, TextContextMenuItems.SelectAll, !selectionManager.isEntireContainerSelected()) {
                            selectionManager.selectAll()
                        },
                    )
                }
                Unit
            }

            22 -> {
                val selectionManager = first as SelectionManager
                val context = second as Context

                val builderScope = p1 as TextContextMenuBuilderScope
                return with(builderScope) {
                    // The two items are enclosed by separators on both sides.
                    separator()
                    textItem(
                        context.resources,
                        TextContextMenuItems.Copy,
                        selectionManager.isNonEmptySelection(),
                    ) { selectionManager.copy() }
                    textItem(
                        context.resources,
                        TextContextMenuItems.SelectAll,
                        !selectionManager.isEntireContainerSelected(),
                    ) { selectionManager.selectAll() }
                    separator()
                }
            }

            23 -> {
                val skipFirstValue = first as Ref.BooleanRef
                val it = second

                val value = p1
                // Returns false exactly once: the first time p1 equals second. Every later call
                // returns true, even for equal values. With second = 5, the inputs 5, 5, 7 give
                // false, true, true.
                if (!skipFirstValue.element && (value == it)) {
                    // The flag is set before returning, so the skip cannot happen twice.
                    skipFirstValue.element = true
                    false
                } else {
                    true
                }
            }

            24 -> {
                val deserializer = first as KSerializer<Any>
                val configuration = second as SavedStateConfiguration

                val bundle = p1 as Bundle
                return decodeFromSavedState(deserializer, bundle, configuration)
            }

            25 -> {
                val fragment = first as SevenClubInfoFragment
                val view = second as View

                val data = p1 as SevenClubInfoViewModel.SevenClubInfoData

                // HEADER
                val screenTitle: String = if (data.isMember) {
                    fragment.getString(R.string.seven_club_membership)
                } else if (!data.isEligibleForTrial) {
                    fragment.getString(R.string.welcome_back_to_seven_club)
                } else {
                    fragment.getString(R.string.try_seven_club_for_free)
                }
                with(fragment.binding) {
                    // Exactly one header group is visible.
                    oldHeaderGroup.visibility = if (!data.isMember) View.VISIBLE else View.GONE
                    newHeaderGroup.visibility = if (data.isMember) View.VISIBLE else View.GONE
                }

                // PURCHASE OPTIONS
                with(fragment.binding) {
                    // Purchase options are shown only to non-members not in account hold.
                    if (!data.isMember && !data.isInAccountHold) {
                        purchaseOptionsGroup.visibility = View.VISIBLE
                        purchaseOptionAnnually.setSaveText(
                            BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                                data.defaultYearlySku.sku,
                                data.defaultMonthlySku.sku
                            )
                        )
                        purchaseOptionAnnually.setIsBestOption(true)
                        purchaseOptionAnnually.setOptionSelected(data.selectedSku.durationType == SkuDurationType.YEARLY)
                        purchaseOptionAnnually.setTitleText(
                            if (data.wasInFreeTrial) fragment.getString(R.string.annual) else String.format(
                                "%s - %s",
                                fragment.getString(R.string.annual),
                                fragment.getString(
                                    R.string.first_x_days_free,
                                    data.firstFreeDays
                                )
                            )
                        )
                        purchaseOptionAnnually.setSubtitleText(
                            String.format(
                                "%s (%s)",
                                fragment.requireContext().getString(
                                    R.string.price_per_year_low_caps,
                                    BillingHelper.getPriceForSkuIdentifier(data.defaultYearlySku.sku)
                                ),
                                fragment.requireContext().getString(
                                    R.string.price_per_month_low_caps,
                                    BillingHelper.getPriceForSkuIdentifierDividedBy(
                                        data.defaultYearlySku.sku,
                                        12
                                    )
                                )
                            )
                        )
                        purchaseOptionAnnually.setOnOptionClick {
                            fragment.viewModel.onPurchaseAnnuallyClicked()
                        }

                        // Both options show the same yearly-versus-monthly percentage.
                        purchaseOptionMonthly.setSaveText(
                            BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                                data.defaultYearlySku.sku,
                                data.defaultMonthlySku.sku
                            )
                        )
                        purchaseOptionMonthly.setIsBestOption(false)
                        purchaseOptionMonthly.setOptionSelected(data.selectedSku.durationType == SkuDurationType.MONTHLY)
                        purchaseOptionMonthly.setTitleText(
                            if (data.wasInFreeTrial) fragment.getString(R.string.monthly) else String.format(
                                "%s - %s",
                                fragment.getString(R.string.monthly),
                                fragment.getString(
                                    R.string.first_x_days_free,
                                    data.firstFreeDays
                                )
                            )
                        )
                        purchaseOptionMonthly.setSubtitleText(
                            fragment.requireContext().getString(
                                R.string.price_per_month_low_caps,
                                BillingHelper.getPriceForSkuIdentifier(data.defaultMonthlySku.sku)
                            )
                        )
                        purchaseOptionMonthly.setOnOptionClick {
                            fragment.viewModel.onPurchaseMonthlyClicked()
                        }
                    } else {
                        purchaseOptionsGroup.visibility = View.GONE
                    }
                    val highlightedText = SevenTextUtils.highlightText(
                        screenTitle,
                        fragment.getString(R.string.seven_club),
                        fragment.resources.getColor(R.color.text_color_accent)
                    )
                    clubInfoTitle.text = highlightedText
                }

                // REFERRER INFO
                with(fragment.binding) {
                    // The friend's name is written only when there is a referral.
                    referrerItem.guestPassItem.visibility = if (data.hasReferral) View.VISIBLE else
                        View.GONE
                    if (data.hasReferral) {
                        referrerItem.guestPassFrom.text =
                            fragment.getString(R.string.from_friend, data.referralName)
                    }
                }

                // FREE TRIAL
                with(fragment.binding) {
                    // The free-trial item needs a member, the abTestFreeTrial flag and a past free
                    // trial. It also stays hidden when endOfTrial is null.
                    if (data.isMember && data.abTestFreeTrial && data.wasInFreeTrial) {
                        viewFreeTrial.freeTrialItem.visibility =
                            if (data.endOfTrial != null) View.VISIBLE else View.GONE
                        data.endOfTrial?.let { endOfTrial ->
                            viewFreeTrial.buttonReactivateMembership.setOnClickListener {
                                fragment.viewModel.onReactivateSevenClubClicked()
                            }
                            viewFreeTrial.title.text = view.resources.getString(
                                R.string.seven_days_free_trial,
                                data.freeTrialPeriod ?: 0
                            )
                            // A canceled trial shows its expiry date. Otherwise it shows the date
                            // the full subscription starts.
                            viewFreeTrial.subtitle.text = if (data.wasCanceled) {
                                view.resources.getString(
                                    R.string.free_trial_expire_on,
                                    DateTimeUtils.getJourneyDateLabelWithYear(
                                        view.context,
                                        endOfTrial
                                    )
                                )
                            } else {
                                view.resources.getString(
                                    R.string.full_subscription_comes_into_effect,
                                    DateTimeUtils.getJourneyDateLabelWithYear(fragment.context, endOfTrial)
                                )
                            }
                            // Reactivation is offered only after a cancellation.
                            viewFreeTrial.buttonReactivateMembership.visibility =
                                if (data.wasCanceled) View.VISIBLE else View.GONE
                        }
                    } else {
                        viewFreeTrial.freeTrialItem.visibility = View.GONE
                    }
                }

                // SAVE UPGRADE
                with(fragment.binding) {
                    if (data.showUpgradeToAnnual) {
                        upgradeToAnnualCard.root.visibility = View.VISIBLE
                        upgradeToAnnualCard.root.setOnClickListener {
                            fragment.findNavController()
                                .navigate(SevenClubInfoFragmentDirections.actionSevenClubInfoFragmentToPaywallFragment())
                        }
                        upgradeToAnnualCard.closeButton.setOnClickListener {
                            fragment.viewModel.setUpgradeDisplayed(false)
                        }
                        upgradeToAnnualCard.savePercentText.text = fragment.resources.getString(
                            R.string.upgrade_to_save,
                            BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                                data.defaultYearlySku.sku,
                                data.defaultMonthlySku.sku
                            ).toInt()
                        )
                        // Showing the card marks the upgrade as displayed. The close button sets
                        // it back to false.
                        fragment.viewModel.setUpgradeDisplayed(true)
                    } else {
                        upgradeToAnnualCard.root.visibility = View.GONE
                    }
                }

                // BILLING ISSUES
                with(fragment.binding) {
                    // The billing-issue view needs both a billing issue and a current SKU.
                    billingIssueView.visibility = if (data.hasBillingIssue &&
                        data.currentSKU != null
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (data.isInAccountHold) {
                        // The account-hold button appears only for a managed store type.
                        if (data.currentPurchaseStoreType?.isManaged() == true) {
                            accountHoldButton.visibility = View.VISIBLE
                            accountHoldButton.setOnClickListener {
                                fragment.viewModel.onAccountHoldClicked()
                            }
                        } else {
                            accountHoldButton.visibility = View.GONE
                        }
                    } else {
                        if (data.hasBillingIssue) {
                            billingIssueView.visibility = if (data.currentSKU != null) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            if (data.currentSKU != null) {
                                billingIssueView.setOnUpdateListener {
                                    fragment.viewModel.onUpdatePaymentClicked(view.context)
                                }
                                // A missing grace period is shown as 0 days.
                                billingIssueView.setRemainingDaysOfGracePeriod(data.remainingGracePeriodDays ?: 0)
                            }
                        }
                    }
                }

                // ACTIVE MEMBER INFO
                with(fragment.binding) {
                    if (data.isMember) {
                        // The manage-subscription button is hidden when the store type is not
                        // managed or is unknown.
                        if (data.currentPurchaseStoreType?.isManaged() == true) {
                            activeMembershipCard.activeSubscriptionContent.visibility = View.VISIBLE
                            activeMembershipCard.manageSubscriptionBtn.setOnClickListener {
                                fragment.viewModel.onManageSubscriptionClicked()
                            }
                        } else {
                            activeMembershipCard.manageSubscriptionBtn.visibility = View.GONE
                        }
                        when (data.currentPeriod) {
                            TimePeriod.YEARLY -> {
                                activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_annual_subscription_bg)
                                activeMembershipCard.title.text =
                                    fragment.getString(R.string.yearly_membership)
                                // The length label is fixed text: 365 for yearly, 30 for monthly,
                                // and empty for any other period.
                                activeMembershipCard.subscriptionLength.text = "365"
                            }

                            TimePeriod.MONTHLY -> {
                                activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                                activeMembershipCard.title.text =
                                    fragment.getString(R.string.monthly_membership)
                                activeMembershipCard.subscriptionLength.text = "30"
                            }

                            else -> {
                                activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                                activeMembershipCard.title.text =
                                    fragment.getString(R.string.membership_active)
                                activeMembershipCard.subscriptionLength.text = ""
                            }
                        }
                        // A null or empty name clears the subtitle rather than leaving older text.
                        if (!data.userFullName.isNullOrEmpty()) {
                            activeMembershipCard.subtitle.text = data.userFullName
                        } else {
                            activeMembershipCard.subtitle.text = ""
                        }
                        isMemberGroup.visibility = View.VISIBLE

                        askPersonalTrainer.setOnClickListener {
                            fragment.findNavController()
                                .navigate(SevenClubInfoFragmentDirections.actionSevenClubInfoFragmentToFlockFragment())
                        }
                    } else {
                        activeMembershipCard.activeSubscriptionContent.visibility = View.GONE
                        isMemberGroup.visibility = View.GONE
                    }
                }

                // CONTINUE BUTTON
                with(fragment.binding) {
                    // The button is disabled while a purchase is in progress and hidden for
                    // members.
                    continueButton.isEnabled = !data.isPurchaseInProgress
                    continueButton.visibility = if (!data.isMember) View.VISIBLE else View.GONE
                }
                Unit
            }

            26 -> {
                val placeable = first as Placeable
                val layerModifier = second as androidx.compose.ui.graphics.d

                with(p1 as Placeable.PlacementScope) {
                    // The child is placed at the origin with no offset, and layerModifier.O
                    // supplies the layer block.
                    placeable.placeWithLayer(0, 0, layerBlock = layerModifier.O)
                }
                Unit
            }

            27 -> {
                val state = first as RangeSliderState
                val draggingStart = second as Ref.BooleanRef

                val dragAmount = (p1 as PointerInputChange).positionChange().x
                // In RTL the horizontal drag is negated. For example, a change of +12 px becomes
                // -12.
                state.onDrag(draggingStart.element, if (state.isRtl) -dragAmount else dragAmount)
                Unit
            }

            28 -> {
                val parcel = first as Parcel
                val classLoader = second as ClassLoader

                // The index is ignored. Each call reads the next value in the parcel, so calls
                // must follow the order in which values were written.
                p1 as Int
                parcel.readValue(classLoader)
            }

            else -> {
                val lambdasToBeInspected = first as Ref.ObjectRef<MutableObjectList<TraversableNode>?>
                val nodeAttachResult = second as StyleOuterNode

                val it = p1 as TraversableNode

                if (it is StyleOuterNode) {
                    // A node is collected only when either flag word has a bit set under the mask
                    // 0x30.
                    if ((it.A.phaseFlags and 0x30) != 0 ||
                        (it.z.animatingFlags and 0x30) != 0) {
                        var list = lambdasToBeInspected.element
                        // The list is created on the first match only and is stored both in the
                        // ref and on nodeAttachResult.R, so both see later additions.
                        if (list == null) {
                            list = MutableObjectList<TraversableNode>()
                            lambdasToBeInspected.element = list
                            nodeAttachResult.R = list
                        }
                        list.add(it)
                    }
                }
                // Always returns true, whatever the node.
                true
            }
        }
    }

}
