/*
 * Shows a bottom bar with a transparent background that reports the outcome of an asset download.
 * make finds a parent from the given view, fills the content view through showResult before
 * wrapping it, and throws if no parent exists.
 */
package com.zenveria.seven.ui.view.snackbars

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar

class DownloadingAssetsCompletedSnackbar(parent: ViewGroup, content: DownloadingAssetsCompletedSnackbarView) :
    BaseTransientBottomBar<DownloadingAssetsCompletedSnackbar>(parent, content, content) {

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // Unlike the billing and in-progress bars, this one hides itself after the long duration.
        duration = LENGTH_LONG
    }

    companion object {
        @JvmStatic
        fun make(view: View, downloadResult: DownloadResult): DownloadingAssetsCompletedSnackbar {
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            )

            val customView = DownloadingAssetsCompletedSnackbarView(view.context)
            customView.showResult(downloadResult)
            return DownloadingAssetsCompletedSnackbar(parent, customView)
        }
    }

    /**
     * Chooses which icon and texts the content view shows.
     */
    enum class DownloadResult {
        SUCCESS, FAILURE
    }
}
