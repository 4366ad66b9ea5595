package unnamed

import android.util.Log
import android.view.View
import androidx.activity.FullyDrawnReporter
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransition
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.paging.LivePagedList
import androidx.window.layout.WindowLayoutInfo
import com.google.android.material.listitem.ListItemLayout
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.Uninterruptibles
import com.google.firebase.installations.FirebaseInstallations
import com.zenveria.seven.R
import com.zenveria.seven.model.livesession.LiveSessionsFetcher
import com.zenveria.seven.legacy.model.livesession.`LiveSessionsFetcher$timerTask$1`
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionAddCommentView
import com.zenveria.seven.legacy.ui.fragment.hearts.HeartsFragment
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsFragment
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsFragment
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.legacy.ui.viewutils.LeagueUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import timber.log.Timber
import java.util.concurrent.Future
import kotlin.collections.emptyList

/**
 * Runs one of several small tasks chosen by kind. The target must have the type its branch casts
 * to, or run throws ClassCastException.
 */
class SwitchTaskRunnable(
    val target: Any?,
    val kind: Byte,
) : Runnable {

    // Delivers the message on an external thread; the player itself is not kept.
    constructor(player: androidx.media3.exoplayer.n, message: PlayerMessage) : this(message, 13)

    override fun run() {
        // Any kind not listed here, including negative bytes, falls through to the
        // LocationUpdateListener branch at the end.
        when (kind.toInt()) {
            0x00 -> {
                val manager = target as DefaultPreloadManager
                manager.k.release()
                manager.l.release()
                manager.m.releaseLooper()
            }
            0x01 -> {
                // The ref's element is read when run executes, not at construction, so a later
                // assignment is what runs. A null element does nothing.
                val function = (target as Ref.ObjectRef<*>).element as (() -> Unit)?
                function?.invoke()
            }
            0x02 -> {
                val operation = target as androidx.fragment.app.f
                // Level 2 is the verbose level, matching the Log.v call.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                run {
                    val array = operation.c
                    var i = 0
                    val count = array.size
                    // Every collected element gets completeEffect with the same operation, in
                    // index order.
                    while (i < count) {
                        val element = array[i] as androidx.fragment.app.g
                        i += 1
                        element.operation.completeEffect(operation)
                    }
                }
            }
            0x03 -> {
                FragmentTransition.setViewVisibility(target as ArrayList<View>, View.INVISIBLE)
            }
            0x04 -> {
                val listener = target as androidx.media3.exoplayer.d
                val audioManager = listener.a
                if (audioManager != null) {
                    audioManager.unregisterAudioDeviceCallback(Preconditions.checkNotNull(listener.b))
                }
            }
            0x05 -> {
                (target as androidx.media3.exoplayer.g).b()
            }
            0x06 -> {
                (target as DefaultTrackSelector).g()
            }
            0x07 -> {
                (target as androidx.media3.exoplayer.video.b).i.onFrameAvailableForRendering()
            }
            0x08 -> {
                (target as PendingActionRunner).runPending()
            }
            0x09 -> {
                val controller = target as DropdownMenuController
                // popupShown is assigned after updatePopupState, so that call still sees the
                // previous value.
                val popupShowing = controller.autoCompleteView.isPopupShowing
                controller.updatePopupState(popupShowing)
                controller.popupShown = popupShowing
            }
            0x0a -> {
                val animationView = (target as ExerciseAnimationHolder).animationView
                animationView.playbackInProgress = false
                // A setup requested while preparing takes priority: playback restarts with the
                // stored arguments and no listeners are attached for the current preparation.
                if (animationView.pendingSetup) {
                    Timber.d("Video prepared, but pending set, setting up video again.")
                    animationView.pendingSetup = false
                    animationView.stopVideoPlayback()
                    animationView.setupVideoPlayback(
                        animationView.exerciseId,
                        animationView.instructorModel,
                        animationView.autoPlay,
                    )
                    return
                }
                // In the error state the image fallback is shown instead of attaching listeners.
                if (animationView.videoView.isStateError) {
                    animationView.showImageFallback()
                } else {
                    animationView.videoView.setOnPreparedListener(
                        VideoPreparedListener(animationView)
                    )
                    animationView.videoView.setOnErrorListener(
                        VideoErrorListener(animationView)
                    )
                }
            }
            0x0b -> {
                (target as ExerciseDetailsFragment).binding.exerciseInfoContainer.visibility = View.VISIBLE
            }
            0x0c -> {
                val player = target as androidx.media3.exoplayer.l
                val audioSessionId = Util.generateAudioSessionId(player.d)
                val state = player.D
                // State and message 40 change only when the generated id differs. Sending to the
                // front of the queue puts it ahead of messages already waiting.
                if (state.get() as Int != audioSessionId) {
                    state.setStateInBackground(audioSessionId)
                    val handler: HandlerWrapper = player.k.m
                    val message = handler.obtainMessage(40, audioSessionId, 0)
                    handler.sendMessageAtFrontOfQueue(message)
                }
            }
            0x0d -> {
                val message = target as PlayerMessage
                try {
                    androidx.media3.exoplayer.n.d(message)
                } catch (e: ExoPlaybackException) {
                    androidx.media3.common.util.Log.e(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e,
                    )
                    ExoPlaybackErrorReporter.report(e)
                }
            }
            // Reports a layout with no display features.
            0x0e -> {
                (target as Consumer<Any?>).accept(
                    WindowLayoutInfo(emptyList())
                )
            }
            0x0f -> {
                (target as FirebaseInstallations).a(false)
            }
            0x10 -> {
                val listeners = (target as androidx.fragment.app.FragmentManager).o
                var i = 0
                val count = listeners.size
                while (i < count) {
                    val listener = listeners[i] as androidx.fragment.app.FragmentManager.OnBackStackChangedListener
                    i += 1
                    listener.onBackStackChangeCancelled()
                }
            }
            0x11 -> {
                val fragment = target as FriendsCompareStatsFragment
                fragment.setTitle(fragment.getString(R.string.compare_stats))
            }
            0x12 -> {
                val reporter = target as FullyDrawnReporter
                // Flags are read and written under the lock on c. The callback runs only when d is
                // zero and f is false.
                synchronized(reporter.c) {
                    reporter.e = false
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke()
                        reporter.fullyDrawnReported()
                    }
                }
            }
            // cancel(false) does not interrupt a task that is already running.
            0x13 -> {
                (target as Future<*>).cancel(false)
            }
            0x14 -> {
                HeartsFragment.runPosted(target as HeartsFragment)
            }
            0x15 -> {
                val task = target as FutureCompletionTask
                try {
                    // Waits without reacting to interrupts. Any failure is swallowed, so
                    // completion always executes.
                    Uninterruptibles.getUninterruptibly(task.future)
                } catch (ignored: Throwable) {
                }
                task.completion.execute()
            }
            0x16 -> {
                val fragment = target as LeaguesLobbyFragment
                val footer = fragment.footerBinding
                if (footer != null) {
                    val mostRecent = footer.scrollToMostRecent
                    // Scrolls to the top only while the footer's scrollToMostRecent view exists
                    // and is not visible.
                    if (mostRecent != null && mostRecent.visibility != View.VISIBLE) {
                        val binding = fragment.binding
                        binding.lobbyItems.smoothScrollToPosition(0)
                    }
                }
            }
            0x17 -> {
                val viewModel = target as LeaguesViewModel
                val state = LeagueUtils.currentState
                if (state == LeaguesViewModel.LeagueState.SHOW_LEAGUES) {
                    val resource = LeagueUtils.leagueResource
                    if (resource != null) {
                        // Both sides are in whole seconds. For example, endsAt 1_000_060 and now
                        // 1_000_000_000 ms (1_000_000 s) give 60.
                        val remaining = resource.endsAtTimestamp.toInt() - (System.currentTimeMillis() / 1000L).toInt()
                        // At zero or below, the state moves to calculating and the data carries
                        // empty lists, with previousLeagueRank defaulting to 0.
                        if (remaining <= 0) {
                            LeagueUtils.currentState = LeaguesViewModel.LeagueState.CALCULATING_LEAGUES
                            // setValue must be called on the main thread. The countdown below uses
                            // postValue, which accepts any thread.
                            viewModel.leagueData.setValue(
                                LeaguesViewModel.LeagueData(
                                    LeaguesViewModel.LeagueState.CALCULATING_LEAGUES,
                                    resource.leagueType,
                                    resource.previousLeagueType,
                                    resource.previousLeagueRank ?: 0,
                                    emptyList(),
                                    emptyList(),
                                    emptyList(),
                                    emptyList(),
                                )
                            )
                        } else {
                            viewModel.countdownData.postValue(
                                LeaguesViewModel.LeagueCountdownData(remaining)
                            )
                        }
                    }
                } else if (LeagueUtils.currentState == LeaguesViewModel.LeagueState.CALCULATING_LEAGUES) {
                    viewModel.fetchDuringCalculatingIfNeeded()
                }
            }
            0x18 -> {
                val runnable = target as FlingSettleState
                // posted is cleared first so the task can re-post itself while settling continues.
                runnable.posted = false
                val layout = runnable.view as ListItemLayout
                val helper = layout.h
                if (helper != null && helper.continueSettling(true)) {
                    runnable.x = runnable.x
                    runnable.y = runnable.y
                    if (!runnable.posted) {
                        layout.post(runnable.settleTask as SwitchTaskRunnable)
                        runnable.posted = true
                    }
                } else {
                    val state = layout.r
                    // After settling stops, h is called with the stored coordinates only when r is
                    // 2.
                    if (state == 2) {
                        layout.h(runnable.x, runnable.y)
                    }
                }
            }
            0x19 -> {
                (target as Job?)?.cancel()
            }
            0x1a -> {
                (target as LivePagedList<*>).d(true)
            }
            0x1b -> {
                LiveSessionAddCommentView.showDropDown(target as LiveSessionAddCommentView)
            }
            0x1c -> {
                `LiveSessionsFetcher$timerTask$1`.onTimerTick(target as LiveSessionsFetcher)
            }
            else -> {
                // The pending update is cleared before the listener receives null.
                val listener = target as LocationUpdateListener
                listener.pendingUpdate = null
                listener.onLocationChanged(null)
            }
        }
    }
}
