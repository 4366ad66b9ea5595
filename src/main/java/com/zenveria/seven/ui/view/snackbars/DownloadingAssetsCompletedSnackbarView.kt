/*
 * Inflates the download-result layout into itself and fills in the icon, title and subtitle for a
 * given DownloadResult. DownloadingAssetsCompletedSnackbar.make calls showResult once, before the
 * bar is shown. Until then the views keep whatever the layout defines. The animation callbacks are
 * empty, so the view itself adds no motion.
 */
package com.zenveria.seven.ui.view.snackbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DownloadingAssetsCompletedSnackbarBinding

class DownloadingAssetsCompletedSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val binding = DownloadingAssetsCompletedSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    override fun animateContentIn(delay: Int, duration: Int) {
        // Optional: Add animations here if needed
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // Optional: Add animations here if needed
    }

    /**
     * The when statement covers both enum values, so every result sets all three views. A third
     * value would need its own branch here. Calling the method again overwrites the earlier
     * result.
     */
    fun showResult(downloadResult: DownloadingAssetsCompletedSnackbar.DownloadResult) {
        when (downloadResult) {
            DownloadingAssetsCompletedSnackbar.DownloadResult.SUCCESS -> {
                // Success uses the success drawable, a download-complete title and a subtitle
                // about the new workouts.
                binding.icon.setImageResource(R.drawable.toast_success)
                binding.title.text = resources.getString(R.string.download_complete)
                binding.subtitle.text = resources.getString(R.string.enjoy_new_workouts)
            }
            DownloadingAssetsCompletedSnackbar.DownloadResult.FAILURE -> {
                // Failure uses the warning drawable, a download-failed title and an explanatory
                // subtitle.
                binding.icon.setImageResource(R.drawable.toast_warning)
                binding.title.text = resources.getString(R.string.download_failed)
                binding.subtitle.text = resources.getString(R.string.download_fail_info)
            }
        }
    }
}
