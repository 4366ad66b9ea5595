/*
 * A custom snackbar content view that shows a success or failure message for an asset download and
 * reports its own dismissal. The three-argument constructor fills the layout by result, wires
 * swipes to the dismiss listener, and starts a three-second timer on a background coroutine scope
 * that then calls the listener on the main thread. The scope is cancelled once the timer fires or
 * when the view leaves the window.
 */
package com.zenveria.seven.legacy.ui.screens.inappnotifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DownloadingAssetsCompletedSnackbarBinding
import com.zenveria.seven.ui.viewutils.SwipeDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadingAssetsCompletedNotificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Owned by this view alone; the Default dispatcher only runs the wait, and UI work switches to
     * Main.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Default)

    enum class DownloadResult {
        SUCCESS,
        FAILURE
    }

    private val binding: DownloadingAssetsCompletedSnackbarBinding =
        DownloadingAssetsCompletedSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    var dismissListener: SwipeDismissBehavior.OnDismissListener? = null

    constructor(
        context: Context,
        downloadResult: DownloadResult,
        listener: SwipeDismissBehavior.OnDismissListener?
    ) : this(context) {
        dismissListener = listener
        setDownloadResult(downloadResult)

        // Any swipe type calls the listener, with this view as the dismissed view.
        SwipeDetector(this).setOnSwipeListener { view, swipeType ->
            listener?.onDismiss(this@DownloadingAssetsCompletedNotificationView)
        }
//        delay dismissal such that the snackbar stays in the user's view for a bit
        scope.launch {
            delay(3000)
            // The listener may touch views, so it is called on the main thread rather than the
            // background dispatcher.
            withContext(Dispatchers.Main) {
                listener?.onDismiss(this@DownloadingAssetsCompletedNotificationView)
            }
            // Cancelling after the callback ends the scope, so this view's timer runs at most
            // once.
            scope.cancel()
        }
    }

    private fun setDownloadResult(result: DownloadResult) {
        // Each result sets icon, title and subtitle together, so the three always match.
        when (result) {
            DownloadResult.SUCCESS -> {
                binding.icon.setImageResource(R.drawable.toast_success)
                binding.title.text = resources.getString(R.string.download_complete)
                binding.subtitle.text = resources.getString(R.string.enjoy_new_workouts)
            }

            DownloadResult.FAILURE -> {
                binding.icon.setImageResource(R.drawable.toast_warning)
                binding.title.text = resources.getString(R.string.download_failed)
                binding.subtitle.text = resources.getString(R.string.download_fail_info)
            }
        }
    }

    override fun animateContentIn(delay: Int, duration: Int) {
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending timer so the listener is not called after the view has left the window.
        scope.cancel()
    }
}
