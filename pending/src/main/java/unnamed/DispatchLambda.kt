package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.gestures.Drag2DScope
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.Draggable2DNode
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.calculateTrackOffsets
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.SelectedRangeInfo
import androidx.compose.material3.adaptive.layout.DockedEdge
import androidx.compose.material3.adaptive.layout.DragToResizeState
import androidx.compose.material3.adaptive.layout.a
import androidx.compose.material3.drawRangeBackground
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.IdentityCredentialApiHiddenActivity
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController
import androidx.fragment.app.FragmentTransaction
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavEntry
import androidx.sqlite.SQLiteConnection
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.LeagueParticipant
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileAdapter
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.callItemsLambda
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsState
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsFragment
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsViewModel.ExerciseData
import com.zenveria.seven.ui.screens.freetrial.PlanItemData
import com.zenveria.seven.legacy.ui.screens.instructordetails.`ComposableSingletons$InstructorDetailsScreenKt`
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsAction
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesStateFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueData
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueRankingGroup
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ext.setMargins
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Reflection
import kotlin.time.Instant
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import okhttp3.internal.cache.DiskLruCache
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatformTools
import se.zenveria.android.billing.SubscriptionType

/**
 * One-argument function shared by several unrelated lambdas; [kind] selects which body runs
 * with the two captured values.
 */
