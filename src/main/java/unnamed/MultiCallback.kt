/*
 * Routes events from seven listener interfaces through one object: each callback casts the
 * captured target and payload to the types it expects, then forwards the event to a view model,
 * fragment, activity or listener. The fields are fixed at construction, and no callback changes
 * them. Only onSwipeDetected reads kind. onMenuItemClick and onSuccess take the same path for
 * every kind. A callback whose target or payload holds another type fails its cast with a
 * ClassCastException.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.material.behavior.SwipeDismissBehavior
import com.zenveria.seven.R
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.legacy.ui.screens.inappnotifications.DownloadingAssetsCompletedNotificationView
import com.zenveria.seven.legacy.ui.screens.inappnotifications.DownloadingAssetsInProgressNotificationView
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SwipeDetector
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.wearable.WearSync
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment

/**
 * Shared callback holder: [kind] selects which behaviour a method with several
 * uses runs, [target] and [payload] carry the captured values.
 */
class MultiCallback(
  val target: Any?,
  val payload: Any?,
  val kind: Byte
) : SwipeDetector.SwipeEventListener,
  WorkoutSessionDeleteHandler.DeletionListener,
  OnSuccessListener<Any?>,
  PopupMenu.OnMenuItemClickListener,
  CommentReactionDialog.OnMoreClickListener,
  LongClickInterceptWrapper.OnDoubleTapListener,
  AccountPhotoView.Listener {

  /**
   * Listeners are notified only on success: when deleteAllWorkoutSessions returns false, no reset
   * runs and onAllWorkoutsDeleted is not called.
   */
  override fun deleteAllWorkouts() {
    val viewModel = this.target as SettingsAccountEditViewModel
    val listener = this.payload as SettingsAccountEditViewModel.AllWorkoutsDeletedListener
    if (viewModel.workoutSessionDeleteHandler.deleteAllWorkoutSessions()) {
      // The reset runs before the listener call, so onAllWorkoutsDeleted fires only after the
      // affected data has been reset.
      viewModel.workoutSessionDeleteHandler.resetDataAffectedByWorkoutDeletion()
      listener.onAllWorkoutsDeleted()
    }
  }

  /**
   * The casts are non-null, so target and payload must both be set for a double tap to reach the
   * adapter's listener.
   */
  override fun onDoubleTap() {
    val listener = this.target as LobbyItemsAdapter.OnLobbyItemDoubleClickListener
    val lobbyActivity = this.payload as LobbyActivity
    listener.onLobbyItemDoubleClick(lobbyActivity)
  }

  /**
   * The keyboard is hidden before the custom avatar screen opens.
   */
  override fun onEditAvatarClicked() {
    val fragment = this.target as SettingsAccountEditFragment
    // The payload cast allows null, and the value is passed to hideKeyboard as is.
    val view = this.payload as View?
    AndroidUtils.hideKeyboard(fragment.context, view)
    WorkoutBrowsableActivity.startActivity(
      fragment.baseActivity,
      InnerFragmentType.CUSTOM_AVATAR,
      false
    )
  }

  /**
   * Returns true only for the terms_of_use and privacy_policy items. Any other id returns false,
   * so the popup treats the click as not handled here.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (kind.toInt()) {
      // Any kind handles the about-screen menu.
      else -> {
        val activity = this.target as BaseActivity
        val viewModel = this.payload as SettingsAboutSevenViewModel
        val itemId = item.itemId
        // Each handled item first opens the web view screen with its matching ViewType value, then
        // sends a PrivacyAndTerms analytics event with the about-screen referrer.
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
          // An unknown id returns here, before any screen is opened or event is sent.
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

  /**
   * Shows the report sheet only when the lobby item wraps a CommentActivity whose resource is
   * non-null. In every other case the tap does nothing.
   */
  override fun onMoreClick() {
    val fragment = this.target as LiveSessionWaitingRoomFragment
    val lobbyActivity = this.payload as LeagueLobbyActivity
    val activity = lobbyActivity.activity
    var commentActivity: Activity.CommentActivity? = null
    if (activity is Activity.CommentActivity) {
      commentActivity = activity
    }

    if (commentActivity != null) {
      val comment = commentActivity.resource
      if (comment != null) {
        val profile = comment.profile
        // The comment counts as own only when its profile is non-null and isMe() is true. For
        // example, a comment with a null profile opens in the OTHER_COMMENT state.
        val dialog = ReportCommentBottomSheetDialog.newInstance(
          if (profile != null && profile.isMe()) {
            ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT
          } else {
            ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT
          },
          comment
        )
        // The delete and report listeners capture the fragment and this comment, so both actions
        // go to the fragment's view model.
        dialog.onActionDeleteListener = ReportCommentBottomSheetDialog.OnActionDeleteListener {
          fragment.viewModel.deleteComment(comment)
        }
        dialog.onActionReportListener = ReportCommentBottomSheetDialog.OnActionReportListener { reason, reported ->
          fragment.viewModel.onReportComment(reason, reported)
        }
        // The sheet is shown on the fragment's parent manager with no tag.
        dialog.show(fragment.parentFragmentManager, null)
      }
    }
  }

  /**
   * The success result must be a DataItemBuffer. It is passed with the captured DataClient and
   * MainActivity to WearSync.
   */
  override fun onSuccess(result: Any?) {
    when (kind.toInt()) {
      // Any kind passes wear data items to WearSync.
      else -> {
        val activity = this.target as MainActivity
        val client = this.payload as DataClient
        val buffer = result as DataItemBuffer
        WearSync.onDataReceivedFromWear(buffer, client, activity)
      }
    }
  }

  /**
   * When target is null, both branches skip the dismiss call and the swipe has no effect.
   */
  override fun onSwipeDetected(view: View, type: SwipeDetector.SwipeTypeEnum) {
    val dismissListener = this.target as SwipeDismissBehavior.OnDismissListener?
    when (kind.toInt()) {
      // Kind 0 treats the payload as the completed-download notification. Any other kind treats it
      // as the in-progress one.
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

}
