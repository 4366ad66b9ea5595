/*
 * Runs one of thirty suspend bodies, chosen by the byte tag, so a single class can serve as many
 * different coroutine lambdas. Tags 0 to 28 each have their own branch, and any other tag falls to
 * the last branch, which checks invalidated tables. Each branch casts target, captured and, for
 * some tags, the receiver to the types it needs, so building an instance with mismatched values
 * throws ClassCastException on the first invoke. Branches 6, 28 and the final one return their
 * call's result. Every other branch returns Unit once its work or its suspension ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.text.Editable
import android.util.Log
import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.activity.PipHintTrackerKt
import androidx.activity.`PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.content.internal.ReceiveContentConfiguration
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.toMillis
import androidx.compose.material3.adaptive.layout.MutableThreePaneScaffoldState
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.establishTextInputSession
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.WriteScope
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.PresentationState
import androidx.media3.ui.compose.state.ProgressStateJob
import androidx.paging.PageFetcherSnapshot
import androidx.paging.SimpleProducerScope
import androidx.privacysandbox.ads.adservices.signals.UpdateSignalsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.room.TransactionScope
import androidx.room.TriggerBasedInvalidationTracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.google.firebase.sessions.settings.RemoteSettings
import com.google.firebase.sessions.settings.SessionConfigs
import com.zenveria.seven.data.repository.ProgressionRepositoryImpl
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.isActive
import org.json.JSONException
import org.json.JSONObject

/**
 * Suspend lambdas dispatched by [tag]. [target] and [captured] hold the values each lambda closes over;
 * lambdas with a receiver get it as the argument of [invoke].
 */
