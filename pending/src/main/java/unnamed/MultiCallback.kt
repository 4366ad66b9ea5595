package unnamed

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.layout.Averages
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserverHolder
import androidx.compose.runtime.ShouldPauseCallback
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.roundToIntRect
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.publickeycredential.SignalCredentialRateLimitExceededException
import androidx.credentials.exceptions.publickeycredential.SignalCredentialStateException
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ThrowingRunnable
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.preload.PreCacheHelper
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.zenveria.seven.R
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.legacy.model.workoutsession.WSScene
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
import com.zenveria.seven.service.analytics.events.workout.ExternalWorkoutEdited
import com.zenveria.seven.service.analytics.events.workout.WorkoutDeleted
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.service.auth.AuthManager
import com.zenveria.seven.service.auth.GoogleAuthManager
import com.zenveria.seven.legacy.ui.activity.WSActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.item.HorizontalCustomWorkoutCardsItem
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSExerciseListItemView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.ui.dialog.SevenButtonConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.duel.DuelsFragment
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsFragment
import com.zenveria.seven.legacy.ui.screens.inappnotifications.DownloadingAssetsCompletedNotificationView
import com.zenveria.seven.legacy.ui.screens.inappnotifications.DownloadingAssetsInProgressNotificationView
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SwipeDetector
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.wearable.WearSync
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import okhttp3.internal.dns.DnsQuery
import okhttp3.internal.dns.Question
import okhttp3.internal.dns.RealDnsCache

/**
 * Shared callback holder: [kind] selects which behaviour a method with several
 * uses runs, [target] and [payload] carry the captured values.
 */
