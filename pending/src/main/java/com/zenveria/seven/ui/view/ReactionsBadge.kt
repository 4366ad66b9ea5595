/*
 * Shows a row of reaction icons followed by a total count, inside a padded badge with an optional
 * tinted background. The init block reads size and tint from the layout attributes, pads the view
 * and fills it with sample data only in the layout editor. setReactions rebuilds the contents of
 * reactionsHolder on each call, and the showBadgeBackground setter uses tintColor as it stands
 * when the setter runs.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewReactionsBadgeBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.util.CommonUtils

class ReactionsBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view, so binding.root and reactionsHolder exist before init
     * runs.
     */
    val binding = ViewReactionsBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    var size: Int = 1
    var tintColor: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReactionsBadge)
        // Size defaults to 1 and tint defaults to 0; the background setter treats 0 as no tint.
        size = typedArray.getInt(1, 1)
        tintColor = typedArray.getColor(0, 0)

        typedArray.recycle()

        // Lets the children draw into the 4dp padding. The padding is on the left, top and bottom
        // only.
        clipToPadding = false
        setPadding(
            CommonUtils.getPxFromDp(context, 4.0f), CommonUtils.getPxFromDp(context, 4.0f), 0,
            CommonUtils.getPxFromDp(context, 4.0f)
        )

        // Sample data for layout previews. Its counts add up to 25, so the preview shows five
        // icons and the number 25.
        if (isInEditMode) {
            setReactions(
                mapOf(
                    ROReactionType.FIRE to 3,
                    ROReactionType.LIKE to 5,
                    ROReactionType.FLEXED_BICEP to 6,
                    ROReactionType.HOT_FACE to 1,
                    ROReactionType.ASTONISHED_FACE to 10
                )
            )
        }
    }

    // Initialized after the init block without going through the setter
    var showBadgeBackground: Boolean = true
        set(value) {
            field = value

            if (field) {
                binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.reactions_badge_background, null)

                // A later change to tintColor has no effect until this property is set again.
                if (tintColor != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // SRC draws the background in tintColor in place of its own colours.
                        // BlendModeColorFilter needs API 29, so older devices use the PorterDuff
                        // form.
                        binding.root.background.colorFilter = BlendModeColorFilter(tintColor, BlendMode.SRC)
                    } else {
                        binding.root.background.setColorFilter(tintColor, PorterDuff.Mode.SRC)
                    }
                }
            } else {
                // Resource id 0 removes the background.
                binding.root.setBackgroundResource(0)
            }
        }

    fun setReactions(reactionsGroupedByType: Map<ROReactionType, Int>) {
        binding.reactionsHolder.removeAllViews()

        // Entries with a count of zero or less get no icon. The rest are ordered by
        // ReactionComparator, so the icon order does not depend on the map's order.
        reactionsGroupedByType
            .filter { it.value > 0 }
            .toSortedMap(ReactionComparator)
            .keys
            .map {
                ImageView(context).apply {
                    id = generateViewId()

                    setImageResource(
                        when (it) {
                            ROReactionType.FIRE -> R.drawable.reaction_fire
                            ROReactionType.LIKE -> R.drawable.reaction_like
                            ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                            ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                            ROReactionType.HOT_FACE -> R.drawable.reaction_hot
                        }
                    )

                    // Icons are 16, 20 or 24dp square for size 0, 1 or 2; any other size falls
                    // back to 20dp.
                    val dimens = when (size) {
                        0 -> 16.0f
                        1 -> 20.0f
                        2 -> 24.0f
                        else -> 20.0f
                    }

                    val reactionLayoutParams = FrameLayout.LayoutParams(
                        CommonUtils.getPxFromDp(this.context, dimens),
                        CommonUtils.getPxFromDp(this.context, dimens)
                    )

                    layoutParams = reactionLayoutParams
                }
            }.forEach {
                binding.reactionsHolder.addView(it)
            }

        // The total includes every entry in the map, including those filtered out above. A single
        // reaction shows only its icon, and a total of 2 or more adds the number.
        if (reactionsGroupedByType.values.sum() > 1) {
            TextView(context).apply {
                id = generateViewId()

                text = reactionsGroupedByType.values.sum().toString()

                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Subtitle2_Secondary)

                // Size 0 uses 15sp text to match the 16dp icons; every other size uses 16sp.
                if (size == 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                }

                setPadding(
                    CommonUtils.getPxFromDp(this.context, 4.0f), 0,
                    CommonUtils.getPxFromDp(this.context, 4.0f), 0
                )
            }.also { binding.reactionsHolder.addView(it) }
        }
    }

    private object ReactionComparator : Comparator<ROReactionType>{
        override fun compare(o1: ROReactionType, o2: ROReactionType?): Int {
            // Sorts ascending by nativeValue; a result of 0 from toSortedMap counts two keys as
            // the same key.
            return o1.nativeValue - o2!!.nativeValue
        }
    }
}
