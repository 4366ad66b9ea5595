/*
 * Shows a single row of overlapping round profile pictures for a live session, sized to fit a
 * given width. A caller passes the current picture URLs and a count of default pictures to
 * updateInfo, which reconciles the row with them. The mutable list pictureUrls mirrors the child
 * views index for index, so every add or remove has to touch both together. If nothing is known
 * yet, the row fills with loading placeholders. Once the row is full, each call swaps one random
 * slot for a picture not yet shown.
 */
package com.zenveria.seven.ui.customview.livesession

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.children
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import kotlin.random.Random

class LiveSessionProfilePicturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * True while the children are loading placeholders, so the next update with real data clears
     * them first.
     */
    private var placeholdersShown = false
    /**
     * Holds one entry per child view in the same order; a null entry marks a default picture.
     */
    private var pictureUrls = mutableListOf<String?>()

    init {
        if (isInEditMode) {
            // Layout preview only: one empty URL and two default pictures at a width of 200.
            updateInfo(listOf(""), 2, 200)
        }
    }

    private fun addProfilePictureView(inset: Int, size: Int, maxItems: Int): LiveSessionProfilePictureView? {
        var view: LiveSessionProfilePictureView? = null
        // Returns null once the row holds maxItems children, so callers must skip recording
        // anything for a null result.
        if (childCount < maxItems) {
            view = LiveSessionProfilePictureView(context).also {
                // Every picture except the first is pulled back by inset so that it overlaps its
                // left neighbour.
                it.layoutParams = LayoutParams(size, size).apply { marginStart = if (childCount == 0) 0 else -inset }
                addView(it)
            }
        }
        return view
    }

    // Reverse drawing order so earlier pictures are drawn on top of the overlapping ones
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // This ordering only takes effect once isChildrenDrawingOrderEnabled is set, which
        // updateInfo does.
        return childCount - drawingPosition - 1
    }

    fun updateBorderColor(@DrawableRes drawable: Int) {
        children.mapNotNull { it as? LiveSessionProfilePictureView }.forEach { view ->
            val padding = context?.let { context -> CommonUtils.getPxFromDp(context, 2f) } ?: 0
            (view.viewLiveSessionProfileBinding.profileImageView.layoutParams as? FrameLayout.LayoutParams)?.run {
                setMargins(padding, padding, padding, padding)
            }
            view.viewLiveSessionProfileBinding.borderImageView.run {
                setImageResource(drawable)
            }
        }
    }

    fun updateInfo(
        profilePictures: List<String>,
        numberOfDefaultProfilePictures: Int,
        width: Int
    ) {
        isChildrenDrawingOrderEnabled = true

        val size = CommonUtils.getPxFromDp(context, 40f)
        val inset = Spacing.XS.get(context)
        // Each extra picture takes size minus inset, and one slot is kept in reserve; with size
        // 100, inset 10 and width 500 this gives 500 / 90 - 1 = 4.
        val maxItems = width / (size - inset) - 1
        if (maxItems <= 0) return

        // Nothing to show yet: fill the row with loading placeholders
        if (profilePictures.isEmpty() && numberOfDefaultProfilePictures == 0) {
            // Placeholders are only added to an empty row, so repeated empty updates do not stack
            // them.
            if (childCount == 0) {
                for (i in 0 until maxItems) {
                    addProfilePictureView(inset, size, maxItems)?.showLoadingState()
                }
                placeholdersShown = true
            }
            return
        }

        if (placeholdersShown) {
            removeAllViews()
            placeholdersShown = false
        }

        // Picks the known URLs that are missing from the new input; default (null) entries are
        // handled further down.
        val profilePicturesToRemove = pictureUrls.filterNotNull().filter { !profilePictures.contains(it) }
        val pictureUrlsToRemove = mutableListOf<String?>()
        profilePicturesToRemove.forEach { url ->
            val index = pictureUrls.indexOf(url)
            if (childCount > index) {
                removeViewAt(index)
                // The new first child has its margin reset to 0 so that the row does not shift
                // left by inset.
                if (index == 0 && childCount > 0) {
                    (getChildAt(0) as? LiveSessionProfilePictureView)?.layoutParams =
                        LayoutParams(size, size).apply { marginStart = 0 }
                }
                pictureUrls.removeAt(index)
                pictureUrlsToRemove.add(url)
            }
        }
        pictureUrls.removeAll(pictureUrlsToRemove)

        // Within the room left, new URLs are added in input order; any that do not fit stay
        // unrecorded and can be swapped in later.
        if (childCount < maxItems) {
            val picturesToAdd = profilePictures.filter { !pictureUrls.contains(it) }
            val addedUrls = mutableListOf<String?>()
            picturesToAdd.forEach { url ->
                val view = addProfilePictureView(inset, size, maxItems)
                view?.loadRemoteImage(url)
                if (view != null) addedUrls.add(url)
            }
            pictureUrls.addAll(addedUrls)

            // Null entries stand for default profile pictures
            val currentNumberOfDefaultProfilePictures = pictureUrls.count { it == null }
            // Brings the number of null entries up or down to the requested count, always removing
            // the earliest default first.
            if (currentNumberOfDefaultProfilePictures < numberOfDefaultProfilePictures) {
                for(i in 0 until (numberOfDefaultProfilePictures-currentNumberOfDefaultProfilePictures)) {
                    addProfilePictureView(inset, size, maxItems)?.let {
                        pictureUrls.add(null)
                        it.showDefaultState()
                    }
                }
            } else if (currentNumberOfDefaultProfilePictures > numberOfDefaultProfilePictures) {
                repeat(currentNumberOfDefaultProfilePictures-numberOfDefaultProfilePictures) {
                    val index = pictureUrls.indexOf(null)
                    if (index != -1) {
                        pictureUrls.removeAt(index)
                        removeViewAt(index)
                        if (index == 0 && childCount > 0) {
                            (getChildAt(0) as? LiveSessionProfilePictureView)?.layoutParams =
                                LayoutParams(size, size).apply { marginStart = 0 }
                        }
                    }
                }
            }
        } else {
            // Row is full: swap a random slot with a picture not shown yet
            val picturesToChange = profilePictures
                .filter { !pictureUrls.contains(it) }
            if (picturesToChange.isEmpty()) return
            val url = picturesToChange.random(Random)
            // If the random slot is past the end of pictureUrls, nothing changes on this call.
            val index = Random.nextInt(maxItems)
            if (index < pictureUrls.size) {
                pictureUrls[index] = url

                // Only LiveSessionProfilePictureView children are ever added, so this list index
                // matches pictureUrls.
                children.toList().filterIsInstance<LiveSessionProfilePictureView>().run {
                    this[index].run {
                        loadRemoteImage(url)
                    }
                }
            }
        }
    }
}
