/*
 * Routes callbacks from several unrelated libraries through one object that holds a target, a
 * payload and a kind code. Each callback method casts target and payload to the types its branch
 * expects and calls into them. Methods that serve more than one use switch on kind, compared with
 * the companion constants, and send any unmatched kind to their else branch. The right kind must
 * be chosen at construction together with target and payload of matching types, or the casts throw
 * ClassCastException. The state is read only and set once, so the same instance behaves the same
 * on every call.
 */
package unnamed

import android.os.CancellationSignal
import android.util.Log
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.KeyRequestInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient
import com.zenveria.seven.legacy.core.database.entity.CurrentPlan
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView
import com.zenveria.seven.legacy.ui.customview.comment.CommentItemBinder
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.base.BaseSocialRecyclerFragment
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateFragment
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.util.AndroidUtils
import io.realm.Realm
import io.realm.RealmList
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

/**
 * The meaning of target and payload depends on which interface method is called and on kind, for
 * example a Deferred and a tag, a managed CurrentPlan and a source plan, an EventTime and event
 * data, or a controller and a CancellationSignal.
 */
class CallbackDispatcher2(
  val target: Any?,
  val payload: Any?,
  val kind: Byte,
) :
  AccountPhotoView.Listener,
  ReportCommentBottomSheetDialog.OnActionDeleteListener,
  RecyclerSimpleDialog.OnItemSelectedListener,
  ReactionsPickerView.OnReactionSelectedListener,
  LongClickInterceptWrapper.OnDoubleTapListener,
  Continuation<Any?, Any?>,
  CallbackToFutureAdapter.Resolver<Any?>,
  OnFailureListener,
  Realm.Transaction,
  ListenerSet.Event<Any?> {
  /**
   * Registers a DeferredCompleterCallback on the Deferred held in target, so the callback receives
   * both the completer and the Deferred once it completes. The returned payload is used by
   * CallbackToFutureAdapter only as a label in the future's description.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    @Suppress("UNCHECKED_CAST")
    val deferred = target as Deferred<Any?>
    deferred.invokeOnCompletion(
      DeferredCompleterCallback(
        completer,
        deferred,
      ),
    )
    return payload
  }

  @Suppress("UNCHECKED_CAST")
  override fun execute(realm: Realm) {
    when (kind.toInt()) {
      TASK_ASSIGN_SNAPSHOT -> {
        // Copies seven fields from the payload plan onto the target plan. Both values must be
        // CurrentPlan instances, and other fields of the target stay as they were.
        val source = payload as CurrentPlan
        with(target as CurrentPlan) {
          fitnessLevel = source.fitnessLevel
          type = source.type
          workoutDays = source.workoutDays
          overriddenWorkoutDays = source.overriddenWorkoutDays
          overriddenAt = source.overriddenAt
          lastReset = source.lastReset
          planStartDate = source.planStartDate
        }
      }
      TASK_ASSIGN_FITNESS_LEVEL -> {
        // Only the enum's value is stored on the plan, not the enum itself.
        val apiFitnessLevel = payload as ROFitnessLevel
        with(target as CurrentPlan) {
          fitnessLevel = apiFitnessLevel.value
        }
      }
      TASK_TOGGLE_DAY -> {
        // Keys 2 to 7 fill positions 0 to 5 and key 1 fills position 6. For example, if
        // workoutDays[0] is 1 and selectedDays[2] is false, position 0 of the overrides becomes 0.
        // A missing key never equals a Boolean, so that position gets 0 in both lists.
        val selectedDays = payload as Map<Int, Boolean>
        with(target as CurrentPlan) {
          // A day whose selection is unchanged keeps its overridden value
          overriddenWorkoutDays = RealmList(
            if (selectedDays[2] == (workoutDays[0] == 1)) {
              overriddenWorkoutDays[0]
            } else if (selectedDays[2] == true) 1 else 0,
            if (selectedDays[3] == (workoutDays[1] == 1)) {
              overriddenWorkoutDays[1]
            } else if (selectedDays[3] == true) 1 else 0,
            if (selectedDays[4] == (workoutDays[2] == 1)) {
              overriddenWorkoutDays[2]
            } else if (selectedDays[4] == true) 1 else 0,
            if (selectedDays[5] == (workoutDays[3] == 1)) {
              overriddenWorkoutDays[3]
            } else if (selectedDays[5] == true) 1 else 0,
            if (selectedDays[6] == (workoutDays[4] == 1)) {
              overriddenWorkoutDays[4]
            } else if (selectedDays[6] == true) 1 else 0,
            if (selectedDays[7] == (workoutDays[5] == 1)) {
              overriddenWorkoutDays[5]
            } else if (selectedDays[7] == true) 1 else 0,
            if (selectedDays[1] == (workoutDays[6] == 1)) {
              overriddenWorkoutDays[6]
            } else if (selectedDays[1] == true) 1 else 0,
          )

          // This list must be rebuilt after the overrides, because the override check above
          // compares against the old workoutDays. In the opposite order every day would look
          // unchanged and keep its override.
          workoutDays = RealmList(
            if (selectedDays[2] == true) 1 else 0,
            if (selectedDays[3] == true) 1 else 0,
            if (selectedDays[4] == true) 1 else 0,
            if (selectedDays[5] == true) 1 else 0,
            if (selectedDays[6] == true) 1 else 0,
            if (selectedDays[7] == true) 1 else 0,
            if (selectedDays[1] == true) 1 else 0,
          )
        }
      }
      TASK_UPDATE -> {
        // Inserts the payload plan, or replaces the stored one, through the manager's own realm
        // rather than the realm passed to execute. copyToRealmOrUpdate needs a primary key on
        // CurrentPlan to match rows.
        val source = payload as CurrentPlan
        with(target as CurrentPlanManager) {
          this.realm.copyToRealmOrUpdate(source)
        }
      }
      TASK_ASSIGN_TYPE -> {
        // As with fitness level, only the enum's value is written.
        val apiPlanType = payload as ROPlanType
        with(target as CurrentPlan) {
          type = apiPlanType.value
        }
      }
      else -> {
        // Any other kind runs the payload as a block on this transaction's realm. The block's
        // result goes into the ObjectRef, so the caller can read it after the transaction returns.
        val ref = target as Ref.ObjectRef<Any?>
        val block = payload as (Realm) -> Any?
        ref.element = block(realm)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(listener: Any?) {
    when (kind.toInt()) {
      CALLBACK_AVAILABLE_COMMANDS -> {
        val availableCommands = payload as Player.Commands
        (listener as AnalyticsListener).onAvailableCommandsChanged(
          target as AnalyticsListener.EventTime,
          availableCommands,
        )
      }
      CALLBACK_PLAYBACK_PARAMETERS -> {
        val playbackParameters = payload as PlaybackParameters
        (listener as AnalyticsListener).onPlaybackParametersChanged(
          target as AnalyticsListener.EventTime,
          playbackParameters,
        )
      }
      CALLBACK_AUDIO_ATTRIBUTES -> {
        val audioAttributes = payload as AudioAttributes
        (listener as AnalyticsListener).onAudioAttributesChanged(
          target as AnalyticsListener.EventTime,
          audioAttributes,
        )
      }
      CALLBACK_TRACKS -> {
        val tracks = payload as Tracks
        (listener as AnalyticsListener).onTracksChanged(
          target as AnalyticsListener.EventTime,
          tracks,
        )
      }
      CALLBACK_DEVICE_INFO -> {
        val deviceInfo = payload as DeviceInfo
        (listener as AnalyticsListener).onDeviceInfoChanged(
          target as AnalyticsListener.EventTime,
          deviceInfo,
        )
      }
      CALLBACK_TRACK_SELECTION_PARAMETERS -> {
        val trackSelectionParameters = payload as TrackSelectionParameters
        (listener as AnalyticsListener).onTrackSelectionParametersChanged(
          target as AnalyticsListener.EventTime,
          trackSelectionParameters,
        )
      }
      CALLBACK_METADATA -> {
        val metadata = payload as Metadata
        (listener as AnalyticsListener).onMetadata(
          target as AnalyticsListener.EventTime,
          metadata,
        )
      }
      CALLBACK_CUE_LIST -> {
        // The unchecked cast only covers the List itself, so a list holding non-Cue elements fails
        // only when a listener reads them.
        val cues = payload as List<Cue>
        (listener as AnalyticsListener).onCues(
          target as AnalyticsListener.EventTime,
          cues,
        )
      }
      CALLBACK_DRM_KEY_INFO -> {
        // Both onDrmKeysLoaded overloads are called in turn, so a listener that overrides either
        // one receives the event.
        val drmKeyInfo = payload as KeyRequestInfo
        with(listener as AnalyticsListener) {
          onDrmKeysLoaded(target as AnalyticsListener.EventTime)
          onDrmKeysLoaded(target, drmKeyInfo)
        }
      }
      CALLBACK_VIDEO_SIZE -> {
        val videoSize = payload as VideoSize
        // The VideoSize overload is called first, then the four-value overload with width, height,
        // a rotation of 0 and the pixel ratio taken from the same VideoSize.
        with(listener as AnalyticsListener) {
          onVideoSizeChanged(target as AnalyticsListener.EventTime, videoSize)
          onVideoSizeChanged(
            target,
            videoSize.width,
            videoSize.height,
            // unappliedRotationDegrees
            0,
            videoSize.pixelWidthHeightRatio,
          )
        }
      }
      else -> {
        val cueGroup = payload as CueGroup
        (listener as AnalyticsListener).onCues(
          target as AnalyticsListener.EventTime,
          cueGroup,
        )
      }
    }
  }

  override fun onDelete(comment: ROComment) {
    // The delete is sent for the LobbyActivity held in payload, which must also be an
    // ArenaLobbyActivity, not for the comment argument.
    with(target as ArenaLobbyFragment) {
      with(payload as LobbyActivity) {
        viewModel.onDeleteActivity(this as ArenaLobbyActivity)
      }
    }
  }

  override fun onDoubleTap() {
    // Double tap toggles a like. If the comment already has any reaction type, null is sent to
    // clear it, and otherwise LIKE is sent.
    with(target as CommentItemBinder) {
      with(payload as ROComment) {
        commentsListener.onReactionToComment(
          this,
          if (null != userReactionType) {
            null
          } else {
            ROReactionType.LIKE
          },
        )
      }
    }
  }

  override fun onEditAvatarClicked() {
    // The keyboard is hidden for the view in payload before the custom avatar screen opens, with
    // false as the launcher's third argument.
    with(target as AccountCreateFragment) {
      AndroidUtils.hideKeyboard(context, payload as View)

      WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.CUSTOM_AVATAR, false)
    }
  }

  /**
   * Maps a failed credential task to a credential exception. kind picks the controller type held
   * in target, and payload is a nullable CancellationSignal passed through unchanged.
   */
  override fun onFailure(exception: Exception) {
    when (kind.toInt()) {
      TASK_BEGIN_SIGN_IN -> {
        val cancellationSignal = payload as CancellationSignal?
        with(target as CredentialProviderBeginSignInController) {
          // Only an ApiException whose status code is in retryables counts as interrupted. Any
          // other exception, including one that is not an ApiException, becomes the no-credentials
          // type.
          val errorType = if (exception is ApiException &&
            CredentialProviderBaseController.retryables.contains(exception.statusCode)
          ) {
            "GET_INTERRUPTED"
          } else {
            "GET_NO_CREDENTIALS"
          }
          // A null exception message is added as the text "null" by string concatenation.
          val errorMsg = "During begin sign in, failure response from one tap: " +
            exception.message
          CredentialProviderController.cancelOrCallbackExceptionOrResult(
            cancellationSignal,
            GetCredentialResultCallback(
              this,
              CredentialProviderBaseController.getCredentialExceptionTypeToException(errorType, errorMsg),
              0,
            ),
          )
        }
      }
      TASK_CREATE_PASSWORD -> {
        val cancellationSignal = payload as CancellationSignal?
        with(target as CredentialProviderCreatePasswordController) {
          // The same retryable check chooses between the two create error types here, and again
          // for public key creation below.
          val type = if (exception is ApiException &&
            CredentialProviderBaseController.retryables.contains(exception.statusCode)
          ) {
            "CREATE_INTERRUPTED"
          } else {
            "CREATE_UNKNOWN"
          }
          val errorMsg = "During save password, found password failure response from one tap " +
            exception.message

          CredentialProviderController.cancelOrCallbackExceptionOrResult(
            cancellationSignal,
            AlertRemoveClick(
              this,
              CredentialProviderBaseController.createCredentialExceptionTypeToException(type, errorMsg),
              11,
            ),
          )
        }
      }
      TASK_CREATE_PUBLIC_KEY_CREDENTIAL -> {
        val cancellationSignal = payload as CancellationSignal?
        with(target as CredentialProviderCreatePublicKeyCredentialController) {
          val type = if (exception is ApiException &&
            CredentialProviderBaseController.retryables.contains(exception.statusCode)
          ) {
            "CREATE_INTERRUPTED"
          } else {
            "CREATE_UNKNOWN"
          }
          val errorMsg = "During create public key credential, fido registration failure: " +
            exception.message
          CredentialProviderController.cancelOrCallbackExceptionOrResult(
            cancellationSignal,
            CreatePublicKeyResultCallback(
              this,
              CredentialProviderBaseController.createCredentialExceptionTypeToException(type, errorMsg),
              0,
            ),
          )
        }
      }
      else -> {
        // The else branch handles every other kind, so a kind meant for another failure path still
        // gets these casts.
        val cancellationSignal = payload as CancellationSignal?
        with(target as CredentialProviderGetSignInIntentController) {
          val errorType = if (exception is ApiException &&
            CredentialProviderBaseController.retryables.contains(exception.statusCode)
          ) {
            "GET_INTERRUPTED"
          } else {
            "GET_NO_CREDENTIALS"
          }
          val errorMsg = "During get sign-in intent, failure response from one tap: " +
            exception.message
          CredentialProviderController.cancelOrCallbackExceptionOrResult(
            cancellationSignal,
            GetSignInIntentResultCallback(
              this,
              CredentialProviderBaseController.getCredentialExceptionTypeToException(errorType, errorMsg),
              0,
            ),
          )
        }
      }
    }
  }

  override fun onItemSelected(actionId: String?, position: Int, itemValue: String?) {
    // Hands the comment report choice to the fragment's static handler, together with the comment
    // captured in payload.
    BaseSocialRecyclerFragment.handleCommentReportReason(
      target as BaseSocialRecyclerFragment,
      payload as ROComment,
      actionId,
      position,
      itemValue,
    )
  }

  override fun onReactionSelected(type: ROReactionType?, selectedByDefault: Boolean) {
    // target holds the reaction that was active when the dialog opened and may be null.
    val initialReactionType = target as ROReactionType?
    with(payload as CommentReactionDialog) {
      // Picking the initial reaction again, when it was not selected by default, sends null to
      // clear it. For example, with LIKE initially and LIKE tapped with selectedByDefault false,
      // null is sent, while any other choice sends the choice itself.
      if ((type == initialReactionType) && !selectedByDefault) {
        if (reactionSelectedListener != null) {
          reactionSelectedListener!!.onReactionSelected(null)
        }
      } else {
        if (reactionSelectedListener != null) {
          reactionSelectedListener!!.onReactionSelected(type)
        }
      }

      // The dialog is dismissed in every case, even when no listener is set.
      dismiss()
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun then(task: Task<Any?>): Any? {
    when (kind.toInt()) {
      TASK_TRANSMIT_HTTP_HEADERS -> {
        with(target as ConfigFetchHandler) {
          // Continues the fetch by returning the task from b, called with the previous task, 0L
          // and the header map held in payload.
          return b(
            task as Task<ConfigContainer>,
            0L,
            payload as HashMap<String, String>,
          )
        }
      }
      TASK_ASSIGN_DATE -> {
        // Records the outcome of the fetch in preferences, under a lock on prefsClient.b. A
        // success writes status -1 and the payload Date's time in milliseconds, a throttled
        // failure writes 2 and any other failure writes 1.
        with(target as ConfigFetchHandler) {
          with(payload as Date) {
            val prefsClient = h
            if (task.isSuccessful) {
              synchronized(prefsClient.b) {
                prefsClient.a.edit().putInt("last_fetch_status", -1)
                  .putLong("last_fetch_time_in_millis", time).apply()
              }
            } else {
              // A failed task with a null exception writes nothing.
              task.exception?.let {
                val fetchThrottled = it is FirebaseRemoteConfigFetchThrottledException

                if (fetchThrottled) {
                  synchronized(prefsClient.b) {
                    prefsClient.a.edit().putInt("last_fetch_status", 2).apply()
                  }
                } else {
                  synchronized(prefsClient.b) {
                    prefsClient.a.edit().putInt("last_fetch_status", 1).apply()
                  }
                }
              }
            }
            // The same task is returned, so later steps see its original result or failure.
            return task
          }
        }
      }
      else -> {
        with(target as ConfigRealtimeHttpClient) {
          // payload is the task that opened the HTTP connection. These locals are declared before
          // the try so both cleanup paths can read them.
          val connectionTask = payload as Task<HttpURLConnection>
          var responseCode: Int? = null
          var inputStream: InputStream? = null
          var errorStream: InputStream? = null
          var connectionFailed: Boolean
          var errorMessage: String

          // The inner catch handles only IOException, including one built from a failed connection
          // task. The outer catch runs the cleanup for any other throwable and then rethrows it.
          try {
            try {
              if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
              }

              f = connectionTask.result
              inputStream = f.inputStream
              errorStream = f.errorStream
              responseCode = f.responseCode

              // Only an HTTP 200 response reaches startAutoFetch and listenForNotifications. Other
              // codes go straight to the cleanup below.
              if (responseCode == HttpURLConnection.HTTP_OK) {
                synchronized(this) { c = 8 }

                q.c(0, ConfigSharedPrefsClient.g)

                g = startAutoFetch(f)
                g.listenForNotifications()
              }
            } catch (ioException: IOException) {
              // When e is set, the IOException is not logged and c is set instead.
              if (e) {
                synchronized(this) { c = 8 }
              } else {
                Log.d(
                  "FirebaseRemoteConfig",
                  "Exception connecting to real-time RC backend. Retrying the connection...",
                  ioException,
                )
              }
            }
          } catch (throwable: Throwable) {
            // Unexpected failures run the same cleanup and are then rethrown
            closeRealtimeHttpConnection(inputStream, errorStream)

            synchronized(this) { b = false }

            // connectionFailed is true only when e is false and either no response code was read
            // or ConfigRealtimeHttpClient.c accepts the code.
            connectionFailed = !e && (responseCode == null || ConfigRealtimeHttpClient.c(responseCode))

            if (connectionFailed) {
              g(Date(p.currentTimeMillis()))
            }

            // Because of the short circuit, responseCode!! is reached only when connectionFailed
            // is false.
            if (connectionFailed || responseCode!! == HttpURLConnection.HTTP_OK) {
              retryHttpConnectionWhenBackoffEnds()
            } else {
              // For example, code 500 gives the message ending "HTTP status code: 500".
              errorMessage = String.format(
                "Unable to connect to the server. Try again in a few minutes. " +
                  "HTTP status code: %d",
                responseCode,
              )

              // For 403 the generic message is replaced with text from ConfigRealtimeHttpClient.e
              // read from the error stream.
              if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                errorMessage = ConfigRealtimeHttpClient.e(f.errorStream)
              }

              f(
                FirebaseRemoteConfigServerException(
                  responseCode,
                  errorMessage,
                  FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR,
                ),
              )
            }

            throw throwable
          }

          // Normal-path cleanup, matching the cleanup in the throwable catch: close the streams,
          // clear b, then either retry after backoff or report a server exception.
          closeRealtimeHttpConnection(inputStream, errorStream)

          synchronized(this) { b = false }

          // Same rule as in the catch, so a 200 response, or a failure that counts as
          // connectionFailed, schedules a retry instead of reporting an error.
          connectionFailed = !e && (responseCode == null || ConfigRealtimeHttpClient.c(responseCode))

          if (connectionFailed) {
            g(Date(p.currentTimeMillis()))
          }

          if (connectionFailed || responseCode!! == HttpURLConnection.HTTP_OK) {
            retryHttpConnectionWhenBackoffEnds()
          } else {
            errorMessage = String.format(
              "Unable to connect to the server. Try again in a few minutes. " +
                "HTTP status code: %d",
              responseCode,
            )

            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
              errorMessage = ConfigRealtimeHttpClient.e(f.errorStream)
            }

            f(
              FirebaseRemoteConfigServerException(
                responseCode,
                errorMessage,
                FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR,
              ),
            )
          }

          // f and g are cleared only on this path. The returned task completes at once with null.
          f = null
          g = null
          return Tasks.forResult(null)
        }
      }
    }
  }

  /**
   * Kind codes shared across the interfaces. Each method compares kind only with its own subset,
   * and any other value falls into that method's else branch.
   */
  private companion object {
    const val TASK_TRANSMIT_HTTP_HEADERS = 5
    const val TASK_ASSIGN_DATE = 6
    const val TASK_BEGIN_SIGN_IN = 9
    const val TASK_CREATE_PASSWORD = 10
    const val TASK_CREATE_PUBLIC_KEY_CREDENTIAL = 11
    const val TASK_ASSIGN_SNAPSHOT = 13
    const val TASK_UPDATE = 14
    const val TASK_ASSIGN_FITNESS_LEVEL = 15
    const val TASK_TOGGLE_DAY = 16
    const val TASK_ASSIGN_TYPE = 17
    const val CALLBACK_PLAYBACK_PARAMETERS = 18
    const val CALLBACK_TRACK_SELECTION_PARAMETERS = 19
    const val CALLBACK_AVAILABLE_COMMANDS = 20
    const val CALLBACK_AUDIO_ATTRIBUTES = 21
    const val CALLBACK_METADATA = 22
    const val CALLBACK_DRM_KEY_INFO = 23
    const val CALLBACK_TRACKS = 24
    const val CALLBACK_CUE_LIST = 25
    const val CALLBACK_DEVICE_INFO = 26
    const val CALLBACK_VIDEO_SIZE = 27
  }
}