class DispatchLambda(
    val captured1: Any?,
    val captured2: Any?,
    val kind: Byte,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val cancellationSignal: CancellationSignal = captured1 as CancellationSignal
                val lambdaRoot: CredentialProviderGetDigitalCredentialController = captured2 as CredentialProviderGetDigitalCredentialController
                val context: Context = lambdaRoot.c
                val pendingIntentHandle: PendingGetCredentialHandle = p1 as PendingGetCredentialHandle
                // Cancellation is checked only after the handle has arrived. If the reviewer
                // reports the signal as cancelled, no activity is started and this branch reports
                // nothing itself.
                if (CredentialProviderPlayServicesImpl.Companion.cancellationReviewer(cancellationSignal)) {
                    return Unit
                }
                val intent: Intent = Intent(context, IdentityCredentialApiHiddenActivity::class.java)
                intent.setFlags(65536)
                intent.putExtra(
                    "RESULT_RECEIVER",
                    lambdaRoot.toIpcFriendlyResultReceiver(lambdaRoot.e)
                )
                // The extra names are plain string literals, so whatever reads this intent must
                // use the same spelling.
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntentHandle.pendingIntent)
                intent.putExtra("EXTRA_ERROR_NAME", "GET_UNKNOWN")
                context.startActivity(intent)
                return Unit
            }

            1 -> {
                val cancellationSignal: CancellationSignal = captured1 as CancellationSignal
                val signInController: CredentialProviderGetSignInIntentController = captured2 as CredentialProviderGetSignInIntentController
                val activityContext: Context = signInController.c
                val signInIntent: PendingIntent = p1 as PendingIntent
                if (CredentialProviderPlayServicesImpl.Companion.cancellationReviewer(cancellationSignal)) {
                    return Unit
                }
                val hiddenIntent: Intent = Intent(activityContext, HiddenActivity::class.java)
                // generateHiddenActivityIntent fills hiddenIntent in place. The pending-intent
                // extra is added afterwards on the same instance.
                signInController.generateHiddenActivityIntent(
                    signInController.e,
                    hiddenIntent,
                    "SIGN_IN_INTENT"
                )
                hiddenIntent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInIntent)
                // A launch failure does not propagate out of invoke. It is routed, with the
                // cancellation signal, through cancelOrCallbackExceptionOrResult so the caller
                // still gets an outcome.
                try {
                    activityContext.startActivity(hiddenIntent)
                    return Unit
                } catch (ioException: Exception) {
                    CredentialProviderController.Companion.cancelOrCallbackExceptionOrResult(
                        cancellationSignal,
                        ValueProvider2(signInController, 17.toByte())
                    )
                    return Unit
                }
            }

            2 -> {
                val dateRangePickerState: SelectedRangeInfo = captured1 as SelectedRangeInfo
                val datePickerColors: DatePickerColors = captured2 as DatePickerColors
                val drawScope = p1 as ContentDrawScope
                // The range background is drawn before drawContent so the highlight sits behind
                // the day content.
                drawScope.drawRangeBackground(
                    dateRangePickerState,
                    datePickerColors.dayInSelectionRangeContainerColor
                )
                drawScope.drawContent()
                return Unit
            }

            3 -> {
                val coroutineScope: CoroutineScope = captured1 as CoroutineScope
                val animatable: Animatable<*, *> = captured2 as Animatable<*, *>
                val it: Float = p1 as Float
                // Each call launches a separate coroutine and returns at once without waiting.
                // Calls in quick succession can run concurrently.
                coroutineScope.launch(block = DragStateActionLambda(animatable, it, null, 2.toByte()))
                return Unit
            }

            4 -> {
                val dependencyDao: DependencyDao_Impl = captured1 as DependencyDao_Impl
                val insertedDependency: Dependency = captured2 as Dependency
                val connection: SQLiteConnection = p1 as SQLiteConnection
                // The insert runs on the connection supplied by the caller, not one opened here.
                dependencyDao.b.insert(connection, insertedDependency)
                return Unit
            }

            5 -> {
                val diskLruCache: DiskLruCache = captured1 as DiskLruCache
                val editorToDetach: DiskLruCache.Editor = captured2 as DiskLruCache.Editor
                // Detaching happens while holding the cache's own monitor, so it cannot interleave
                // with other synchronized cache operations.
                synchronized(diskLruCache) {
                    editorToDetach.detach()
                }
                return Unit
            }

            6 -> {
                val dockedEdge: DockedEdge = captured1 as DockedEdge
                val layoutDirection: LayoutDirection = captured2 as LayoutDirection
                val savedValues: List<*> = p1 as List<*>
                val initialState: DragToResizeState = a(dockedEdge, layoutDirection)
                // The saved list is read by position and must hold six values in the order the
                // saver wrote them. Index 0 goes to b; index 1 is the state; indices 2..3 are the
                // width range; indices 4..5 are the height range. For example, [120f, state, 0f,
                // 400f, 0f, 800f] gives widths 0..400 and heights 0..800. A shorter list throws
                // IndexOutOfBoundsException.
                initialState.b(savedValues[0] as Float)
                initialState.setState(savedValues[1] as DragToResizeState.State)
                initialState.setWidthRange(
                    savedValues[2] as Float..savedValues[3] as Float
                )
                initialState.setHeightRange(
                    savedValues[4] as Float..savedValues[5] as Float
                )
                return initialState
            }

            7 -> {
                val dragScope = captured1 as Drag2DScope
                val node = captured2 as Draggable2DNode
                val event = (p1 as DragEvent.DragDelta).delta
                // A reversed node drags against the reported delta.
                dragScope.dragBy(if (node.U) -event else event)
                return Unit
            }

            8 -> return EmbeddingCompat.d(
                captured1 as EmbeddingInterfaceCompat.EmbeddingCallbackInterface,
                captured2 as EmbeddingCompat,
                p1 as List<*>
            )

            9 -> {
                val entryProviderScope: EntryProviderScope<Any> = captured1 as EntryProviderScope<Any>
                val metadataCache = captured2 as LinkedHashMap<Any?, Any?>
                val key = p1
                // The lookup uses the key's exact runtime class, so a provider registered for a
                // supertype does not match a subclass key. A null key throws here before any
                // lookup.
                val classProvider = entryProviderScope.b
                    .get(Reflection.getOrCreateKotlinClass(key!!.javaClass)) as? EntryClassProvider<Any>
                val itemsList = entryProviderScope.c.get(key) as? ItemsList<Any>
                // Metadata is computed at most once per key and then served from metadataCache.
                // The class provider's metadata is tried first, then the item list's. An empty map
                // is cached when neither has any, so a missing entry never triggers a second
                // lookup.
                val metadataFromList = metadataCache.get(key) ?: run {
                    (classProvider?.metadata?.invoke(key)
                        ?: itemsList?.metadata?.invoke(key)
                        ?: emptyMap<Any, Any>()).also { metadataCache.put(key, it) }
                }
                val map: Map<*, *> = metadataFromList as Map<*, *>
                // Precedence here is the reverse of the metadata lookup above. An item-list entry
                // wins over a class provider for the NavEntry itself, while the class provider's
                // metadata wins over the item list's. Keys matched by neither reach the last
                // branch.
                return if (itemsList != null) {
                    NavEntry(key, itemsList.contentKey, map, itemsList.content)
                } else if (classProvider != null) {
                    NavEntry(key, classProvider.contentKey.invoke(key), map, classProvider.content)
                } else {
                    entryProviderScope.a.invoke(key)
                }
            }

            10 -> {
                val fragment = captured1 as ExerciseDetailsFragment
                val view = captured2 as View
                val exerciseData: ExerciseData = p1 as ExerciseData
                // The animation is hidden and the info container set to GONE before the new
                // exercise is bound. The animation then fades back to full opacity over 750 ms.
                fragment.binding.exerciseAnimation.setAlpha(0.0f)
                fragment.binding.exerciseInfoContainer.setVisibility(8)
                fragment.binding.exerciseName.setText(exerciseData.exercise.name)
                fragment.binding.exerciseDescription
                    .setDescriptionBullets(exerciseData.exercise.descriptionBullets)
                fragment.binding.exerciseAnimation
                    .setupVideoPlayback(exerciseData.exercise.id, exerciseData.instructorModel)
                // post queues the runnable on the view's message queue. It runs after this call
                // returns, once the new texts are set.
                view.post(SwitchTaskRunnable(fragment, 11.toByte()))
                fragment.binding.exerciseAnimation.animate().alpha(1.0f).setDuration(750L)
                    .start()
                return Unit
            }

            11 -> {
                val view = captured1 as View
                val onDismiss = captured2 as () -> Unit
                val listener = SoftKeyboardListener(view, onDismiss)
                // Each call creates a new listener, owned by the returned disposer.
                return SoftKeyboardListenerDispose(listener)
            }

            12 -> {
                val interactionSource = captured1 as MutableInteractionSource
                val interaction = captured2 as FocusInteraction
                // The Boolean result of tryEmit is not checked, so an interaction that is not
                // accepted is not retried.
                interactionSource.tryEmit(interaction)
                return Unit
            }

            13 -> {
                val resolver = captured1 as FontFamilyResolverImpl
                val typefaceRequest = captured2 as TypefaceRequest
                val onAsyncCompletion = p1 as Function1<*, *>
                val fastResult = resolver.d
                    .resolve(
                        typefaceRequest,
                        resolver.a,
                        onAsyncCompletion,
                        resolver.f
                    )
                // The second resolver is consulted only when the first returns null. Both receive
                // the same request and arguments. If both return null, this throws
                // IllegalStateException with "Could not load font".
                return fastResult
                    ?: resolver.e
                        .resolve(
                            typefaceRequest,
                            resolver.a,
                            onAsyncCompletion,
                            resolver.f
                        )
                        ?: error("Could not load font")
            }

            14 -> {
                val onPlanSelected = captured1 as (SubscriptionType, Any?) -> Unit
                val selectedPlan = captured2 as PlanItemData
                val it: SubscriptionType = p1 as SubscriptionType
                // The plan is fixed when this function is created; only the subscription type
                // varies per call.
                onPlanSelected.invoke(it, selectedPlan.durationType)
                return Unit
            }

            15 -> return callItemsLambda(
                captured1 as FriendsCompareAchievementsState,
                captured2 as Function1<*, *>,
                p1 as LazyListScope
            )

            16 -> {
                val completableFuture = captured1 as CompletableFuture<Object>
                val deferred = captured2 as Deferred<Object>
                try {
                    // getCompleted throws when the deferred has not finished yet, and rethrows its
                    // failure or cancellation when it has. This branch therefore must run only
                    // after the deferred completes. Every throwable becomes an exceptional
                    // completion of the future rather than escaping invoke.
                    completableFuture.complete(deferred.getCompleted())
                } catch (e: Throwable) {
                    completableFuture.completeExceptionally(e)
                }
                return Unit
            }

            17 -> {
                val measureResult = captured1 as GridMeasureResult
                val gridItems = captured2 as GridPlacementData
                val placementScope = p1 as Placeable.PlacementScope
                val xTrackOffsets = calculateTrackOffsets(measureResult.columnTracks, measureResult.columnGap)
                val yTrackOffsets = calculateTrackOffsets(measureResult.rowTracks, measureResult.rowGap)
                // Each item is placed at the start offset of its column and row tracks plus its
                // own offset, at z 0. Items with no placeable are skipped. column and row must
                // index within the track lists.
                gridItems.placedItems.forEach { item ->
                    val line: SortKey = item as SortKey
                    val ph: Placeable? = line.placeable
                    if (ph != null) {
                        with(placementScope) {
                            ph.place(
                                xTrackOffsets[line.column] + line.offsetX,
                                yTrackOffsets[line.row] + line.offsetY,
                                0.0f
                            )
                        }
                    }
                }
                return Unit
            }

            18 -> {
                val handlerContext = captured1 as HandlerContext
                val block = captured2 as DispatchRunnable2
                // removeCallbacks drops only runs of this block that are still queued. A run
                // already executing is not stopped.
                handlerContext.h.removeCallbacks(block)
                return Unit
            }

            19 -> {
                val orientedPath = captured1 as Path
                val node = captured2 as IndicatorLineNode
                val drawScope = p1 as ContentDrawScope
                // Content is drawn first and the indicator path on top, the opposite order to kind
                // 2. The colour is read on every draw pass, so a change shows without rebuilding
                // the path.
                drawScope.drawContent()
                drawScope.drawPath(
                    orientedPath,
                    SolidColor(node.E.value as Color)
                )
                return Unit
            }

            20 -> {
                val transition = captured1 as InfiniteTransition
                val animation = captured2 as InfiniteTransition.TransitionAnimationState<*, *>
                // The animation is registered before its disposer is returned.
                transition.addAnimation(animation)
                return animateValueDisposable(transition, animation)
            }

            21 -> {
                val instant = captured1 as Instant
                val offset = captured2 as UtcOffset
                val components = p1 as DateTimeComponents
                components.setDateTimeOffset(instant, offset)
                return Unit
            }

            22 -> {
                val uiState = captured1 as InstructorsDetailUiState
                val onAction = captured2 as Function1<*, *>
                val lazyListScope = p1 as LazyListScope
                // Keys must be unique within one LazyList. The third item passes a null key and so
                // is keyed by its position.
                lazyListScope.item(
                    "item_title",
                    null,
                    composableLambdaInstance(-553839399, true, ComposeLambdaHolder(
                        uiState,
                        13.toByte()
                    ))
                )
                lazyListScope.item(
                    "item_description",
                    null,
                    `ComposableSingletons$InstructorDetailsScreenKt`.INSTANCE.`getLambda$_262688062$app`()
                )
                lazyListScope.item(
                    null,
                    null,
                    composableLambdaInstance(-129101151, true, InstructorDetailsItemLambda(
                        uiState,
                        onAction,
                        0.toByte()
                    ))
                )
                // The challenge item is added only when the instructor is not yet earned and a
                // workout is attached. Otherwise the list ends with the keyless item.
                if (!uiState.instructorState.isEarned && uiState.associatedWorkout != null) {
                    lazyListScope.item(
                        "item_challenge",
                        null,
                        composableLambdaInstance(341754910, true, InstructorDetailsItemLambda(
                            uiState,
                            onAction,
                            1.toByte()
                        ))
                    )
                }
                return Unit
            }

            23 -> {
                val onBackPressed = captured1 as () -> Unit
                val detailsViewModel = captured2 as InstructorDetailsViewModel
                val action = p1 as InstructorDetailsAction
                val defaultAction: InstructorDetailsAction = InstructorDetailsAction.OnBackAction
                // OnBackAction is handled only by onBackPressed and never reaches the view model.
                // Every other action goes to handleAction.
                if (action == defaultAction) {
                    onBackPressed.invoke()
                } else {
                    detailsViewModel.handleAction(action)
                }
                return Unit
            }

            24 -> {
                val logLevel = captured1 as Level
                val modules = captured2 as List<*>
                val application = p1 as KoinApplication
                // The logger is installed before modules are loaded, so loading is reported at the
                // requested level.
                application.logger(KoinPlatformTools.defaultLogger(logLevel))
                application.modules(modules)
                return Unit
            }

            25 -> {
                val lineProvider = captured1 as LazyGridSpanLayoutProvider
                val cellSizeProvider = captured2 as LazyGridMeasuredLineProvider
                val index = p1 as Int
                val lineConfiguration = lineProvider.getLineConfiguration(index)
                var currentItem = lineConfiguration.firstItemIndex
                var currentSlot = 0
                return ArrayList<Pair<Int, Constraints>>(lineConfiguration.spans.size).apply {
                    // Items on a line are consecutive, starting at firstItemIndex, and each starts
                    // at the slot where the previous one ended. For example, spans [2, 1, 1] with
                    // firstItemIndex 10 give (10, slots 0..1), (11, slot 2) and (12, slot 3).
                    lineConfiguration.spans.forEach { span ->
                        val spanSize = span.currentLineSpan
                        add(
                            Pair(
                                currentItem++,
                                cellSizeProvider.childConstraints(currentSlot, spanSize)
                            )
                        )
                        currentSlot += spanSize
                    }
                }
            }

            26 -> {
                val lineProvider = captured1 as LazyGridMeasuredLineProvider
                val itemProvider = captured2 as LazyGridMeasuredItemProvider
                val lineIndex = p1 as Int
                val lineSpan = lineProvider.spanOf(lineIndex)
                // The line index is also passed as the first argument. The child constraints start
                // at slot 0 and cover lineSpan slots.
                return itemProvider.getAndMeasure(
                    lineIndex,
                    0,
                    lineSpan,
                    lineProvider.childConstraints(0, lineSpan)
                )
            }

            27 -> {
                val holder = captured1 as SaveableStateHolderWrapper
                val key = captured2
                // The key is removed from the holder's set before the disposer is returned.
                holder.keys -= key
                return saveableStateProviderDispose(holder, key)
            }

            28 -> {
                val registry = captured1 as SaveableStateRegistry
                val saveableStateHolder = captured2 as SaveableStateHolder
                val it: Map<*, *> = p1 as Map<*, *>
                return SaveableStateHolderWrapper(registry, it, saveableStateHolder)
            }

            else -> {
                val viewModel = captured1 as LeaguesFragment
                val root = captured2 as View
                val leagueData: LeagueData? = p1 as LeagueData?
                viewModel.binding.swipeRefreshLayout.setRefreshing(false)
                if (leagueData == null) return Unit
                when (leagueData.leagueState) {
                    LeagueState.CALCULATING_LEAGUES, LeagueState.SHOW_LEAGUES -> {
                        viewModel.binding.leaguesView.setVisibility(0)
                        viewModel.binding.footerInfo
                            .setVisibility(if (leagueData.leagueState == LeagueState.SHOW_LEAGUES) 0 else 8)
                        // Header content is filled only for SHOW_LEAGUES with a known league type.
                        // In CALCULATING_LEAGUES the header keeps its old content, but the
                        // visibility rule below hides it.
                        if (leagueData.leagueState === LeagueState.SHOW_LEAGUES) {
                            val userLeagueData: ROLeagueType? = leagueData.leagueType
                            if (userLeagueData != null) {
                                viewModel.binding.leagueHeader.leagueTitle
                                    .setText(userLeagueData.localizedStringValue)
                                val margin: Int =
                                    root.resources.getDimensionPixelSize(R.dimen.spacing_s)
                                listOf(
                                    viewModel.leagueBadgesViewBinding.leagueIronImage,
                                    viewModel.leagueBadgesViewBinding.leagueBronzeImage,
                                    viewModel.leagueBadgesViewBinding.leagueSilverImage,
                                    viewModel.leagueBadgesViewBinding.leagueGoldImage,
                                    viewModel.leagueBadgesViewBinding.leaguePlatinumImage,
                                    viewModel.leagueBadgesViewBinding.leagueDiamondImage,
                                    viewModel.leagueBadgesViewBinding.leagueMasterImage
                                ).forEach { it.setMargins(margin) }
                                // A badge shows its own art when the server lists it in
                                // visibleLeagues, or when its ordinal is not above the user's
                                // league. With the user at ordinal 3, ordinals 0 to 3 always show.
                                // Higher ones show only if listed, and otherwise get the locked
                                // icon.
                                ROLeagueType.entries.forEach { leagueType ->
                                    val visible =
                                        leagueData.visibleLeagues.contains(leagueType) || leagueType.ordinal <= userLeagueData.ordinal
                                    when (leagueType) {
                                        ROLeagueType.IRON -> viewModel.leagueBadgesViewBinding.leagueIronImage.setImageResource(
                                            if (visible) R.drawable.league_iron_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.BRONZE -> viewModel.leagueBadgesViewBinding.leagueBronzeImage.setImageResource(
                                            if (visible) R.drawable.league_bronze_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.SILVER -> viewModel.leagueBadgesViewBinding.leagueSilverImage.setImageResource(
                                            if (visible) R.drawable.league_silver_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.GOLD -> viewModel.leagueBadgesViewBinding.leagueGoldImage.setImageResource(
                                            if (visible) R.drawable.league_gold_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.PLATINUM -> viewModel.leagueBadgesViewBinding.leaguePlatinumImage.setImageResource(
                                            if (visible) R.drawable.league_platinum_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.DIAMOND -> viewModel.leagueBadgesViewBinding.leagueDiamondImage.setImageResource(
                                            if (visible) R.drawable.league_diamond_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.MASTER -> viewModel.leagueBadgesViewBinding.leagueMasterImage.setImageResource(
                                            if (visible) R.drawable.league_master_small
                                            else R.drawable.league_locked_small
                                        )
                                    }
                                }
                                var prev: View = viewModel.leagueBadgesViewBinding.leagueIronImage
                                viewModel.binding.footerInfo.text =
                                    viewModel.getString(R.string.league_footer)
                                // This runs after the small-icon loop so the user's own league
                                // ends up with the medium drawable. prev tracks that badge for
                                // centring. IRON keeps the default prev, which is already the iron
                                // image.
                                when (userLeagueData) {
                                    ROLeagueType.IRON -> {
                                        viewModel.leagueBadgesViewBinding.leagueIronImage.setImageResource(
                                            R.drawable.league_iron_medium
                                        )
                                    }

                                    ROLeagueType.BRONZE -> {
                                        viewModel.leagueBadgesViewBinding.leagueBronzeImage.setImageResource(
                                            R.drawable.league_bronze_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueBronzeImage
                                    }

                                    ROLeagueType.SILVER -> {
                                        viewModel.leagueBadgesViewBinding.leagueSilverImage.setImageResource(
                                            R.drawable.league_silver_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueSilverImage
                                    }

                                    ROLeagueType.GOLD -> {
                                        viewModel.leagueBadgesViewBinding.leagueGoldImage.setImageResource(
                                            R.drawable.league_gold_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueGoldImage
                                    }

                                    ROLeagueType.PLATINUM -> {
                                        viewModel.leagueBadgesViewBinding.leaguePlatinumImage.setImageResource(
                                            R.drawable.league_platinum_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leaguePlatinumImage
                                    }

                                    ROLeagueType.DIAMOND -> {
                                        viewModel.leagueBadgesViewBinding.leagueDiamondImage.setImageResource(
                                            R.drawable.league_diamond_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueDiamondImage
                                    }

                                    ROLeagueType.MASTER -> {
                                        viewModel.leagueBadgesViewBinding.leagueMasterImage.setImageResource(
                                            R.drawable.league_master_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueMasterImage
                                    }
                                }
                                viewModel.leagueBadgesViewBinding.badgeRoot.setOnClickListener(
                                    LeaguesClickListener(
                                        viewModel,
                                        1.toByte()
                                    )
                                )
                                // This replaces the footer text set above. IRON and the middle
                                // leagues format the promoted-participant count into their string,
                                // while MASTER uses a string without a count.
                                viewModel.binding.footerInfo.text = when (userLeagueData) {
                                    ROLeagueType.IRON ->
                                        viewModel.getString(R.string.league_footer_promotion)
                                            .format(userLeagueData.amountOfPromotedParticipants)

                                    ROLeagueType.BRONZE,
                                    ROLeagueType.SILVER,
                                    ROLeagueType.GOLD,
                                    ROLeagueType.PLATINUM,
                                    ROLeagueType.DIAMOND ->
                                        viewModel.getString(R.string.footer_text_default)
                                            .format(userLeagueData.amountOfPromotedParticipants)

                                    ROLeagueType.MASTER ->
                                        viewModel.getString(R.string.league_footer_master)
                                }
                                val screenWidth = AndroidUtils.getScreenDimension(
                                    viewModel.baseActivity,
                                    1
                                )
                                // Centre the user's badge in the header scroll view.
                                val userBadgePosition = prev.left - screenWidth / 2 + prev.width / 2
                                // For example, a badge at left 600 with width 80 on a 1080-wide
                                // screen scrolls to 600 - 540 + 40 = 100.
                                viewModel.binding.leagueHeader.leagueScrollView.smoothScrollTo(
                                    userBadgePosition,
                                    0
                                )
                            }
                        }
                        // The header is VISIBLE only in SHOW_LEAGUES and the calculating header
                        // only in CALCULATING_LEAGUES, so exactly one of them shows.
                        viewModel.binding.leagueHeader.header
                            .setVisibility(if (leagueData.leagueState == LeagueState.SHOW_LEAGUES) 0 else 8)
                        viewModel.binding.leagueLoadingHeader.calculatingHeader
                            .setVisibility(if (leagueData.leagueState === LeagueState.CALCULATING_LEAGUES) 0 else 8)
                        // Ranks run continuously across the three lists. Promotion gets 1..P,
                        // regular gets P+1..P+R, and demotion starts at P+R+1. With 3 promoted and
                        // 10 regular participants, the first demoted participant is rank 14.
                        viewModel.binding.promotionParticipants.setupView(
                            LeagueProfileAdapter(
                                leagueData.promotionParticipants.mapIndexed { index, item ->
                                    LeagueParticipant(
                                        item,
                                        index + 1,
                                        LeagueRankingGroup.PROMOTION
                                    )
                                },
                                LeagueProfileClickHandler(viewModel, 0.toByte())
                            )
                        )
                        // The title text, colour and arrows are set only when the zone has
                        // participants. An empty zone keeps its previous title, but the title and
                        // list are set to GONE just below.
                        if (!leagueData.promotionParticipants.isEmpty()) {
                            viewModel.binding.promotionTitle.leagueTitle
                                .setText(root.context.getString(R.string.league_promotion_zone))
                            viewModel.binding.promotionTitle.leagueTitle.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.league_promotion
                                )
                            )
                            viewModel.binding.promotionTitle.leagueLeadingArrow
                                .setImageResource(R.drawable.league_up)
                            viewModel.binding.promotionTitle.leagueTrailingArrow
                                .setImageResource(R.drawable.league_up)
                        }
                        viewModel.binding.promotionTitle.view
                            .setVisibility(if (leagueData.promotionParticipants.isEmpty()) 8 else 0)
                        viewModel.binding.promotionParticipants
                            .setVisibility(if (leagueData.promotionParticipants.isEmpty()) 8 else 0)
                        viewModel.binding.regularParticipants.setupView(
                            LeagueProfileAdapter(
                                leagueData.regularParticipants.mapIndexed { index, item ->
                                    LeagueParticipant(
                                        item,
                                        index + leagueData.promotionParticipants.size + 1,
                                        LeagueRankingGroup.REGULAR
                                    )
                                },
                                LeagueProfileClickHandler(viewModel, 1.toByte())
                            )
                        )
                        viewModel.binding.regularParticipants
                            .setVisibility(if (leagueData.regularParticipants.isEmpty()) 8 else 0)
                        if (!leagueData.demotionParticipants.isEmpty()) {
                            viewModel.binding.demotionTitle.leagueTitle
                                .setText(root.context.getString(R.string.league_demotion_zone))
                            viewModel.binding.demotionTitle.leagueTitle.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.league_demotion
                                )
                            )
                            viewModel.binding.demotionTitle.leagueLeadingArrow
                                .setImageResource(R.drawable.league_down)
                            viewModel.binding.demotionTitle.leagueTrailingArrow
                                .setImageResource(R.drawable.league_down)
                        }
                        viewModel.binding.demotionParticipants.setupView(
                            LeagueProfileAdapter(
                                leagueData.demotionParticipants.mapIndexed { index, item ->
                                    LeagueParticipant(
                                        item,
                                        index + leagueData.promotionParticipants.size + leagueData.regularParticipants.size + 1,
                                        LeagueRankingGroup.DEMOTION
                                    )
                                },
                                LeagueProfileClickHandler(viewModel, 2.toByte())
                            )
                        )
                        viewModel.binding.demotionTitle.view
                            .setVisibility(if (leagueData.demotionParticipants.isEmpty()) 8 else 0)
                        viewModel.binding.demotionParticipants
                            .setVisibility(if (leagueData.demotionParticipants.isEmpty()) 8 else 0)
                        return Unit
                    }

                    else -> {
                        // Any state other than the two above hides the leagues list and swaps a
                        // state fragment into fragment_container. The isAdded check keeps the
                        // transaction from being built on a fragment that is not attached. The
                        // list is hidden either way.
                        viewModel.binding.leaguesView.setVisibility(8)
                        if (!viewModel.isAdded) return Unit
                        val stateFragment: LeaguesStateFragment = LeaguesStateFragment.newInstance()
                        val transaction: FragmentTransaction =
                            viewModel.baseActivity.supportFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.fragment_container,
                            stateFragment
                        )
                        transaction.commit()
                        return Unit
                    }
                }
            }
        }
    }
}