class TaggedSuspendLambda(
    val target: Any?,
    val captured: Any?,
    val tag: Byte,
) : suspend (Any?) -> Any? {

    /**
     * Used by the tags that close over one value only; target stays null, so those branches must
     * read captured alone.
     */
    constructor(captured: Any?, tag: Byte) : this(null, captured, tag)

    /**
     * Only tags 2, 9, 12, 13, 14, 23, 26 and the last branch read receiver; the rest ignore it,
     * and passing null to them is harmless.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (tag.toInt()) {
            0 -> {
                val snapshot = target as PageFetcherSnapshot<*, *>
                // Suspends until the consumed flow completes, handing each element to a
                // ScopeCollector built with the producer scope and 1.
                snapshot.k.consumeAsFlow().collect(ScopeCollector(captured as SimpleProducerScope<*>, 1))
            }
            1 -> {
                val snapshot = target as PageFetcherSnapshot<*, *>
                // Collects every value of d into a TaggedCollector that wraps the captured channel
                // with tag 12, so this branch and tag 12 reuse the same class.
                snapshot.d.collect(TaggedCollector(captured as Channel<*>, 12))
            }
            2 -> {
                val view = captured as View
                // The receiver is the producer scope of a callback flow; every listener below
                // sends into it.
                val outputChannel = receiver as ProducerScope<Any?>
                val layoutListener = LayoutChangeForwarder(outputChannel, 2)
                val scrollListener = ScrollChangeForwarder(outputChannel, view)
                val attachListener = `PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`(
                    outputChannel,
                    view,
                    scrollListener,
                    layoutListener,
                )
                // A view that is already attached gets its current window position sent at once
                // and its scroll and layout listeners registered now. An unattached view waits
                // until the attach-state listener sees it attach.
                if (view.isAttachedToWindow) {
                    outputChannel.trySend(
                        PipHintTrackerKt.`_access$trackPipAnimationHintView$positionInWindow`(view),
                    )
                    view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                    view.addOnLayoutChangeListener(layoutListener)
                }
                // Registered in both cases, so that later attach and detach changes still reach
                // the listeners built above.
                view.addOnAttachStateChangeListener(attachListener)
                // Suspends until the flow's channel is closed or its collector is cancelled, then
                // runs CleanupAction with the view and all three listeners to remove them.
                outputChannel.awaitClose(CleanupAction(view, scrollListener, layoutListener, attachListener, 10))
            }
            3 -> {
                // Tags 3, 4, 5 and 17 all forward one captured value to the current plan use case;
                // only the edit call and the value's type differ.
                val `$this$editCurrentPlan` = target as PlanSettingsViewModel
                `$this$editCurrentPlan`.currentPlanUseCase.editDifficulty(captured as ROFitnessLevel)
            }
            4 -> {
                val `$this$editCurrentPlan` = target as PlanSettingsViewModel
                `$this$editCurrentPlan`.currentPlanUseCase.setReminder(captured as TimeOfDay)
            }
            5 -> {
                val `$this$editCurrentPlan` = target as PlanSettingsViewModel
                `$this$editCurrentPlan`.currentPlanUseCase.editSelectedDays(captured as Set<*>)
            }
            6 -> {
                // A null classifier short-circuits to a null result without calling the captured
                // function.
                val classifier = target as TextClassifier?
                if (classifier == null) {
                    return null
                } else {
                    // The captured function gets the non-null classifier, and its result becomes
                    // the result of invoke.
                    val invoker = captured as suspend (TextClassifier) -> Any?
                    return invoker(classifier)
                }
            }
            7 -> {
                val `$this$observeTracksInfo` = target as PresentationState
                `$this$observeTracksInfo`.observe(captured as Player)
            }
            8 -> {
                // The toggle is set to true before the screen update and to false after it, so
                // both calls bracket the suspension of updateScreen.
                val loadingToggle = target as LoadingToggle
                loadingToggle.invoke(true)
                val `$this$updateScreen` = captured as ProfileTabViewModel
                `$this$updateScreen`.updateScreen()
                loadingToggle.invoke(false)
            }
            9 -> {
                val job = captured as ProgressStateJob
                val scope = receiver as CoroutineScope
                // Runs the job's update after every delay while the scope stays active.
                while (scope.isActive) {
                    // The delay comes before the update, so the first update happens only after
                    // one full delay. The loop exits only at a check of isActive, made before each
                    // delay.
                    job.smartDelay()
                    job.e.invoke()
                }
            }
            10 -> {
                val progression = captured as ProgressionResult
                // Pure delegation: the captured result goes straight to the repository's data
                // source with no validation here.
                val `$this$saveProgression` = target as ProgressionRepositoryImpl
                `$this$saveProgression`.progressionDataSource.saveProgression(progression)
            }
            11 -> {
                val request = captured as UpdateSignalsRequest
                val `$this$updateSignals` = target as SignalsManagerWrapper
                // The request goes to the wrapper's manager unchanged; any result of that call is
                // dropped and Unit is returned.
                `$this$updateSignals`.manager.updateSignals(request)
            }
            12 -> {
                val s = receiver as ProducerScope<Any?>
                val config = captured as FirebaseRemoteConfig
                // The listener gets both the config and the producer scope, so config updates flow
                // into this channel.
                val registration = config.addOnConfigUpdateListener(
                    `RemoteConfigKt$configUpdates$1$registration$1`(config, s),
                )
                // When the channel closes, RegistrationRemover runs with the registration from the
                // listener call and tag 9.
                s.awaitClose(RegistrationRemover(registration, 9))
            }
            13 -> {
                val settings = captured as RemoteSettings
                // Example: a receiver of
                // {"app_quality":{"sessions_enabled":true,"cache_duration":3600}} yields
                // sessionsEnabled true, sampling rate and timeout null, and a cache duration of
                // 3600.
                val settingsJson = receiver as JSONObject

                Log.d("FirebaseSessions", "Fetched settings: $settingsJson")

                // All four values start as null, so a missing app_quality object or a missing key
                // leaves that setting null rather than failing.
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                if (settingsJson.has("app_quality")) {
                    val appQuality = settingsJson.get("app_quality") as JSONObject
                    // On a JSONException, values read before the failing key keep their parsed
                    // value, and the ones after it stay null.
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                            appQuality.get("sessions_enabled") as Boolean?
                        } else {
                            null
                        }
                        samplingRate = if (appQuality.has("sampling_rate")) {
                            appQuality.get("sampling_rate") as Double?
                        } else {
                            null
                        }
                        sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                            appQuality.get("session_timeout_seconds") as Int?
                        } else {
                            null
                        }
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int?
                        }
                    } catch (e: JSONException) {
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }

                // Only the cache duration has a fallback. When cache_duration is absent,
                // RemoteSettings.h is used, while the other three settings may remain null.
                val cacheDurationSeconds = cacheDuration ?: RemoteSettings.h
                // The fetch time is read in seconds from a, at the moment of saving, not taken
                // from the JSON.
                val fetchTime = settings.a.currentTime().seconds
                // All five values are stored together, so settings absent from this fetch are
                // written as null and do not keep earlier values.
                settings.e.updateConfigs(
                    SessionConfigs(sessionsEnabled, samplingRate, sessionTimeoutSeconds, cacheDurationSeconds, fetchTime),
                )
            }
            14 -> {
                val node = captured as RippleNode
                val scope = receiver as CoroutineScope
                // Suspends for as long as the interactions flow keeps emitting; the collector gets
                // both the node and the receiver scope with tag 4.
                node.u.interactions.collect(ScopedNodeCollector(node, scope, 4))
            }
            15 -> {
                val interactions = target as InteractionSource
                val onInteraction = captured as () -> Unit
                // Each interaction goes to a collector wrapping the no-argument callback with tag
                // 1.
                interactions.interactions.collect(CallbackCollector(onInteraction, 1))
            }
            16 -> {
                val interactions = target as InteractionSource
                val pressIndex = captured as MutableIntState
                // Reuses TaggedCollector with tag 17, wrapping the int state.
                interactions.interactions.collect(TaggedCollector(pressIndex, 17))
            }
            17 -> {
                val `$this$editCurrentPlan` = target as SelectPlanViewModel
                `$this$editCurrentPlan`.currentPlanUseCase.editPlan(captured as ROPlanType)
            }
            18 -> {
                val value = captured as AnnotatedString
                val `$this$setText` = target as Clipboard
                // The annotated string is turned into a clip entry before the clipboard sees it.
                `$this$setText`.setClipEntry(value.toClipEntry())
            }
            19 -> {
                val s = captured as Editable?
                val fragment = target as SettingsAccountEditFragment
                // Emission suspends if the text-change flow cannot accept the value right away.
                fragment.textChanges.emit(s.toString())
            }
            20 -> {
                val viewModel = captured as SettingsInstructorGenderViewModel
                // The persisted config is read each time this runs, so the selected gender always
                // reflects the stored config.
                val instance = viewModel.wsConfigPersistor.getWSConfig() as WSConfig
                viewModel.updateSelectedGender(instance.getInstructorModel())
            }
            21 -> {
                // A null snackbar does nothing and returns at once.
                val data = target as SnackbarData?
                if (data != null) {
                    // The visible time depends on whether an action label exists and on the
                    // accessibility manager, which may be null.
                    val duration = data.visuals.duration.toMillis(
                        data.visuals.actionLabel != null,
                        captured as AccessibilityManager?,
                    )
                    // The snackbar is dismissed only after the full computed duration; if the
                    // coroutine is cancelled during the delay, dismiss is not called.
                    delay(duration)
                    data.dismiss()
                }
            }
            22 -> {
                val holder = target as AnimatedValueHolder
                // Animates toward 0.0 with the captured spec and suspends until that animation
                // finishes or is interrupted.
                holder.animatable.animateTo(0.0F, captured as AnimationSpec<Float>)
            }
            23 -> {
                val `$this$updateData` = receiver as WriteScope<Any?>
                // The captured value is written as the new data through the receiver's write
                // scope, whatever the previous data was.
                `$this$updateData`.writeData(captured)
            }
            24 -> {
                val `$this$processPressFeedback` = target as StyleOuterNode
                // The captured source is handed to F's interaction handling, which runs within
                // this call's suspension.
                `$this$processPressFeedback`.F.processInteractions(captured as InteractionSource)
            }
            25 -> {
                val `$this$setSession` = target as TextFieldDecoratorModifierNode
                // Never returns normally; the session runs until it is cancelled.
                `$this$setSession`.establishTextInputSession(
                    TextInputSessionLambda(
                        `$this$setSession`,
                        captured as ReceiveContentConfiguration?,
                        null,
                        0,
                    ),
                )
            }
            26 -> {
                val node = captured as TextFieldMagnifierNodeImpl28
                val scope = receiver as CoroutineScope
                // The snapshot flow re-reads through MagnifierSnapshotReader with tag 15. Each
                // distinct result goes to a collector holding the node and the receiver scope with
                // tag 6.
                snapshotFlow(MagnifierSnapshotReader(node, 15)).collect(ScopedNodeCollector(node, scope, 6))
            }
            27 -> {
                val state = target as MutableThreePaneScaffoldState
                // Suspends until the scaffold state finishes moving to the captured value.
                state.animateTo(captured as ThreePaneScaffoldValue)
            }
            28 -> {
                val request = captured as GetTopicsRequest
                val `$this$getTopics` = target as TopicsManagerWrapper
                // The manager's topics response is the result of invoke, unlike most branches.
                return `$this$getTopics`.manager.getTopics(request)
            }
            else -> {
                val tracker = captured as TriggerBasedInvalidationTracker
                val transactionScope = receiver as TransactionScope<*>
                // Reached by every tag outside 0 to 28. It returns the tracker's result for the
                // receiver transaction scope.
                return tracker.checkInvalidatedTables(transactionScope)
            }
        }
        // Reached by every branch without its own return, so those lambdas all yield Unit.
        return Unit
    }
}
