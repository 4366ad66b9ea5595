/*
 * Runs one deferred action, picked by a byte code, against a target that can be any of many
 * unrelated types, so a single Runnable class can be posted to handlers, executors or frame
 * callbacks for all of them. The constructor pairs an untyped target with the code. run() casts
 * the target to the type that code expects, so each code must be created with a matching target or
 * run() fails with a ClassCastException. The actions cover service lifecycles, activity
 * recreation, Compose semantics and content-capture checks, animation frames, media playback, DRM
 * release and credential errors. No state is kept between runs except what each target holds.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.animation.PathInterpolator

import androidx.activity.ComponentDialog
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.constraintlayout.helper.widget.Carousel
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.dynamicanimation.animation.AnimationHandler
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.common.util.concurrent.AbstractExecutionThreadService
import com.google.common.util.concurrent.ClosingFuture
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarPickerView
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.ui.screens.onboarding.carousel.CarouselAdapter

import java.util.logging.Level

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Runs one of several posted actions on [target], chosen by [type].
 */
class FinishActionModeRunnable(
    @JvmField val target: Any,
    @JvmField val type: Byte,
) : Runnable {
    /**
     * Codes 0 to 28 each have their own branch. Any other value, negative ones included, falls to
     * the last branch.
     */
    override fun run() {
        when (type.toInt()) {
            0 -> (target as AbstractComposeView).a()
            1 -> run {
                val s = target as ServiceRunner
                val service = s.service as AbstractExecutionThreadService
                try {
                    // startUp must succeed before notifyStarted, and run is entered only while the
                    // runner still reports running.
                    service.startUp()
                    s.notifyStarted()
                    if (s.isRunning()) {
                        try {
                            service.run()
                        } catch (e: Throwable) {
                            // A failing run still gets one shutdown attempt. A failure from that
                            // shutDown is only logged, so the original run error is the one passed
                            // to notifyFailed.
                            Throwables.onCaught(e)
                            var exception: Exception? = null
                            try {
                                service.shutDown()
                            } catch (e2: Exception) {
                                exception = e2
                            }
                            if (exception != null) {
                                Throwables.onCaught(exception)
                                AbstractExecutionThreadService.b.a()
                                    .log(Level.WARNING,
                                        "Error while attempting to shut down the service after failure.",
                                        exception)
                            }
                            s.notifyFailed(e)
                            // Returning here skips the normal shutDown and notifyStopped below, so
                            // shutdown is attempted only once after a failed run.
                            return
                        }
                    }
                    // This is reached after a normal run, and also when the runner was no longer
                    // running after startUp.
                    service.shutDown()
                    s.notifyStopped()
                } catch (e: Throwable) {
                    // This catches failures from startUp, notifyStarted or the final shutDown. A
                    // failing startUp therefore never enters run and is reported through
                    // notifyFailed.
                    Throwables.onCaught(e)
                    s.notifyFailed(e)
                }
            }
            2 -> run {
                val activity = target as Activity
                // A finishing activity is left alone and nothing is recreated.
                if (!activity.isFinishing) {
                    val handler = ActivityRecreateHelper.handler
                    val f = ActivityRecreateHelper.recreateMethod
                    val sdk = Build.VERSION.SDK_INT
                    // From SDK 28 on, the plain recreate is used directly.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Below 28, at least one of primaryMethod or secondaryMethod must be
                        // present, and on 26 and 27 f must be present too. For example, SDK 27
                        // with f null skips the block and goes straight to the plain recreate at
                        // the end.
                        val isOAndPOnly = sdk == 26 || sdk == 27
                        if ((!isOAndPOnly || f != null) &&
                            (ActivityRecreateHelper.primaryMethod != null || ActivityRecreateHelper.secondaryMethod != null)) {
                            try {
                                // The token and thread instance are read reflectively. If either
                                // is null, the block is skipped and the plain recreate below runs.
                                val token = ActivityRecreateHelper.tokenField[activity]
                                val instance = if (token != null) ActivityRecreateHelper.activityThreadField[activity] else null
                                if (token != null && instance != null) {
                                    val application = activity.application
                                    val callback = ActivityLifecycleCallbacks(activity)
                                    // The callback is registered and the first post, built from
                                    // the callback and token with code 1, is queued before any
                                    // recreation starts.
                                    application.registerActivityLifecycleCallbacks(callback)
                                    handler.post(
                                        PostedRunnable(
                                            callback,
                                            false,
                                            token,
                                            1
                                        ))
                                    try {
                                        if (isOAndPOnly) {
                                            // On 26 and 27, f is invoked on the thread instance
                                            // with the token and fixed null, zero and false
                                            // arguments, instead of calling recreate.
                                            f.invoke(instance,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // This post is queued in finally, so it is posted even
                                        // when the recreate call throws. Being on the same
                                        // handler, it runs after the earlier post.
                                        handler.post(
                                            PostedRunnable(
                                                application,
                                                false,
                                                callback,
                                                2
                                            ))
                                    }
                                    // Returning skips the fallback below, so the activity is
                                    // recreated only once.
                                    return@run
                                }
                            } catch (ignored: Throwable) {
                                // Falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            3 -> AddCommentView.onPosted(target as AddCommentView)
            4 -> (target as AdsMediaSource).b()
            5 -> run {
                val m = target as AndroidComposeViewAccessibilityDelegateCompat
                // Layout is measured before semantics are checked, so the check reads the current
                // layout. Each phase has its own trace section, closed in finally.
                Trace.beginSection("Compose:semantics:measureAndLayout")
                try {
                    m.j.measureAndLayout()
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges")
                try {
                    m.c()
                } finally {
                    Trace.endSection()
                }
                // m.R is cleared only after both steps finish. If either step throws, it stays
                // set.
                m.R = false
            }
            6 -> run {
                val m = target as AndroidContentCaptureManager
                // Nothing runs while content capture is disabled, including the layout pass.
                if (m.isEnabled) {
                    val e = m.e
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        e.measureAndLayout()
                        val g = m.r
                        val keys = g.keys
                        val metadata = g.metadata
                        // j is the index of the last metadata word to visit. With fewer than two
                        // words, j is negative and no keys are scanned.
                        val j = metadata.size - 2
                        if (j >= 0) {
                            var i = 0
                            while (true) {
                                var l = metadata[i]
                                // Skip groups of eight slots that hold no entries
                                if ((l.inv() shl 7 and l and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Every group yields 8 slots except the last. For i < j, (i -
                                    // j).inv() is non-negative and c = 8. For i == j it is -1,
                                    // whose top bit gives c = 7.
                                    val c = 8 - (i - j).inv().ushr(31)
                                    for (k in 0 until c) {
                                        // Only slots whose low byte is below 128 have their key
                                        // read. Shifting l right by 8 moves to the next slot's
                                        // byte.
                                        if ((l and 0xffL) < 128L) {
                                            val id = keys[(i shl 3) + k]
                                            // An id that is no longer in currentSemanticsNodes
                                            // gets a VIEW_DISAPPEAR event queued and a signal sent
                                            // on m.n.
                                            if (!m.currentSemanticsNodes.containsKey(id)) {
                                                m.j.add(ContentCaptureEvent(id,
                                                    m.q,
                                                    ContentCaptureEventType.VIEW_DISAPPEAR,
                                                    null))
                                                m.n.trySend(Unit)
                                            }
                                        }
                                        l = l shr 8
                                    }
                                    // A short final group ends the scan here.
                                    if (c != 8) break
                                }
                                if (i == j) {
                                    break
                                }
                                i++
                            }
                        }
                        // Appear events are sent only after every disappear event is queued,
                        // starting from the unmerged root node.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            m.c(e.semanticsOwner.unmergedRootSemanticsNode,
                                m.s)
                        } finally {
                            Trace.endSection()
                        }
                        // m.a, m.g and the clearing of m.t run inside the outer trace section. An
                        // exception in any earlier step leaves m.t unchanged.
                        m.a(m.currentSemanticsNodes)
                        m.g()
                        m.t = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            7 -> run {
                val contextMenuToolbar = target as AndroidTextContextMenuToolbarProvider
                // Nothing happens when h is null.
                contextMenuToolbar.h?.finish()
            }
            8 -> run {
                val h = target as AnimationHandler
                // The frame work is done on the handler reached through h.c.h, not on target
                // itself.
                val c = h.c.h as AnimationHandler
                // Both times come from uptimeMillis. frameTime is passed to the callbacks, and
                // currentTime is compared against the recorded times.
                val frameTime = SystemClock.uptimeMillis()
                val p = c.b
                val currentTime = SystemClock.uptimeMillis()
                for (i in 0 until p.size) {
                    // Null entries are skipped here and compacted later.
                    val callback = p[i] as AnimationFrameCallback?
                    if (callback != null) {
                        val r = c.a
                        val lastCommitTime = r[callback] as Long?
                        if (lastCommitTime != null) {
                            // A callback whose recorded time is not yet past is skipped for this
                            // frame and keeps its record. For example, with currentTime 1000, a
                            // record of 1005 skips the callback, while 995 removes the record and
                            // runs it.
                            if (lastCommitTime >= currentTime) {
                                continue
                            }
                            r.remove(callback)
                        }
                        callback.doAnimationFrame(frameTime)
                    }
                }
                val o1 = c.f
                if (o1) {
                    // Compaction walks from the end, so removeAt never shifts indices still to be
                    // visited. It runs only when c.f is set.
                    for (q in p.size - 1 downTo 0) {
                        if (p[q] == null) {
                            p.removeAt(q)
                        }
                    }
                    // On SDK 33 and up, an empty list also unregisters the duration scale
                    // listener.
                    if (p.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        c.mDurationScaleChangeListener.unregister()
                    }
                    c.f = false
                }
                // Another frame is requested only while callbacks remain, so the loop stops once
                // the list is empty.
                if (p.size > 0) {
                    c.e.postFrameCallback(c.d)
                }
            }
            9 -> {
                val m = target as ArenaRepositoryImpl
                // run returns at once. The refresh runs on the IO dispatcher in GlobalScope, so no
                // caller scope cancels it.
                GlobalScope.launch(Dispatchers.IO) {
                    m.refreshArena()
                }
            }
            10 -> run {
                val b = target as androidx.media3.exoplayer.mediacodec.b
                // All reads and writes of b.l, b.m and b.n happen under the b.a lock. The nested
                // lock on the error path is reentrant.
                synchronized(b.a) {
                    if (b.m) return@run
                    // Each run takes one off b.l. From 1 it reaches 0 and calls b.a(). From 0 it
                    // reaches -1, and an IllegalStateException is stored in b.n instead.
                    val k = b.l - 1L
                    b.l = k
                    if (k <= 0L) {
                        if (k < 0L) {
                            val exception = IllegalStateException()
                            synchronized(b.a) { b.n = exception }
                        } else {
                            b.a()
                        }
                    }
                }
            }
            11 -> run {
                val m = target as androidx.media3.common.audio.a
                val e = m.c
                var j = e.d
                // The noisy-audio notification goes to m.a only when e.d is true.
                if (j) m.a.onAudioBecomingNoisy()
            }
            12 -> {
                val m = target as AudioCapabilitiesReceiver
                m.c()
            }
            13 -> run {
                val l = target as ListenerSet
                // Off the expected thread, the event is dropped rather than re-posted.
                if (l.isRunningOnCorrectThread()) {
                    l.sendEvent(ListenerEvent(26))
                }
            }
            14 -> run {
                val m = target as CalendarPickerView
                Timber.d("Dimens are fixed: now scroll to the selected date")
                m.scrollToSelectedDate()
            }
            15 -> {
                val c = target as Carousel
                c.o.setTransitionDuration(c.B)
                // The duration is set first. The transition then targets state t when A is below
                // n, and state u otherwise.
                if (c.A < c.n) {
                    c.o.transitionToState(c.t,
                        c.B)
                } else {
                    c.o.transitionToState(c.u,
                        c.B)
                }
            }
            16 -> run {
                val h = target as CarouselAdapter.ViewHolder.CarouselWomanHolder
                val e = h.binding
                // 800 / 16L gives 50 ms for the border and mask fades. The image takes 700 ms, and
                // the text waits that same 700 ms before fading in over 4000 / 8L = 500 ms.
                e.imageBorder.animate().alpha(1.0f).setDuration(800 / 16L).start()
                e.imageMask.animate().translationY(0f).alpha(1.0f).setDuration(800 / 16L).start()
                e.image.animate().translationY(0f).alpha(1.0f).setDuration(700L).setInterpolator(
                    PathInterpolator(0.33f, 0f, -0.33f, 1f)).start()
                e.textWomanItem.animate().setStartDelay(700L).alpha(1.0f).setDuration(4000 / 8L).start()
            }
            17 -> {
                val m = target as CarouselLayoutManager
                m.E()
            }
            18 -> {
                val m = target as ViewStateSetter
                m.setState(true)
            }
            19 -> run {
                val e = target as AutoCloseable
                try {
                    // Close failures of type Exception are logged at WARNING and not rethrown,
                    // while Errors still propagate.
                    Closeables.close(e)
                } catch (t: Exception) {
                    Throwables.onCaught(t)
                    ClosingFuture.d.a().log(Level.WARNING,
                        "thrown by close()", t)
                }
            }
            20 -> run {
                val r = target as PendingRunnableHolder
                // The held runnable runs at most once per assignment and is cleared afterwards. If
                // run throws, it is not cleared.
                r.runnable?.run()
                r.runnable = null
            }
            21 -> {
                ComponentDialog.a(target as ComponentDialog)
            }
            22 -> run {
                // Codes 22 to 25 each report a fixed unknown-credential error to the controller's
                // callback. The create controllers use the create exception type, and the sign-in
                // ones use the get type.
                val c = target as CreateDigitalCredentialController
                c.callback.onError(CreateCredentialUnknownException(
                    "No provider data returned."))
            }
            23 -> run {
                val c = target as CredentialProviderBeginSignInController
                c.callback.onError(GetCredentialUnknownException(
                    "Failed to launch the selector UI. " + "Hint: ensure the `context` parameter is an Activity-based context."))
            }
            24 -> run {
                val c = target as CredentialProviderCreatePasswordController
                c.d.onError(CreateCredentialUnknownException(
                    "Failed to launch the selector UI. " + "Hint: ensure the `context` parameter is an Activity-based context."))
            }
            25 -> run {
                val c = target as CredentialProviderGetSignInIntentController
                c.callback.onError(GetCredentialUnknownException(
                    "Failed to launch the selector UI. " + "Hint: ensure the `context` parameter is an Activity-based context."))
            }
            26 -> run {
                val d = target as DefaultAnalyticsCollector
                // One event time is used both for the event sent with code 1028 and for its
                // payload, and d.l is released after the send.
                val i = d.generateCurrentPlayerMediaPeriodEventTime()
                d.sendEvent(i, 1028, AnalyticsEvent2(i, 4))
                d.l.release()
            }
            27 -> run {
                val s = target as DefaultAudioSink
                // The skip is reported only once g0 reaches 300000. It then resets to 0, so the
                // next report needs a fresh count from zero.
                if (s.g0 >= 300000) {
                    s.q.onSilenceSkipped()
                    s.g0 = 0L
                }
            }
            28 -> run {
                val d = target as androidx.media3.exoplayer.drm.d
                // d.c guards the release, so a second run does nothing. The object also removes
                // itself from d.d.m.
                if (!d.c) {
                    d.b?.release(d.a)
                    d.d.m.remove(d)
                    d.c = true
                }
            }
            else -> run {
                // Every unmatched code lands here and calls release with null.
                val d = target as androidx.media3.exoplayer.drm.b
                d.release(null)
            }
        }
    }
}
