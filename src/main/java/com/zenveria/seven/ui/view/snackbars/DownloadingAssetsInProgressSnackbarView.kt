/*
 * Inflates the download-progress layout into itself with a generic title and a 0% label already
 * shown. setProgress and setDownloadType update the layout, and they are reached through
 * DownloadingAssetsInProgressSnackbar. Tapping the view opens an informational dialog. The
 * animation callbacks are empty.
 */
package com.zenveria.seven.ui.view.snackbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DownloadingAssetsInProgressSnackbarBinding
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog

class DownloadingAssetsInProgressSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val binding = DownloadingAssetsInProgressSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Generic title, shown until setDownloadType replaces it.
        binding.title.text = resources.getString(R.string.downloading_dots)
        binding.percent.text = resources.getString(R.string.percentage_string, 0)
        // The dialog has only an OK button and no listener, so tapping OK only closes it.
        binding.root.setOnClickListener {
            ConfirmationDialog.newInstance(context)
                .setTitleText(resources.getString(R.string.downloading))
                .setContentText(resources.getString(R.string.exercises_still_downloading))
                .setPositiveButton(resources.getString(R.string.ok))
                .showDialog()
        }
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Optional: Add animations here if needed
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // Optional: Add animations here if needed
    }

    /**
     * Updates the bar and the label together so they agree; for example, 42 sets the bar to 42 and
     * formats the label with 42.
     */
    fun setProgress(progress: Int) {
        binding.progress.progress = progress
        binding.percent.text = resources.getString(R.string.percentage_string, progress)
    }

    fun setDownloadType(type: String) {
        // Replaces the generic title with one that contains the given type.
        binding.title.text = resources.getString(R.string.downloading_asset, type)
    }
}
