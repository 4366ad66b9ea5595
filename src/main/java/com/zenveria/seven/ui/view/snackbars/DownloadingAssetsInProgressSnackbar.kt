/*
 * Shows a bottom bar with a transparent background and no timeout that displays download progress.
 * make finds a parent from the given view, creates the content view and wraps it; it throws if no
 * parent exists. Because the bar never times out, the caller must dismiss it. setDownloadType and
 * setProgress forward to the content view, so callers update the bar through this object.
 */
package com.zenveria.seven.ui.view.snackbars

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar

class DownloadingAssetsInProgressSnackbar(parent: ViewGroup, content: DownloadingAssetsInProgressSnackbarView) :
    BaseTransientBottomBar<DownloadingAssetsInProgressSnackbar>(parent, content, content) {

    /**
     * Keeps a typed reference to the content view so the forwarding methods below can reach its
     * setters.
     */
    private val content: DownloadingAssetsInProgressSnackbarView = content


    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        duration = LENGTH_INDEFINITE
    }

    companion object {
        @JvmStatic
        fun make(view: View): DownloadingAssetsInProgressSnackbar {
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            )

            val customView = DownloadingAssetsInProgressSnackbarView(view.context)
            return DownloadingAssetsInProgressSnackbar(parent, customView)
        }
    }

    fun setDownloadType(type: String) {
        content.setDownloadType(type)
    }

    fun setProgress(progress: Int) {
        // Progress is passed through unchanged, with no range check here.
        content.setProgress(progress)
    }
}
