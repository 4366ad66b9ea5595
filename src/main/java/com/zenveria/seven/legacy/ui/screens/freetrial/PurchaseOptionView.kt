/*
 * Shows one selectable purchase card as a FrameLayout that inflates its layout into itself and
 * exposes properties that write straight into the inflated views. Setting isHighlighted restyles
 * the card as a whole: background, text colors, border, elevation and the selection mark. The four
 * resource fields are read only inside that setter, so they must be assigned before isHighlighted
 * to take effect. price and title keep no state of their own and read back from their text views,
 * while promotionText and savingText hide their views when null.
 */
package com.zenveria.seven.legacy.ui.screens.freetrial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewFreeTrialPurchaseOptionBinding
import com.zenveria.seven.util.CommonUtils

class PurchaseOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout root becomes this view's child during
     * construction and every property below can write into it at once.
     */
    private val binding = ViewFreeTrialPurchaseOptionBinding.inflate(LayoutInflater.from(context), this, true)

    @DrawableRes
    var backgroundHighlighted = R.drawable.purchases_gradient

    @DrawableRes
    var backgroundDefault = R.drawable.onboarding_card_background_unselected

    @ColorRes
    var textColorHighlighted = R.color.primary

    @ColorRes
    var textColorDefault = R.color.black

    /**
     * The initial false does not run the setter, so until isHighlighted is first assigned the card
     * looks exactly as the layout XML defines it.
     */
    var isHighlighted: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.cardBackground.setBackgroundResource(backgroundHighlighted)
                binding.purchaseTitle.setTextColor(ResourcesCompat.getColor(resources, textColorHighlighted, null))
                binding.purchasePrice.setTextColor(ResourcesCompat.getColor(resources, textColorHighlighted, null))
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text_highlighted)
                binding.purchasePromotionText.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                binding.cardBackgroundBorder.visibility = View.GONE
                // The dp values are converted to pixels for the current density: the highlighted
                // card rises 4dp and the saving label 6dp, keeping the label above the card.
                binding.cardWrapper.cardElevation = CommonUtils.getPxFromDp(context, 4f).toFloat()
                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 6f).toFloat()
                // Grows the selection mark from its current scale to full size over 150 ms; the
                // other branch shrinks it to zero, hiding it without touching its visibility.
                binding.purchaseSelected.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
            } else {
                binding.cardBackground.setBackgroundResource(backgroundDefault)
                binding.purchaseTitle.setTextColor(ResourcesCompat.getColor(resources, textColorDefault, null))
                binding.purchasePrice.setTextColor(ResourcesCompat.getColor(resources, textColorDefault, null))
                binding.purchasePromotionBackground.setBackgroundResource(R.drawable.background_purchase_promotion_text)
                binding.purchasePromotionText.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.cardWrapper.cardElevation = 0f
                // In the default state the card has no elevation, so the 2dp keeps the saving
                // label drawn above it.
                binding.savingText.elevation = CommonUtils.getPxFromDp(context, 2f).toFloat()
                binding.cardBackgroundBorder.visibility = View.VISIBLE
                binding.purchaseSelected.animate().scaleX(0f).scaleY(0f).setDuration(150).start()
            }
        }

    var price: String
        get() = binding.purchasePrice.text.toString()
        set(value) {
            binding.purchasePrice.text = value
        }

    var title: String
        get() = binding.purchaseTitle.text.toString()
        set(value) {
            binding.purchaseTitle.text = value
        }

    var promotionText: String? = null
        set(value) {
            field = value
            binding.purchasePromotionText.text = value
            // Only null hides the promotion; an empty string keeps the background shown with no
            // text.
            binding.purchasePromotionBackground.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    var savingText: String? = null
        set(value) {
            field = value
            binding.savingText.text = value
            // As with promotionText, an empty string still shows the label.
            binding.savingText.visibility = if (value != null) View.VISIBLE else View.GONE
        }
}
