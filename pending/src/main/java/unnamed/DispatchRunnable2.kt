/*
 * Every branch casts taskObj and result only inside run, so a type byte paired with the wrong
 * objects fails with ClassCastException when the runnable executes, not when it is built. Each
 * branch acts once on its own pair and shares no state with the others, though a few take the
 * target object's lock before reading its fields. Any byte that is not one of the companion's
 * constants falls through to the last branch, which treats the pair as a work processor and a
 * generational id. No branch switches threads, so branches that touch views run on whatever thread
 * executes this runnable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.location.Location
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.ExoPlayerImplInternal
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.preload.PreCacheHelper
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.VideoSink
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.ImageDownload
import com.zenveria.seven.service.emailAuth.ResponseBase
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyViewState
import java.util.Arrays
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.selects.SelectInstance

/**
 * A [Runnable] that performs one of several deferred actions on the two captured objects
 * [taskObj] and [result]; the action is chosen by [type].
 */
class DispatchRunnable(
    val taskObj: Any?,
    val result: Any?,
    val type: Byte
) : Runnable {
    override fun run() {
        when (type) {
            TYPE_PLAYBACK_INFO_UPDATE -> {
                val playbackInfoUpdate = taskObj as ExoPlayerImpl
                val internalPlaybackInfoUpdate = result as ExoPlayerImplInternal.PlaybackInfoUpdate

                // This update's acknowledgements are subtracted from K first, so K counts down
                // across several queued updates; the rest of the branch applies the update only
                // when K reaches zero.
                playbackInfoUpdate.K -= internalPlaybackInfoUpdate.operationAcks;
                val acks = playbackInfoUpdate.K
                // The discontinuity reason is stored in L and flagged in M even while
                // acknowledgements remain. Example: K is 3 and an update with 2 acks and a
                // discontinuity arrives, so K becomes 1 and M is set; a later update with 1 ack
                // brings K to 0 and uses the stored reason.
                if (internalPlaybackInfoUpdate.positionDiscontinuity) {
                    playbackInfoUpdate.L = internalPlaybackInfoUpdate.discontinuityReason;
                    playbackInfoUpdate.M = true;
                }
                if (acks == 0) {
                    val newTimeline: Timeline = internalPlaybackInfoUpdate.playbackInfo.timeline;
                    // When the previous F0 timeline had content and the new one is empty, G0 is
                    // reset to C.INDEX_UNSET and H0 to 0.
                    if (!playbackInfoUpdate.F0.timeline.isEmpty() && newTimeline.isEmpty()) {
                        playbackInfoUpdate.G0 = C.INDEX_UNSET;
                        playbackInfoUpdate.H0 = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty new timeline must be an ArrayBackedTimeline, or this cast
                        // throws.
                        val timelines: MutableList<Timeline> =
                            Arrays.asList(*(newTimeline as ArrayBackedTimeline).timelines);
                        // Guava's checkState throws IllegalStateException when the child count
                        // differs from o's size, because child i is written into holder i of o
                        // below.
                        Preconditions.checkState(timelines.size == playbackInfoUpdate.o.size);
                        for (i in timelines.indices) {
                            (playbackInfoUpdate.o.get(i) as TimelineHolder).timeline = timelines.get(i);
                        }
                    }
                    // These defaults are passed on unchanged when M is not set or no discontinuity
                    // is found.
                    var positionDiscontinuity = false;
                    var oldMaskingMediaItemIndex = C.INDEX_UNSET;
                    var oldMaskingPositionUs = C.TIME_UNSET;
                    if (playbackInfoUpdate.M) {
                        val positionDiscontinuity1 =
                            !internalPlaybackInfoUpdate.playbackInfo.timeline.isEmpty()
                                    || !playbackInfoUpdate.F0.timeline.isEmpty();
                        val timelineChanged = !internalPlaybackInfoUpdate.playbackInfo.periodId.equalsExceptNextAdGroupIndex(
                                playbackInfoUpdate.F0.periodId
                            );
                        val positionChanged =
                            internalPlaybackInfoUpdate.playbackInfo.positionUs != playbackInfoUpdate.F0.startPositionUs;
                        // A discontinuity counts only if at least one of the two timelines has
                        // content and either the period id changed (ignoring the next ad group
                        // index) or the position differs from F0.startPositionUs. When both
                        // timelines are empty it is always false.
                        positionDiscontinuity = positionDiscontinuity1 && (timelineChanged || positionChanged);
                        if (positionDiscontinuity) {
                            // The index is read before A is called below.
                            oldMaskingMediaItemIndex = playbackInfoUpdate.getCurrentMediaItemIndex();
                            // For an empty new timeline or an ad period the raw period position is
                            // used as is; otherwise it is turned into a window position.
                            if (newTimeline.isEmpty() || internalPlaybackInfoUpdate.playbackInfo.periodId.isAd()) {
                                oldMaskingPositionUs = internalPlaybackInfoUpdate.playbackInfo.positionUs;
                            } else {
                                val oldPeriodPositionUs = internalPlaybackInfoUpdate.playbackInfo.positionUs;
                                var periodUid =
                                    internalPlaybackInfoUpdate.playbackInfo.periodId.periodUid;
                                // Fills the reusable period n_2 with the new timeline's period for
                                // that uid, so its window offset can be read on the next line.
                                newTimeline.getPeriodByUid(
                                    periodUid,
                                    playbackInfoUpdate.n_2
                                );
                                // Window position is the period's offset in its window plus the
                                // position inside the period. For example, an offset of 2,000,000
                                // us and a period position of 500,000 us give 2,500,000 us.
                                oldMaskingPositionUs = (playbackInfoUpdate.n_2.getPositionInWindowUs()
                                        + oldPeriodPositionUs).toLong()
                            }
                        }
                    }
                    // M is cleared before A is called, so a later update starts without the
                    // consumed flag; L keeps its last value and is passed as the reason.
                    playbackInfoUpdate.M = false;
                    // Passes the new playback info to A with the source-update timeline reason and
                    // the discontinuity values computed above; the final false is passed
                    // unchanged.
                    playbackInfoUpdate.A(
                        internalPlaybackInfoUpdate.playbackInfo,
                        Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE,
                        positionDiscontinuity,
                        playbackInfoUpdate.L,
                        oldMaskingPositionUs,
                        oldMaskingMediaItemIndex,
                        false
                    );
                }
            }
            TYPE_GMS_DISPATCH -> {
                (taskObj as ExtensionEmbeddingBackend.SplitListenerWrapper).c.accept(result as ArrayList<SplitInfo>)
            }

            TYPE_GCM_DISPATCH -> {
                (taskObj as com.google.firebase.messaging.b).a(result as Intent)
            }

            TYPE_POLICY_DISPATCH -> {
                val policy = taskObj as FragmentStrictMode.Policy
                val violation = result as Violation
                policy.listener.onViolation(violation)
            }

            TYPE_POLICY_DEATH -> {
                val violationMessage = taskObj as String
                val violation = result as Violation
                Log.e(TAG, "Policy violation with PENALTY_DEATH in $violationMessage", violation)
                // After logging with TAG, the violation is thrown, so the thread running this
                // runnable gets that exception unless something above catches it.
                throw violation
            }

            TYPE_HANDLER_APPEND -> {
                val continuation = taskObj as CancellableContinuation<Unit>
                val context = result as HandlerContext
                // resumeUndispatched resumes the continuation with Unit without going through the
                // handler context's dispatch again.
                with(continuation) { context.resumeUndispatched(Unit) }
            }

            TYPE_FIREBASE_DOWNLOAD -> {
                val download = taskObj as ImageDownload
                val taskCompletionSource = result as TaskCompletionSource<Any?>
                try {
                    // The download blocks the current thread. Any Exception is routed into the
                    // task source instead of escaping run, while Errors still propagate.
                    taskCompletionSource.setResult(download.blockingDownload())
                } catch (ex: Exception) {
                    taskCompletionSource.setException(ex)
                }
            }

            TYPE_JOB_SERVICE_FINISH -> {
                val jobService = taskObj as JobInfoSchedulerService
                val params = result as JobParameters
                // Passing false tells the job scheduler not to reschedule this job.
                jobService.jobFinished(params, false)
            }

            TYPE_SEMAPHORE_RUN -> {
                val task = taskObj as SemaphoreRunner
                val runnable = result as Runnable
                val sem = task.semaphore
                // The finally block releases the semaphore permit and then calls afterRun even
                // when the wrapped runnable throws, so a failing task cannot hold a permit.
                try {
                    runnable.run()
                } finally {
                    sem.release()
                    task.afterRun()
                }
            }

            TYPE_FRAGMENT_REMOVE -> {
                val fragment = taskObj as LiveSessionWaitingRoomFragment
                val imageView = result as ImageView
                fragment.binding.iconsBar.reactions.removeView(imageView)
            }

            TYPE_LOCATION_NOTIFY_LIST -> {
                val trackedPosition = taskObj as LocationForwarder
                val locations = result as List<Location>
                val sink = trackedPosition.sink
                // sink is read once into a local; when it is null the locations are dropped
                // without any error, and the single-location branch below does the same.
                if (sink != null) {
                    sink.listener.onLocationChanged(locations)
                }
            }

            TYPE_LOCATION_NOTIFY_SINGLE -> {
                val trackedPosition = taskObj as LocationForwarder
                val location = result as Location
                val sink = trackedPosition.sink
                if (sink != null) {
                    sink.listener.onLocationChanged(location)
                }
            }

            TYPE_MATERIAL_BUTTON_RUNNABLE -> {
                val button = taskObj as MaterialButton
                val runnable = result as Runnable
                // The wrapped action runs first, so layout params it left in J are applied
                // afterwards. J is applied once and cleared, G is reset, and layout is requested
                // whether or not J was set.
                runnable.run()
                val pendingLayoutParams = button.J
                if (pendingLayoutParams != null) {
                    button.setLayoutParams(pendingLayoutParams)
                    button.J = null
                    button.G = -2147483648f
                }
                button.requestLayout()
            }

            // Each metrics branch forwards one event type to a single listener method: f, g, d, e
            // or c.
            TYPE_MEDIA_METRICS_PLAYBACK_STATE -> {
                val metricsListener = taskObj as MediaMetricsListener
                val event = result as PlaybackStateEvent
                metricsListener.f(event)
            }

            TYPE_MEDIA_METRICS_TRACK_CHANGED -> {
                val metricsListener = taskObj as MediaMetricsListener
                val event = result as TrackChangeEvent
                metricsListener.g(event)
            }

            TYPE_MEDIA_METRICS_NETWORK_CHANGED -> {
                val metricsListener = taskObj as MediaMetricsListener
                val event = result as NetworkEvent
                metricsListener.d(event)
            }

            TYPE_MEDIA_METRICS_PLAYBACK_ERROR -> {
                val metricsListener = taskObj as MediaMetricsListener
                val event = result as PlaybackErrorEvent
                metricsListener.e(event)
            }

            TYPE_MEDIA_METRICS_PLAYBACK -> {
                val metricsListener = taskObj as MediaMetricsListener
                val event = result as PlaybackMetrics
                metricsListener.c(event)
            }

            TYPE_MEDIA_SOURCE_EVENT_DOWNSTREAM_ACTION -> {
                val listenerConsumer = taskObj as Consumer<MediaSourceEventListener>
                val listener = result as MediaSourceEventListener
                listenerConsumer.accept(listener)
            }

            TYPE_NETWORK_CALLBACK -> {
                val networkCoordinator = taskObj as NetworkCoordinator
                val response = result as ResponseBase
                // Delegates to the coordinator's static handleResponse, passing both objects.
                NetworkCoordinator.handleResponse(networkCoordinator, response)
            }

            TYPE_NETWORK_TYPE_CHANGE -> {
                val networkObserver = taskObj as NetworkTypeObserver
                val context = result as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                // Registers a new NetworkChangeReceiver, built with type 2, for the connectivity
                // broadcast; each run registers another receiver.
                context.registerReceiver(NetworkChangeReceiver(networkObserver, 2), intentFilter)
            }

            TYPE_NETWORK_COMMUNICATION -> {
                val networkChangeReceiver = taskObj as NetworkChangeReceiver
                val context = result as Context
                // The receiver stores its observer under a wider type, so it is narrowed here.
                val networkObserver = networkChangeReceiver.observer as NetworkTypeObserver
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var networkType = 0
                if (connectivityManager != null) {
                    var networkInfo: NetworkInfo? = null
                    var infoAvailable = true
                    // A SecurityException while reading the active network leaves networkType at 0
                    // instead of making run fail.
                    try {
                        networkInfo = connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        infoAvailable = false
                    }
                    if (infoAvailable) {
                        // No active network, or one that is not connected, maps to 1.
                        networkType = if (networkInfo == null || !networkInfo.isConnected) {
                            1
                        } else {
                            // Maps the connection type, and for mobile connections its subtype, to
                            // an integer code. Unlisted connection types give 8 and unlisted
                            // mobile subtypes give 6.
                            when (networkInfo.type) {
                                ConnectivityManager.TYPE_WIFI -> 2

                                ConnectivityManager.TYPE_WIMAX -> 5

                                ConnectivityManager.TYPE_ETHERNET -> 7

                                ConnectivityManager.TYPE_MOBILE,
                                ConnectivityManager.TYPE_MOBILE_DUN,
                                ConnectivityManager.TYPE_MOBILE_HIPRI ->
                                    when (networkInfo.subtype) {
                                        TelephonyManager.NETWORK_TYPE_GPRS,
                                        TelephonyManager.NETWORK_TYPE_EDGE -> 3

                                        TelephonyManager.NETWORK_TYPE_UMTS,
                                        TelephonyManager.NETWORK_TYPE_CDMA,
                                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                                        TelephonyManager.NETWORK_TYPE_1xRTT,
                                        TelephonyManager.NETWORK_TYPE_HSDPA,
                                        TelephonyManager.NETWORK_TYPE_HSUPA,
                                        TelephonyManager.NETWORK_TYPE_HSPA,
                                        TelephonyManager.NETWORK_TYPE_IDEN,
                                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                                        TelephonyManager.NETWORK_TYPE_EHRPD,
                                        TelephonyManager.NETWORK_TYPE_HSPAP,
                                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4

                                        TelephonyManager.NETWORK_TYPE_LTE -> 5

                                        TelephonyManager.NETWORK_TYPE_IWLAN -> 2

                                        // NR yields 9 only from Android Q on; on older releases it
                                        // yields 0, the same as the unavailable case.
                                        TelephonyManager.NETWORK_TYPE_NR ->
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                9
                                            } else {
                                                0
                                            }

                                        else -> 6
                                    }

                                else -> 8
                            }
                        }
                    }
                } // if (connectivityManager != null)
                // From Android S on, a code of 5 (LTE, or WiMAX above) is handed to
                // NetworkTypeHelper instead of being reported, while every other code goes
                // straight to the observer's a. Example: a connected LTE network yields 5, so on S
                // it goes to the helper and on R it is passed to a.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && networkType == 5
                ) {
                    NetworkTypeHelper.updateNetworkType(context, networkObserver)
                } else {
                    networkObserver.a(networkType)
                }
            }

            TYPE_OFFLINE_LICENSE_RELEASE -> {
                val helper = taskObj as OfflineLicenseHelper
                val future = result as SettableFuture<Void?>
                try {
                    // Success completes the future with null. Any Throwable from release, Errors
                    // included, completes it exceptionally, so nothing escapes run.
                    helper.b.release()
                    future.set(null)
                } catch (e: Throwable) {
                    future.setException(e)
                }
            }

            TYPE_SELECT_ON_AWAIT -> {
                val select = taskObj as SelectInstance<Unit>
                val token = result as SelectToken
                // The boolean from trySelect is ignored, so if the select has already chosen
                // another clause, this call has no effect.
                select.trySelect(token, Unit)
            }

            TYPE_ONBOARDING_PLAN_LOADING -> {
                val fragment = taskObj as OnboardingPlanReadyFragment
                val newState = result as OnboardingPlanReadyViewState
                val loadingBackground = fragment.binding.loadingBackground
                // Each run builds a new LoadingAnimation over the same loading background.
                val fill: Animation = LoadingAnimation(fragment.binding.loadingBackground)
                // The state must be PlanLoading; any other view state throws ClassCastException
                // here.
                fill.duration = (newState as OnboardingPlanReadyViewState.PlanLoading).loadingDurationInMs
                loadingBackground.startAnimation(fill)
            }

            TYPE_LOGOUT_OBSERVER -> {
                val wrapper = taskObj as SettingObserverRegistrar
                val observer = result as ContentObserver
                // Unregisters through the content resolver of the registrar's context.
                wrapper.context.contentResolver.unregisterContentObserver(observer)
            }

            TYPE_VIDEO_SIZE_CHANGED -> {
                val listener = taskObj as VideoSink.Listener
                val size = result as VideoSize
                listener.onVideoSizeChanged(size)
            }

            TYPE_PRELOAD_NOTIFY -> {
                val preloadTask = taskObj as androidx.media3.exoplayer.source.preload.f
                val onS3DownloadUpdate = result as Consumer<PreCacheHelper.Listener>
                // Checking j and reading k.d both happen under the lock on preloadTask.a. The
                // consumer is called only when j is false and a listener exists.
                synchronized(preloadTask.a) {
                    if (!preloadTask.j) {
                        val listener = preloadTask.k.d
                        if (listener != null) {
                            onS3DownloadUpdate.accept(listener)
                        }
                    }
                }
            }

            TYPE_TIMELINE_SOURCE_INFO_REFRESH_HANDLER -> {
                val preloadMediaSource = taskObj as PreloadMediaSource
                val timeline = result as Timeline
                // Runs at most once per source, because F is set before anything else. Nothing
                // happens if prepareSource was already called.
                if (!preloadMediaSource.prepareSourceCalled() && !preloadMediaSource.F) {
                    preloadMediaSource.F = true
                    // If q rejects the prepared source, e() is called and run returns without
                    // creating a period.
                    if (!preloadMediaSource.q.onSourcePrepared(preloadMediaSource)) {
                        preloadMediaSource.e()
                        return
                    }
                    // Resolves window 0 at start position B to the uid of its period and the
                    // position in that period.
                    val firstPeriodInfo =
                        timeline.getPeriodPositionUs(Timeline.Window(), Timeline.Period(), 0, preloadMediaSource.B)
                    val mediaPeriodId = MediaSource.MediaPeriodId(firstPeriodInfo.first)
                    // The created period must be a TrackSelectionPeriodWrapper, or this cast
                    // throws.
                    val firstPeriod = preloadMediaSource.createPeriod(
                        mediaPeriodId,
                        preloadMediaSource.v,
                        firstPeriodInfo.second
                    ) as TrackSelectionPeriodWrapper
                    val callback = androidx.media3.exoplayer.source.preload.g(
                        preloadMediaSource,
                        firstPeriodInfo.second
                    )
                    // The callback is attached before prepare is called, so a period that is
                    // already prepared reports immediately below, and one that finishes later
                    // finds the callback in place.
                    firstPeriod.callback = callback
                    if (firstPeriod.prepared) {
                        callback.onPrepared(firstPeriod)
                    }
                    // prepareCalled keeps the wrapped media period from being prepared twice; it
                    // is prepared from the same start position used to create it.
                    if (!firstPeriod.prepareCalled) {
                        firstPeriod.prepareCalled = true
                        firstPeriod.mediaPeriod.prepare(
                            PeriodPrepareCallback(firstPeriod),
                            firstPeriodInfo.second
                        )
                    }
                }
            }

            else -> {
                // Every type value not matched above lands here, including bytes above 28 and all
                // negative bytes.
                val processor = taskObj as Processor
                val generationalId = result as WorkGenerationalId
                // Under the lock on k, each listener in j is told the id finished, with false as
                // the second argument.
                synchronized(processor.k) {
                    for (listener in processor.j) {
                        (listener as ExecutionListener).onExecuted(generationalId, false)
                    }
                }

            }
        } // when ends
    } // run() ends

    /**
     * Type codes 0 to 28 select the branches above; the constructor does not check them, so they
     * must stay distinct.
     */
    companion object {
        const val TYPE_PLAYBACK_INFO_UPDATE: Byte = 0
        const val TYPE_GMS_DISPATCH: Byte = 1
        const val TYPE_GCM_DISPATCH: Byte = 2
        const val TYPE_POLICY_DISPATCH: Byte = 3
        const val TYPE_POLICY_DEATH: Byte = 4
        const val TYPE_HANDLER_APPEND: Byte = 5
        const val TYPE_FIREBASE_DOWNLOAD: Byte = 6
        const val TYPE_JOB_SERVICE_FINISH: Byte = 7
        const val TYPE_SEMAPHORE_RUN: Byte = 8
        const val TYPE_FRAGMENT_REMOVE: Byte = 9
        const val TYPE_LOCATION_NOTIFY_LIST: Byte = 10
        const val TYPE_LOCATION_NOTIFY_SINGLE: Byte = 11
        const val TYPE_MATERIAL_BUTTON_RUNNABLE: Byte = 12
        const val TYPE_MEDIA_METRICS_PLAYBACK_STATE: Byte = 13
        const val TYPE_MEDIA_METRICS_TRACK_CHANGED: Byte = 14
        const val TYPE_MEDIA_METRICS_NETWORK_CHANGED: Byte = 15
        const val TYPE_MEDIA_METRICS_PLAYBACK_ERROR: Byte = 16
        const val TYPE_MEDIA_METRICS_PLAYBACK: Byte = 17
        const val TYPE_MEDIA_SOURCE_EVENT_DOWNSTREAM_ACTION: Byte = 18
        const val TYPE_NETWORK_CALLBACK: Byte = 19
        const val TYPE_NETWORK_TYPE_CHANGE: Byte = 20
        const val TYPE_NETWORK_COMMUNICATION: Byte = 21
        const val TYPE_OFFLINE_LICENSE_RELEASE: Byte = 22
        const val TYPE_SELECT_ON_AWAIT: Byte = 23
        const val TYPE_ONBOARDING_PLAN_LOADING: Byte = 24
        const val TYPE_LOGOUT_OBSERVER: Byte = 25
        const val TYPE_VIDEO_SIZE_CHANGED: Byte = 26
        const val TYPE_PRELOAD_NOTIFY: Byte = 27
        const val TYPE_TIMELINE_SOURCE_INFO_REFRESH_HANDLER: Byte = 28

        /**
         * Used only by the penalty-death branch's log call.
         */
        private const val TAG = "FragmentStrictMode"
    }
}
