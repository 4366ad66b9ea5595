package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.children
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import kotlin.random.Random

/**
 * Horizontal stack of overlapping profile pictures sized to a given width. Child i is described by
 * pictureUrls[i], and a null entry marks a default picture.
 */
class LiveSessionProfilePicturesView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  /** Urls of the pictures shown, in child order; null stands for a default picture. */
  private val pictureUrls = mutableListOf<String?>()

  // Loading placeholders are never added to pictureUrls, so every child is removed before real
  // pictures are added.
  private var showingLoadingState = false

  init {
    if (isInEditMode) {
      updateInfo(listOf(""), 2, 200)
    }
  }

  // Returns null once the stack already holds numberToShow children, and callers then skip
  // tracking. Only the first child gets no negative margin.
  private fun addPictureView(
    marginSpacingAsPx: Int,
    pictureSizeAsPx: Int,
    numberToShow: Int
  ): LiveSessionProfilePictureView? {
    return if (childCount < numberToShow) {
      LiveSessionProfilePictureView(context).apply {
        layoutParams =
          LayoutParams(pictureSizeAsPx, pictureSizeAsPx).apply {
            // Overlap pictures
            marginStart =
              if (this@LiveSessionProfilePicturesView.childCount == 0) 0 else -marginSpacingAsPx
          }
        this@LiveSessionProfilePicturesView.addView(this)
      }
    } else {
      null
    }
  }

  fun updateBorderColor(@DrawableRes drawable: Int) {
    for (view in children.mapNotNull { it as? LiveSessionProfilePictureView }) {
      val borderWidth =
        context?.let {
          CommonUtils.getPxFromDp(it, 2f)
        } ?: 0
      (view.viewLiveSessionProfileBinding.profileImageView.layoutParams as? FrameLayout.LayoutParams)
        ?.setMargins(
          borderWidth,
          borderWidth,
          borderWidth,
          borderWidth,
        )
      view.viewLiveSessionProfileBinding.borderImageView.setImageResource(drawable)
    }
  }

  /** Add profile pictures to the stack. */
  fun updateInfo(
    profilePictures: List<String>,
    numberOfDefaultProfilePictures: Int,
    width: Int
  ) {
    // Required for getChildDrawingOrder to be consulted.
    setChildrenDrawingOrderEnabled(true)

    val profilePictureSizeAsPx =
      CommonUtils.getPxFromDp(context, 40f)
    val spacing = Spacing.XS.get(context)
    // How many overlapping pictures fit into the given width
    val numberToShow = ((width / (profilePictureSizeAsPx - spacing)) - 1)

    // The width is too small for even one picture, so the current children stay as they are.
    if (numberToShow <= 0) return

    // Placeholders are only added to an empty stack, so repeated empty updates do nothing.
    if (profilePictures.isEmpty() && numberOfDefaultProfilePictures == 0) {
      // Nothing to show yet, fill the space with loading views
      if (childCount == 0) {
        (0..<numberToShow).forEach { _ ->
          addPictureView(spacing, profilePictureSizeAsPx, numberToShow)?.showLoadingState()
        }
        showingLoadingState = true
      }
      return
    } else if (showingLoadingState) {
      removeAllViews()
      showingLoadingState = false
    }

    // List of user profile pictures we need to remove
    val removedPictureUrls = pictureUrls.filterNotNull().filterNot { profilePictures.contains(it) }
    val picturesWereRemoved = mutableListOf<String>()

    removedPictureUrls.forEach { removedUrl ->
      val index = pictureUrls.indexOf(removedUrl)
      // Only children that exist are removed, and each entry is pruned together with its view.
      if (childCount > index) {
        removeViewAt(index)
        pictureUrls.removeAt(index)
        // We removed the first child, adjust margin of the next child
        if (index == 0 && childCount > 0) {
          (getChildAt(0) as? LiveSessionProfilePictureView)
            ?.let {
              // The new first child must start at the edge, with no negative overlap margin.
              it.layoutParams = LayoutParams(profilePictureSizeAsPx, profilePictureSizeAsPx).apply {
                marginStart = 0
              }
            }
        }
        // Only mark ones as removed if we know they were actually removed from the
        // views.
        picturesWereRemoved += removedUrl
      }
    }

    // Any leftover entries for removed pictures are cleared here, after the
    // removal operation above to avoid a CME
    pictureUrls.removeAll(picturesWereRemoved)

    // Once the stack is full, the else branch only swaps one picture instead of adding.
    if (childCount < numberToShow) {
      // If we aren't showing enough profile pictures, make sure we are showing all of them
      val profilePicturesWeAreNotShowing = profilePictures.filterNot { pictureUrls.contains(it) }
      val pictureWasAdded = mutableListOf<String>()

      profilePicturesWeAreNotShowing.forEach { pictureKey ->
        addPictureView(spacing, profilePictureSizeAsPx, numberToShow)?.let {
          // Start loading
          it.loadRemoteImage(pictureKey)
          pictureWasAdded += pictureKey
        }
      }

      // Pictures we have added need to be updated here. We don't want to update if
      // there was an issue adding the views above
      pictureUrls.addAll(pictureWasAdded)

      // Now figure out if we need to add or remove default pictures
      val defaultImageCount = pictureUrls.count { it == null }

      // Default pictures are always appended after the remote ones added above.
      if (defaultImageCount < numberOfDefaultProfilePictures) {
        // We need to add a default image
        val numberToAdd = numberOfDefaultProfilePictures - defaultImageCount
        (0..<numberToAdd).forEach { _ ->
          addPictureView(spacing, profilePictureSizeAsPx, numberToShow)?.let {
            // Add null to indicate that we are not tracking this view
            pictureUrls += null
            // Default image
            it.showDefaultState()
          }
        }
      } else if (defaultImageCount > numberOfDefaultProfilePictures) {
        // We need to remove a default image
        val numberToRemove = defaultImageCount - numberOfDefaultProfilePictures

        (0..<numberToRemove).forEach { _ ->
          // Find the first null
          val nullIndex = pictureUrls.indexOf(null)

          if (nullIndex != -1) {
            // The entry and the view are removed at the same index to keep pictureUrls aligned
            // with the children.
            pictureUrls.removeAt(nullIndex)
            removeViewAt(nullIndex)
            // We removed the first child, adjust margin of the next child
            if (nullIndex == 0 && childCount > 0) {
              (getChildAt(0) as? LiveSessionProfilePictureView)
                ?.let {
                  it.layoutParams =
                    LayoutParams(profilePictureSizeAsPx, profilePictureSizeAsPx).apply {
                      marginStart = 0
                    }
                }
            }
          }
        }
      }
    } else {
      // Swap a random shown picture for one that is not shown
      val pictureKeysNotInDisplay = profilePictures.filterNot { pictureUrls.contains(it) }

      if (pictureKeysNotInDisplay.isEmpty()) {
        return
      }

      val randomPictureKey = pictureKeysNotInDisplay.random()
      // The index ranges over numberToShow, which can exceed the tracked entries. In that case
      // nothing is swapped on this call. A null entry can also be replaced here, so that child
      // then shows a remote picture.
      val randomIndex = Random.nextInt(numberToShow)

      if (randomIndex < pictureUrls.size) {
        pictureUrls[randomIndex] = randomPictureKey
        // Grab the corresponding view
        children.toList().filterIsInstance<LiveSessionProfilePictureView>()[randomIndex]
          .loadRemoteImage(randomPictureKey)
      }
    }
  }

  // Later children overlap earlier ones through their negative margin. Reversing the order draws
  // the first child on top.
  override fun getChildDrawingOrder(childCount: Int, index: Int): Int {
    // reverse the child drawing order
    return childCount - index - 1
  }
}
