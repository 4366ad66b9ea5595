/*
 * Shows reaction icons in a row, followed by a total count, inside a FrameLayout whose children
 * come from the inflated binding. Init reads the icon size and the background tint from XML
 * attributes. In the layout editor it fills in sample data. Each setReactions call rebuilds the
 * row from a type-to-count map. The showBadgeBackground setter applies or clears the background
 * drawable, tinting it with the colour read in init.
 */
package com.zenveria.seven.legacy.ui.customview.reaction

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

class ReactionsBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Property initialisers and init blocks run in declaration order, so the binding exists before
     * init calls setReactions.
     */
    private val binding: ViewReactionsBadgeBinding = ViewReactionsBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    // 0 = small, 1 = medium, 2 = large
    private var reactionSize: Int = 1

    /**
     * Set once in init. A value of 0 means the attribute was absent and no tint is applied.
     */
    private val cardBackgroundColor: Int

    /**
     * Starts true, but the background drawable is only applied when the setter runs.
     */
    private var _showBadgeBackground: Boolean = true
    var showBadgeBackground: Boolean
        get() = _showBadgeBackground
        set(value) {
            _showBadgeBackground = value
            if (value) {
                binding.root.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.reactions_badge_background,
                    null
                )
                // Both branches tint the drawable with the same colour in SRC mode.
                // BlendModeColorFilter needs API 29 (Q), so older devices use the PorterDuff
                // overload.
                if (cardBackgroundColor != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        binding.root.background.colorFilter = BlendModeColorFilter(cardBackgroundColor, BlendMode.SRC)
                    }
                    else{
                        binding.root.background.setColorFilter(cardBackgroundColor, PorterDuff.Mode.SRC)
                    }
                }
            } else {
                // Resource 0 removes the background entirely.
                binding.root.setBackgroundResource(0)
            }
        }

    init {
        // With no attribute the size defaults to 1 (medium, 20 dp icons) and the colour to 0. The
        // TypedArray must be recycled after reading.
        context.obtainStyledAttributes(attrs, R.styleable.ReactionsBadge).also {
            reactionSize = it.getInt(
                R.styleable.ReactionsBadge_reactionSize,
                1
            )
            cardBackgroundColor = it.getColor(R.styleable.ReactionsBadge_cardBackgroundColor, 0)
            it.recycle()
        }

        // Padding is 4 dp on the left, top and bottom and none on the right. Children may draw
        // into that padding.
        clipToPadding = false
        setPadding(
            CommonUtils.getPxFromDp(context, 4f),
            CommonUtils.getPxFromDp(context, 4f),
            0,
            CommonUtils.getPxFromDp(context, 4f)
        )

        // isInEditMode is true only in the layout editor, so this sample (total 25) never appears
        // at runtime.
        if (isInEditMode) {
            mapOf(
                ROReactionType.FIRE to 3,
                ROReactionType.LIKE to 5,
                ROReactionType.FLEXED_BICEP to 6,
                ROReactionType.HOT_FACE to 1,
                ROReactionType.ASTONISHED_FACE to 10
            ).also {
                setReactions(it)
            }
        }
    }

    fun setReactions(reactionsGroupedByType: Map<ROReactionType, Int>) {
        // Clearing first makes each call replace the previous row rather than append to it.
        binding.reactionsHolder.removeAllViews()

        // Only types with a positive count get an icon. For example, {LIKE: 2, FIRE: 0} shows just
        // the LIKE icon.
        val filtered = mutableMapOf<ROReactionType, Int>()
        reactionsGroupedByType.keys.forEach {
            if (reactionsGroupedByType[it]!! > 0) {
                filtered[it] = reactionsGroupedByType[it]!!
            }
        }

        // Icons follow a fixed order regardless of map order: LIKE, FLEXED_BICEP, HOT_FACE, FIRE,
        // ASTONISHED_FACE. For example, {FIRE: 3, LIKE: 5} renders LIKE before FIRE.
        filtered.toSortedMap(compareBy<ROReactionType> {
            when(it)
            {
                ROReactionType.LIKE -> { 1 }
                ROReactionType.FLEXED_BICEP -> { 2 }
                ROReactionType.HOT_FACE -> { 3 }
                ROReactionType.FIRE -> { 4 }
                ROReactionType.ASTONISHED_FACE -> { 5 }
                else -> { 0 }
            }
        }).keys.map {
            ImageView(context).apply {
                id = generateViewId()
                setImageResource(
                    when (it) {
                        ROReactionType.LIKE -> R.drawable.reaction_like
                        ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                        ROReactionType.FIRE -> R.drawable.reaction_fire
                        ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                        ROReactionType.HOT_FACE -> R.drawable.reaction_hot
                    }
                )

                // Size 0 gives 16 dp icons, size 2 gives 24 dp, and any other value gives 20 dp.
                layoutParams =
                    when (reactionSize) {
                        0 -> {
                            LayoutParams(
                                CommonUtils.getPxFromDp(context, 16f),
                                CommonUtils.getPxFromDp(context, 16f)
                            )
                        }
                        2 -> {
                            LayoutParams(
                                CommonUtils.getPxFromDp(context, 24f),
                                CommonUtils.getPxFromDp(context, 24f)
                            )
                        }
                        else -> {
                            LayoutParams(
                                CommonUtils.getPxFromDp(context, 20f),
                                CommonUtils.getPxFromDp(context, 20f)
                            )
                        }
                    }
            }
        }.forEach {
            binding.reactionsHolder.addView(it)
        }


        // The total sums the unfiltered map. The count appears only when it exceeds 1, so {LIKE:
        // 1} shows the icon alone, while {LIKE: 1, FIRE: 1} shows "2".
        val totalCount = reactionsGroupedByType.values.sum()
        if (totalCount > 1) {
            TextView(context).apply {
                id = generateViewId()
                text = reactionsGroupedByType.values.sum().toString()
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Seven_Subtitle2_Secondary)
                // setTextSize runs after the text appearance, so these sizes override the style's
                // size: 15 sp for small, 16 sp otherwise.
                if (reactionSize == 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
                setPadding(CommonUtils.getPxFromDp(context, 4f), 0, CommonUtils.getPxFromDp(context, 4f), 0)
            }.also {
                binding.reactionsHolder.addView(it)
            }
        }
    }
}
