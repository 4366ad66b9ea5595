/*
 * A snackbar content view that shows asset download progress as a title, a progress bar and a
 * percentage label, which callers update through setDownloadType and setProgress. Tapping it opens
 * a dialog saying exercises are still downloading. The two-argument constructor also attaches a
 * swipe detector that forwards any swipe to the given dismiss listener. The snackbar animation
 * callbacks are empty, so this view adds no animation of its own.
 */
package com.zenveria.seven.legacy.ui.screens.inappnotifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DownloadingAssetsInProgressSnackbarBinding
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.viewutils.SwipeDetector

class DownloadingAssetsInProgressNotificationView : FrameLayout,
    ContentViewCallback {
    val binding: DownloadingAssetsInProgressSnackbarBinding

    protected var dismissListener: SwipeDismissBehavior.OnDismissListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot true makes the binding's root a child of this frame. The
        // title and percentage start as a generic downloading text and 0 percent until the setters
        // run.
        binding = DownloadingAssetsInProgressSnackbarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.title.text = resources.getString(R.string.downloading_dots)
        binding.percent.text = resources.getString(R.string.percentage_string, 0)

        // This is set in the primary constructor, so every instance shows the dialog on tap,
        // including ones built through the listener constructor.
        setOnClickListener { v: View? -> showStillDownloadingDialog(context, this, v) }
    }

    constructor(
            context: Context,
            onDismissListener: SwipeDismissBehavior.OnDismissListener?
    ) : this(context) {
        this.dismissListener = onDismissListener
        // The swipe direction is ignored, so any swipe type dismisses. Only this constructor
        // installs the detector, so views built from XML attributes do not react to swipes.
        SwipeDetector(this).setOnSwipeListener { v: View?, ste: SwipeDetector.SwipeTypeEnum? ->
            dispatchSwipeDismiss(onDismissListener, this, v, ste)
        }
    }

    fun setDownloadType(type: String) {
        binding.title.text = resources.getString(R.string.downloading_asset, type)
    }

    /**
     * The value goes unchanged to both the bar and the label. For example, 42 sets the bar to 42
     * and formats the percentage string with 42. Nothing here clamps it to a range.
     */
    fun setProgress(progress: Int) {
        binding.progress.progress = progress
        binding.percent.text = resources.getString(R.string.percentage_string, progress)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    companion object {
        private fun dispatchSwipeDismiss(
                listener: SwipeDismissBehavior.OnDismissListener?,
                view: DownloadingAssetsInProgressNotificationView,
                v: View?,
                ste: SwipeDetector.SwipeTypeEnum?) {
            // With a null listener, a swipe has no effect.
            listener?.onDismiss(view)
        }

        private fun showStillDownloadingDialog(context: Context, view: DownloadingAssetsInProgressNotificationView, v: View?) {
            ConfirmationDialog.newInstance(context)
                    .setTitleText(view.resources.getString(R.string.downloading))
                    .setContentText(view.resources.getString(R.string.exercises_still_downloading))
                    .setPositiveButton(view.resources.getString(R.string.ok))
                    .showDialog()
        }
    }
}
