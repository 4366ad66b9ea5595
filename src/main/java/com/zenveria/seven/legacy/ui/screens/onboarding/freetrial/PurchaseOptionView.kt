/*
 * Draws one selectable card for a purchase plan option, inflated from its binding into this
 * FrameLayout. Assigning isHighlighted restyles the whole card: background, text colours,
 * promotion badge style, border visibility and elevations. It also animates the selection mark in
 * or out. The four resource-id properties are read only inside that setter, so changing them takes
 * effect the next time isHighlighted is assigned. The text properties write straight to their
 * views, and the nullable ones hide their view when set to null.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.freetrial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewFreeTrialPurchaseOptionBinding
import com.zenveria.seven.util.CommonUtils

class PurchaseOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the layout's views become children of this card.
     */
    private val binding =
        ViewFreeTrialPurchaseOptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter does not run for the initial false, so the card looks as the layout XML defines
     * it until isHighlighted is first assigned.
     */
    var isHighlighted = false
        set(value) {
            field = value

            if (value) {
                binding.cardBackground.setBackgroundResource(backgroundHighlighted)
                binding.purchaseTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorHighlighted,
                        null
                    )
                )
                binding.purchasePrice.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorHighlighted,
                        null
                    )
                )
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text_highlighted)
                binding.purchasePromotionText.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
                binding.cardBackgroundBorder.visibility = GONE
                // The highlighted card is lifted to 4 dp and the saving label to 6 dp, so the
                // label stays drawn above the raised card.
                binding.cardWrapper.cardElevation = CommonUtils.getPxFromDp(context, 4F).toFloat()
                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 6F).toFloat()
                // Scaling to 1 over 150 ms reveals the selection mark; the unhighlighted branch
                // scales it to 0 to hide it.
                binding.purchaseSelected.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(150)
                    .start()
            } else {
                binding.cardBackground.setBackgroundResource(backgroundDefault)
                binding.purchaseTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorDefault,
                        null
                    )
                )
                binding.purchasePrice.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        textColorDefault,
                        null
                    )
                )
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text)
                binding.purchasePromotionText.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                    )
                )
                // With no highlight the card lies flat while the saving label keeps 2 dp, so the
                // label still sits above it.
                binding.cardWrapper.cardElevation = 0F
                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 2F).toFloat()
                binding.cardBackgroundBorder.visibility = VISIBLE
                binding.purchaseSelected.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(150)
                    .start()
            }
        }

    /**
     * These are drawable and colour resource ids, not colour values. They are resolved through
     * ResourcesCompat in the isHighlighted setter.
     */
    var backgroundHighlighted: Int = R.drawable.purchases_gradient
    var backgroundDefault: Int = R.drawable.onboarding_card_background_unselected

    var textColorHighlighted: Int = R.color.primary
    var textColorDefault: Int = R.color.black

    /**
     * There is no backing field; the getter reads the TextView's current text back as a String.
     */
    var title: String
        get() = binding.purchaseTitle.text.toString()
        set(value) {
            binding.purchaseTitle.text = value
        }

    var price: String
        get() = binding.purchasePrice.text.toString()
        set(value) {
            binding.purchasePrice.text = value
        }

    /**
     * Null hides the whole badge background. Any non-null value, including an empty string, keeps
     * it visible.
     */
    var promotionText: String? = null
        set(value) {
            field = value
            binding.purchasePromotionText.text = value
            binding.purchasePromotionBackground.visibility = if (value == null) GONE else VISIBLE
        }

    /**
     * Visibility follows null only, so an empty string leaves an empty but visible label.
     */
    var savingText: String? = null
        set(value) {
            field = value
            binding.savingText.text = value
            binding.savingText.visibility = if (value == null) GONE else VISIBLE
        }
}