class MultiCallback(
  val target: Any?,
  val payload: Any?,
  val kind: Byte
) : SwipeDetector.SwipeEventListener,
  SevenButtonConfirmationDialog.DialogCancelButtonListener,
  OnCompleteListener<Any?>,
  WorkoutSessionDeleteHandler.DeletedConfirmedListener,
  OnSuccessListener<Any?>,
  CustomWorkoutImageView.ImageOnClickListener,
  CommentReactionDialog.OnMoreClickListener,
  PopupMenu.OnMenuItemClickListener,
  LongClickInterceptWrapper.OnDoubleTapListener,
  ThrowingRunnable,
  Consumer<Any?>,
  Deferred.DeferredHandler<Any?>,
  ShouldPauseCallback,
  DnsQuery.Factory,
  Continuation<Any?, Any?>,
  EventStoreFunction<Any?, Any?>,
  AccountPhotoView.Listener,
  WorkoutSessionDeleteHandler.DeletionListener,
  OnFailureListener,
  SlotTableEditor.VisitSlotsInRememberOrderCallback,
  TextRangeScopeMeasurePolicy,
  SynchronizationGuard.CriticalSection<Any?>,
  WSExerciseListItemView.ExerciseInfoClickListener {

  /**
   * kind picks the listener call: 12 reports a downstream format change, 14 reports preparation,
   * 15 reports progress, and any other value handles a decoded subtitle cue.
   */
  override fun accept(value: Any?) {
    when (kind.toInt()) {
      12 -> {
        val dispatcher = this.target as MediaSourceEventListener.EventDispatcher
        val loadData = this.payload as MediaLoadData
        (value as MediaSourceEventListener).onDownstreamFormatChanged(
          dispatcher.windowIndex,
          dispatcher.mediaPeriodId,
          loadData
        )
      }
      14 -> {
        val preCache = this.target as androidx.media3.exoplayer.source.preload.f
        val mediaItem = this.payload as MediaItem
        (value as PreCacheHelper.Listener).onPrepared(preCache.k.a, mediaItem)
      }
      15 -> {
        val preCache = this.target as androidx.media3.exoplayer.source.preload.f
        val progress = this.payload as PreCacheProgress
        (value as PreCacheHelper.Listener).onPreCacheProgress(
          preCache.k.a,
          progress.contentLength,
          progress.bytesDownloaded,
          progress.percentDownloaded
        )
      }
      else -> {
        val extractor = this.target as SubtitleExtractor
        val latestEndTimeUs = this.payload as AtomicLong
        val timing = value as CuesWithTiming
        // Every cue is stored in extractor.d, including cues that end before the seek position.
        val sample = SubtitleSample(timing.startTimeUs, extractor.b.encode(timing.cues, timing.durationUs))
        extractor.d.add(sample)
        // An unset end time leaves the running latest end untouched. Otherwise it is kept as a
        // maximum, and the first known end replaces the unset marker instead of being compared
        // with it.
        if (timing.endTimeUs != C.TIME_UNSET) {
          latestEndTimeUs.set(
            if (latestEndTimeUs.get() == C.TIME_UNSET) timing.endTimeUs
            else Math.max(latestEndTimeUs.get(), timing.endTimeUs)
          )
        }
        val seekTimeUs = extractor.m
        // A sample goes on to extractor.a only when no seek position is set, or when the cue ends
        // at or after it. With the seek at 5_000_000 us, a cue ending at 4_000_000 us is stored
        // but not passed on.
        if (seekTimeUs == C.TIME_UNSET || timing.endTimeUs >= seekTimeUs) {
          extractor.a(sample)
        }
      }
    }
  }

  /**
   * Builds one upload batch of at most settings.batchSize events. Events of the context's own
   * priority come first, then the other priorities fill what is left.
   */
  override fun apply(input: Any?): Any? {
    val eventStore = this.target as SQLiteEventStore
    val transportContext = this.payload as TransportContext
    val database = input as SQLiteDatabase
    val settings = eventStore.j as CacheSettings
    val events = eventStore.e(database, transportContext, settings.batchSize)

    // Fill the remaining batch with events of the other priorities.
    for (priority in Priority.values()) {
      if (priority != transportContext.priority) {
        // With batchSize 50 and 30 events already found, the next priority is asked for at most
        // 20. The loop stops as soon as the batch is full.
        val remainingNeeded: Int = settings.batchSize - events.size
        if (remainingNeeded <= 0) {
          break
        }
        events.addAll(eventStore.e(database, transportContext.withPriority(priority), remainingNeeded))
      }
    }

    val metadata = HashMap<Long, Set<MetadataEntry>>()
    // For events 3, 7 and 9 this builds "event_id IN (3,7,9)". The comma is skipped after the last
    // id.
    val selection = StringBuilder("event_id IN (")
    for (index in events.indices) {
      selection.append((events[index] as PersistedEvent).id)
      if (index < events.size - 1) {
        selection.append(',')
      }
    }
    selection.append(')')

    SQLiteEventStore.g(
      database.query(
        "event_metadata",
        arrayOf("event_id", "name", "value"),
        selection.toString(),
        null,
        null,
        null,
        null
      ),
      MultiListenerAdapter(metadata, 25)
    )

    val iterator = events.listIterator()
    while (iterator.hasNext()) {
      val event = iterator.next() as PersistedEvent
      // Events with no metadata rows are left as loaded.
      if (!metadata.containsKey(event.id)) {
        continue
      }
      val builder = event.event.toBuilder()
      for (metadataEntry in metadata[event.id] as Set<MetadataEntry>) {
        builder.addMetadata(metadataEntry.key, metadataEntry.value)
      }
      // Replacing through the iterator keeps the batch order and size unchanged.
      iterator.set(PersistedEvent.create(event.id, event.transportContext, builder.build()))
    }

    return events
  }

  override fun deleteAllWorkouts() {
    val viewModel = this.target as SettingsAccountEditViewModel
    val listener = this.payload as SettingsAccountEditViewModel.AllWorkoutsDeletedListener
    // Derived data is reset and the listener told only when the delete reports success.
    if (viewModel.workoutSessionDeleteHandler.deleteAllWorkoutSessions()) {
      viewModel.workoutSessionDeleteHandler.resetDataAffectedByWorkoutDeletion()
      listener.onAllWorkoutsDeleted()
    }
  }

  override fun execute(): Any? {
    val uploader = this.target as Uploader
    when (kind.toInt()) {
      // kind 27 records the payload events as successfully sent. Any other kind treats the payload
      // as counts of dropped events keyed by log source.
      27 -> {
        uploader.c.recordSuccess(this.payload as Iterable<PersistedEvent>)
        return null
      }
      else -> {
        // Each count is recorded with the INVALID_PAYLOD reason.
        for ((logSource, count) in this.payload as HashMap<*, *>) {
          uploader.i.recordLogEventDropped(
            (count as Int).toLong(),
            LogEventDropped.Reason.INVALID_PAYLOD,
            logSource as String
          )
        }
        return null
      }
    }
  }

  /**
   * Both handlers get the same provider, and target runs before payload.
   */
  override fun handle(provider: Provider<Any?>) {
    val first = this.target as Deferred.DeferredHandler<Any?>
    val second = this.payload as Deferred.DeferredHandler<Any?>
    first.handle(provider)
    second.handle(provider)
  }

  override fun measure(measureScope: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult {
    val linkScope = this.target as TextLinkScope
    val range = this.payload as AnnotatedString.Range<*>
    val textLayoutResult = linkScope.textLayoutResult
    // Before text layout exists, the link takes zero size.
    if (textLayoutResult == null) {
      return measureScope.layout(0, 0, EmptyLayoutPlacement(15))
    }
    val linkRange = TextLinkScope.b(range, textLayoutResult)
    // A range that cannot be resolved against the current layout also takes zero size.
    if (linkRange == null) {
      return measureScope.layout(0, 0, EmptyLayoutPlacement(16))
    }
    // The size is the bounding box of the range's path, rounded to whole pixels.
    val rect = textLayoutResult.getPathForRange(linkRange.start, linkRange.end).getBounds().roundToIntRect()
    return measureScope.layout(rect.width, rect.height, RectPlacement(rect, 20))
  }

  override fun newQuery(question: Question): DnsQuery {
    val cache = this.target as RealDnsCache
    val delegate = this.payload as DnsQuery.Factory
    // computeIfAbsent makes all queries for the same question share one cache entry.
    val entry: DnsCacheEntry = cache.f.computeIfAbsent(question, DnsEntryFactory(18))
    return okhttp3.internal.dns.a(cache, question, delegate, entry)
  }

  override fun onCancelButtonTapped(dialog: AlertDialog) {
    val fragment = this.target as DuelsFragment
    val challenge = this.payload as ROOneOnOneChallenge
    DuelsFragment.onDeclineChallengeDialogCancelled(fragment, challenge, dialog)
  }

  override fun onComplete(task: Task<Any?>) {
    val service = this.target as EnhancedIntentService
    val intent = this.payload as Intent
    service.a(intent)
  }

  override fun onDoubleTap() {
    val listener = this.target as LobbyItemsAdapter.OnLobbyItemDoubleClickListener
    val lobbyActivity = this.payload as LobbyActivity
    listener.onLobbyItemDoubleClick(lobbyActivity)
  }

  override fun onEditAvatarClicked() {
    val fragment = this.target as SettingsAccountEditFragment
    val view = this.payload as View?
    AndroidUtils.hideKeyboard(fragment.context, view)
    WorkoutBrowsableActivity.startActivity(
      fragment.baseActivity,
      InnerFragmentType.CUSTOM_AVATAR,
      false
    )
  }

  override fun onExerciseInfoClicked() {
    val activity = this.target as WSActivity
    val scene = this.payload as WSScene
    WSActivity.showExerciseInformationDialog(activity, scene)
  }

  override fun onFailure(exception: Exception) {
    val executor = this.target as Executor
    val callback = this.payload as CredentialManagerCallback<*, *>
    // A Ref holds the error so the runnable reads whichever exception was chosen last.
    val error = Ref.ObjectRef<Any?>()
    // The general state exception is the default. It is replaced only for rate limiting.
    error.element = SignalCredentialStateException.createFrom(exception.message)
    // Status 16 counts as rate limiting only when the message also says the call was made too
    // frequently. The refill minutes are then parsed from that message.
    if (exception is ApiException && exception.statusCode == 16) {
      val message = exception.message
      if (message != null && message.contains("called too frequently")) {
        error.element = SignalCredentialRateLimitExceededException(
          SignalCredentialStateController.parseRefillMinutesRegex(exception.message),
          exception.message
        )
      }
    }
    // The callback always runs on the caller's executor, never on the failing thread.
    executor.execute(CredentialCallbackRunnable(callback, error, 3))
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (kind.toInt()) {
      // kind 8 handles hide/show on a lobby entry. Any other kind handles the about-screen menu.
      8 -> {
        val lobbyActivity = this.target as LobbyActivity
        val onProfileUpdated = this.payload as (Any?) -> Any?
        val itemId = item.itemId
        // Hide updates the profile only if it is not already BLOCKED, and show only if it is.
        // Otherwise the callback gets the activity unchanged.
        if (itemId == R.id.action_hide) {
          onProfileUpdated.invoke(
            if (lobbyActivity.profile.connection.connectionStatus != ROConnectionStatus.BLOCKED)
              lobbyActivity.updateProfile(ProfileUpdate(18))
            else lobbyActivity
          )
        } else if (itemId == R.id.action_show) {
          onProfileUpdated.invoke(
            if (lobbyActivity.profile.connection.connectionStatus == ROConnectionStatus.BLOCKED)
              lobbyActivity.updateProfile(ProfileUpdate(19))
            else lobbyActivity
          )
        }
        // This branch returns false even when it handled the item.
        return false
      }
      else -> {
        val activity = this.target as BaseActivity
        val viewModel = this.payload as SettingsAboutSevenViewModel
        val itemId = item.itemId
        if (itemId == R.id.terms_of_use) {
          WorkoutBrowsableActivity.startActivity(
            activity,
            InnerFragmentType.WEBVIEW,
            WebviewFragment.ViewType.TERMS_OF_USE.value
          )
          viewModel.analyticsController.sendEvent(
            PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.SETTING_SCREEN_SEVEN_ABOUT)
          )
        } else {
          // Items other than terms of use and privacy policy return false and send no analytics.
          if (itemId != R.id.privacy_policy) {
            return false
          }
          WorkoutBrowsableActivity.startActivity(
            activity,
            InnerFragmentType.WEBVIEW,
            WebviewFragment.ViewType.PRIVACY_POLICY.value
          )
          viewModel.analyticsController.sendEvent(
            PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.SETTING_SCREEN_SEVEN_ABOUT)
          )
        }
        return true
      }
    }
  }

  override fun onMoreClick() {
    val fragment = this.target as LiveSessionWaitingRoomFragment
    val lobbyActivity = this.payload as LeagueLobbyActivity
    val activity = lobbyActivity.activity
    var commentActivity: Activity.CommentActivity? = null
    // Only comment activities with a loaded comment open the report sheet. Anything else does
    // nothing.
    if (activity is Activity.CommentActivity) {
      commentActivity = activity
    }

    if (commentActivity != null) {
      val comment = commentActivity.resource
      if (comment != null) {
        val profile = comment.profile
        val dialog = ReportCommentBottomSheetDialog.newInstance(
          if (profile != null && profile.isMe) {
            ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT
          } else {
            ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT
          },
          comment
        )
        dialog.setOnActionDeleteListener(DeleteCommentAction(fragment, comment))
        // 17 is the action kind passed to ReportCommentAction.
        dialog.setOnActionReportListener(ReportCommentAction(fragment, 17))
        dialog.show(fragment.parentFragmentManager, null)
      }
    }
  }

  override fun onSessionMarkedForDeletion() {
    val feedItem = this.target as ROFeedItem
    val fragment = this.payload as FeedDetailsFragment
    val activityFeed = feedItem.activity
    val type = if (activityFeed != null) activityFeed.type else null
    // Without a feed activity type, no analytics are sent, but the toast, feed update and back
    // navigation still run.
    if (type != null) {
      if (type.isExternalSession()) {
        AnalyticsController.getInstance()
          .sendEvent(ExternalWorkoutEdited(ExternalWorkoutEdited.Activity.WORKOUT_DELETED))
      }

      val referrer = fragment.referrer
      // WorkoutDeleted is sent only when the fragment has a referrer.
      if (referrer != null) {
        AnalyticsController.getInstance().sendEvent(WorkoutDeleted(type, referrer))
      }
    }

    val context = fragment.requireContext()
    val toast = SevenToast.newInstance(context, fragment.lifecycle)
      .setType(SevenToastType.TOAST_INFO)
    toast.setTitle(fragment.getString(R.string.workout_deleted)).show()
    (fragment.feedRepositoryLazy.value as FeedRepository).notifyFeedItemDeleted(feedItem)
    fragment.baseActivity.onBackPressed()
  }

  override fun onSuccess(result: Any?) {
    when (kind.toInt()) {
      // kind 5 handles Google authorization. Any other kind passes wear data items to WearSync.
      5 -> {
        val manager = this.target as GoogleAuthManager
        val callback = this.payload as AuthManager.AuthManagerCallback
        val authorization = result as AuthorizationResult
        val serverAuthCode = authorization.serverAuthCode
        // With no server auth code, one resolution is offered. resolutionAllowed is cleared first,
        // so a second missing code fails. That failure sets the flag again, so the next sign-in
        // may offer a resolution once more.
        if (serverAuthCode == null) {
          if (manager.resolutionAllowed && authorization.hasResolution()) {
            manager.resolutionAllowed = false
            callback.onPendingIntent(authorization.pendingIntent)
          } else {
            manager.resolutionAllowed = true
            callback.onFailed(AuthManager.AuthManagerError.GOOGLE_SERVER_AUTH_CODE_IS_NULL)
          }
        } else {
          // The auth code is stored before the callback reports success.
          manager.authSecretHolder.setAuthSecret(serverAuthCode)
          callback.onSuccess()
        }
      }
      else -> {
        val activity = this.target as MainActivity
        val client = this.payload as DataClient
        val buffer = result as DataItemBuffer
        WearSync.onDataReceivedFromWear(buffer, client, activity)
      }
    }
  }

  override fun onSwipeDetected(view: View, type: SwipeDetector.SwipeTypeEnum) {
    // A null dismiss listener makes the swipe do nothing.
    val dismissListener = this.target as SwipeDismissBehavior.OnDismissListener?
    when (kind.toInt()) {
      // kind 0 dismisses the completed-download view. Any other kind dismisses the in-progress
      // view.
      0 -> {
        val notificationView = this.payload as DownloadingAssetsCompletedNotificationView
        if (dismissListener != null) {
          dismissListener.onDismiss(notificationView)
        }
      }
      else -> {
        val notificationView = this.payload as DownloadingAssetsInProgressNotificationView
        if (dismissListener != null) {
          dismissListener.onDismiss(notificationView)
        }
      }
    }
  }

  override fun onWorkoutImagePressed() {
    val cardsItem = this.target as HorizontalCustomWorkoutCardsItem
    val workout = this.payload as OthersWorkout
    // The tap sound plays even when no click listener is set.
    SoundManager.getInstance().playTapSound()
    val listener = cardsItem.onCustomWorkoutClickedListener
    if (listener != null) {
      listener.onCustomWorkoutClicked(workout)
    }
  }

  override fun run() {
    val renderer = this.target as MediaCodecRenderer
    val formatHolder = this.payload as FormatHolder
    renderer.L.set(renderer.readSource(formatHolder, renderer.F, 0))
  }

  override fun shouldPause(): Boolean {
    val state = this.target as androidx.compose.foundation.lazy.layout.g
    val averages = this.payload as Averages
    // Pausing is sticky: once state.r is true, later calls return true without calling f or e
    // again.
    val paused = state.r
    if (!paused) {
      state.f()
      averages.saveResumeTimeNanos(state.p)
      val deadlineNanos = state.o
      val resumeTimeNanos = averages.resumeTimeNanos
      // state.e is given the deadline and the sum of the average pause and resume times. A false
      // result sets paused.
      state.r = !state.e(deadlineNanos, averages.pauseTimeNanos + resumeTimeNanos)
      return state.r
    }
    return paused
  }

  override fun then(task: Task<Any?>): Any? {
    val registry = this.target as PendingTaskRegistry
    val key = this.payload as String
    // The key is removed under the registry's lock. The same task is returned, so the chain sees
    // the original result.
    synchronized(registry) {
      (registry.pendingTasks as ArrayMap<String, Any?>).remove(key)
      return task
    }
  }

  override fun visit(group: Int, index: Int, value: Any?): Boolean {
    val editor = this.target as SlotTableEditor
    val rememberManager = this.payload as RememberManager
    // Node lifecycle callbacks are deactivated only at index 0, and the visit still returns false
    // for them.
    if (value is ComposeNodeLifecycleCallback) {
      editor.flagsOf(group)
      if (index == 0) {
        rememberManager.deactivating(value)
      }
    } else if (value !is ReusableRememberObserverHolder) {
      // Plain remember holders are forgotten and recompose scopes released. Both return true.
      if (value is RememberObserverHolder) {
        rememberManager.forgetting(value)
        return true
      }

      if (value is RecomposeScopeImpl) {
        value.release()
        return true
      }
    }

    return false
  }
}
