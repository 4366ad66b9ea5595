/*
 * A FrameLayout inflates its own binding and shows a row of reaction icons followed by an optional
 * total count. The constructor reads a size code and a tint colour from styled attributes and adds
 * fixed padding. Each call to setReactions clears and rebuilds the children of reactionsHolder
 * using that size code. The showBadgeBackground setter swaps the root background and tints it with
 * the colour read in the constructor.
 */
package com.zenveria.seven.ui.customview.reaction

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewReactionsBadgeBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.util.CommonUtils

class ReactionsBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewReactionsBadgeBinding

    //0 - small, 1 - normal, 2 - big
    private var badgeSize: Int = 1
    /**
     * Zero means no tint is applied when the badge background is shown.
     */
    private var backgroundColor: Int = 0

    var showBadgeBackground: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.reactions_badge_background, null)
                if (backgroundColor != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // API 29 and newer take a BlendModeColorFilter, while older versions use
                        // the PorterDuff overload. Both use SRC mode with the same colour.
                        binding.root.background!!.colorFilter = BlendModeColorFilter(backgroundColor, BlendMode.SRC)
                    } else {
                        binding.root.background!!.setColorFilter(backgroundColor, PorterDuff.Mode.SRC)
                    }
                }
            } else {
                // Resource id 0 removes the root background entirely.
                binding.root.setBackgroundResource(0)
            }
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewReactionsBadgeBinding.inflate(inflater, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReactionsBadge)
        // The indexes are positions in the ReactionsBadge styleable. The size code defaults to 1
        // (normal), and the colour defaults to 0 (no tint).
        badgeSize = typedArray.getInt(1, 1)
        backgroundColor = typedArray.getColor(0, 0)
        typedArray.recycle()

        // Padding is 4dp on the left, top and bottom but not the right. With clipToPadding off,
        // children can still draw into that padding.
        clipToPadding = false
        setPadding(CommonUtils.getPxFromDp(context, 4f), CommonUtils.getPxFromDp(context, 4f),
            0, CommonUtils.getPxFromDp(context, 4f))

        // Sample counts let the layout editor preview a filled badge.
        if (isInEditMode) {
            setReactions(mapOf(
                ROReactionType.FIRE to 3,
                ROReactionType.LIKE to 5,
                ROReactionType.FLEXED_BICEP to 6,
                ROReactionType.HOT_FACE to 1,
                ROReactionType.ASTONISHED_FACE to 10
            ))
        }
    }

    fun setReactions(reactionsGroupedByType: Map<ROReactionType, Int>) {
        binding.reactionsHolder.removeAllViews()

        // Types with a count of zero or less get no icon.
        val reactionsToShow = reactionsGroupedByType.entries.mapNotNull {
            if (it.value > 0) {
                it.key to it.value
            } else null
        }.toMap()

        // Icons are ordered by ascending nativeValue. Two types with equal nativeValue compare as
        // one key, so only one of them is kept.
        val sortedReactions = reactionsToShow.toSortedMap { r1, r2 ->
            r1.nativeValue - r2.nativeValue
        }

        sortedReactions.keys.map { reactionType ->
            val imageView = ImageView(context)

            imageView.id = View.generateViewId()

            imageView.setImageResource(
                when (reactionType) {
                    ROReactionType.LIKE -> R.drawable.reaction_like
                    ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                    ROReactionType.FIRE -> R.drawable.reaction_fire
                    ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                    ROReactionType.HOT_FACE -> R.drawable.reaction_hot
                }
            )

            // Size code 0 gives 16dp icons and 2 gives 24dp icons. Any other value gives 20dp
            // icons.
            val layoutParams = when(badgeSize) {
                0 -> LayoutParams(CommonUtils.getPxFromDp(imageView.context, 16f), CommonUtils.getPxFromDp(imageView.context, 16f) )
                2 -> LayoutParams(CommonUtils.getPxFromDp(imageView.context, 24f), CommonUtils.getPxFromDp(imageView.context, 24f) )
                else -> LayoutParams(CommonUtils.getPxFromDp(imageView.context, 20f), CommonUtils.getPxFromDp(imageView.context, 20f) )
            }
            imageView.layoutParams = layoutParams
            imageView
        }.forEach {
            binding.reactionsHolder.addView(it)
        }
        // The total count is shown only when it is above one
        if (reactionsGroupedByType.values.sum() > 1) {
            val textView = TextView(context)

            textView.id = View.generateViewId()
            // The total sums the unfiltered map, so {LIKE: 3, FIRE: 0} shows one icon and "3". A
            // lone count of 1 shows an icon with no number.
            textView.text = reactionsGroupedByType.values.sum().toString()
            TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Subtitle2_Secondary)
            // This must follow setTextAppearance, which would otherwise replace the text size.
            // Small badges use 15sp and all others use 16sp.
            if (badgeSize == 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            textView.setPadding(CommonUtils.getPxFromDp(textView.context, 4f), 0,
                CommonUtils.getPxFromDp(textView.context, 4f), 0)
            binding.reactionsHolder.addView(textView)
        }
    }
}
