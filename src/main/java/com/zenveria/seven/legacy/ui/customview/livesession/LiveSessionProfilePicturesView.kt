/*
 * Draws a single overlapping row of 40 dp avatars and keeps it in step with a changing list of
 * picture URLs. A URL in slots means its avatar shows that picture, and null means a default
 * avatar with no image loaded. Each slot sits at the same index as its child view, and every add
 * or remove changes both together. Each updateInfo call removes pictures that are gone, adds new
 * ones while there is room, and adjusts the number of default avatars to the requested count. When
 * the row is full, it swaps one picture that is not yet shown into a random position.
 */
package com.zenveria.seven.legacy.ui.customview.livesession

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import kotlin.random.Random

class LiveSessionProfilePicturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only while the row holds loading placeholders that have no slot entries, so the next
     * real update clears them first and slots and children line up again.
     */
    private var shouldReset = false
    private val slots = ArrayList<String?>()

    init {
        if (isInEditMode) {
            updateInfo(listOf(""), 2, 200)
        }
    }

    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        // The order is reversed so that with 3 children, child 2 is drawn first and child 0 last,
        // which puts earlier avatars on top of the ones they overlap.
        return childCount - i - 1
    }

    fun updateInfo(profilePictures: List<String>, numberOfDefaultProfilePictures: Int, width: Int) {
        isChildrenDrawingOrderEnabled = true

        val size = CommonUtils.getPxFromDp(context, 40f)
        val spacing = Spacing.XS.get(context)
        // Each avatar after the first adds size minus spacing, because of its negative start
        // margin. For example, with size 100, spacing 20 and width 400, the count is
        // (400-100)/80+1 = 4, since 100 + 3*80 = 340 fits and a fifth avatar would need 420.
        val numberOfViews = if (width < size)
            0
        else
            (width - size) / (size - spacing) + 1

        if (numberOfViews <= 0) {
            return
        }

        if (profilePictures.isEmpty() && numberOfDefaultProfilePictures == 0) {
            // Nothing to show yet: fill the row with loading placeholders once
            if (childCount == 0) {
                for (i in 0 until numberOfViews) {
                    val view = addAvatarView(spacing, size, numberOfViews)
                    view?.showLoadingImage()
                }

                shouldReset = true
            }
            return
        }

        if (shouldReset) {
            removeAllViews()
            slots.clear()
            shouldReset = false
        }

        ArrayList<String>().apply {
            slots.forEach {
                if (it != null && !profilePictures.contains(it)) {
                    add(it)
                }
            }
        }.forEach { pictureTobeRemoved ->
            val index = slots.indexOf(pictureTobeRemoved)
            if (index != -1) {
                slots.removeAt(index)

                if (childCount > index) {
                    removeViewAt(index)

                    // The new first avatar would keep its negative margin and stick out past the
                    // start edge, so its layout params are replaced with a zero start margin.
                    if (index == 0 && childCount != 0) {
                        (getChildAt(0) as? ProfileAwsImageView)?.layoutParams =
                            LayoutParams(size, size).also {
                                it.marginStart = 0
                            }
                    }
                }
            }
        }

        ArrayList<String>().apply {
            profilePictures.forEach { pic ->
                if (!slots.contains(pic)) {
                    add(pic)
                }
            }
        }.forEach { pictureURLToBeAdded ->
            if (childCount < numberOfViews) {
                addAvatarView(spacing, size, numberOfViews)?.apply {
                    loadRemoteImage(pictureURLToBeAdded)
                    slots.add(pictureURLToBeAdded)
                }
            }
        }

        // Null slots are compared with the requested default count. For example, with 1 null slot
        // and 3 requested, two more empty avatars are added if there is room, and with 3 null
        // slots and 1 requested, the first two null slots are removed.
        slots.count { it == null }.let { numberOfDefaultSlots ->
            if (numberOfDefaultSlots < numberOfDefaultProfilePictures) {
                for (i in 0 until numberOfDefaultProfilePictures - numberOfDefaultSlots) {
                    if (childCount < numberOfViews) {
                        addAvatarView(spacing, size, numberOfViews)?.apply {
                            slots.add(null)
                        }
                    }
                }
            } else if (numberOfDefaultSlots > numberOfDefaultProfilePictures) {
                for (i in 0 until numberOfDefaultSlots - numberOfDefaultProfilePictures) {
                    slots.indexOfFirst { it == null }.let { index ->
                        if (index != -1) {
                            slots.removeAt(index)
                            removeViewAt(index)

                            if (index == 0 && childCount != 0) {
                                (getChildAt(0) as? ProfileAwsImageView)?.layoutParams =
                                    LayoutParams(size, size).also {
                                        it.marginStart = 0
                                    }
                            }
                        }
                    }
                }
            }
        }

        if (childCount >= numberOfViews) {
            ArrayList<String>().apply {
                profilePictures.forEach { pic ->
                    if (!slots.contains(pic)) {
                        add(pic)
                    }
                }
            }.randomOrNull()?.apply {
                // The index is drawn over the full capacity, and the size check skips the swap
                // when it lands past the filled slots. The swap can replace a default avatar as
                // well as a picture.
                val randomIndex = Random.nextInt(numberOfViews)

                if (randomIndex < slots.size) {
                    slots[randomIndex] = this
                    (getChildAt(randomIndex) as? ProfileAwsImageView)?.loadRemoteImage(this)
                }
            }
        }
    }

    private fun addAvatarView(
        spacing: Int,
        size: Int,
        numberOfViews: Int
    ): ProfileAwsImageView? {
        return if (childCount >= numberOfViews) {
            null
        } else {
            val layoutParams = LayoutParams(size, size).apply {
                // Every avatar except the first is pulled back by spacing so it overlaps the one
                // before it.
                marginStart = if (childCount == 0) 0 else -spacing
            }
            val view = ProfileAwsImageView(context).apply {
                this.layoutParams = layoutParams
            }
            addView(view)
            view
        }
    }

    fun updateBorderColor(drawable: Int) {
        children.mapNotNull { it as? ProfileAwsImageView }.forEach { view ->
            val borderSize = context?.let { CommonUtils.getPxFromDp(it, 2f) } ?: 0

            (view.layoutParams as? LayoutParams)?.apply {
                // Every avatar gets a 2 dp margin on all four sides, or 0 if there is no context.
                setMargins(borderSize, borderSize, borderSize, borderSize)
            }
        }
    }
}
