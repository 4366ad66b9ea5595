/*
 * Pads a view by the navigation-bar bottom inset whenever window insets are applied. The companion
 * holds static helpers. They return android.graphics.BlendMode constants, cast objects to autofill
 * types, return the AutofillManager class, or throw a fixed exception.
 */
package unnamed

import android.graphics.BlendMode
import android.view.View
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.amazonaws.AmazonClientException
import com.zenveria.seven.util.ext.setPaddings

class NavBarInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only navigation-bar insets count, so status-bar or keyboard insets leave this padding
        // alone; each dispatch recomputes it from the current insets.
        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).apply {
            v.setPaddings(bottom = bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    // Static helpers around newer platform classes
    companion object {
        /**
         * BlendMode exists from API 29 on, so all of these BlendMode getters must only run on such
         * devices.
         */
        @JvmStatic
        fun blendModeClear(): BlendMode = BlendMode.CLEAR

        /**
         * Throws ClassCastException for any other type, and a null argument also throws because
         * the return type is non-null.
         */
        @JvmStatic
        fun asAutofillManager(o: Any?): AutofillManager = o as AutofillManager

        @JvmStatic
        fun asAutofillValue(o: Any?): AutofillValue = o as AutofillValue

        /**
         * AutofillManager exists from API 26 on.
         */
        @JvmStatic
        fun autofillManagerClass(): Class<*> = AutofillManager::class.java

        /**
         * Always throws and never returns; character is shown as the Char with that code, so 71
         * appears as 'G'.
         */
        @JvmStatic
        fun throwBadPercentEscape(character: Int) {
            throw IllegalStateException(
                "Invalid percent-encoded string: bad character '" + character.toChar() + "' in escape sequence."
            )
        }

        /**
         * Always throws, with the given message as the exception's message.
         */
        @JvmStatic
        fun throwAmazonClientException(message: String) {
            throw AmazonClientException(message)
        }

        @JvmStatic
        fun blendModeColorBurn(): BlendMode = BlendMode.COLOR_BURN

        @JvmStatic
        fun blendModeColor(): BlendMode = BlendMode.COLOR

        @JvmStatic
        fun blendModeDstAtop(): BlendMode = BlendMode.DST_ATOP

        @JvmStatic
        fun blendModeLuminosity(): BlendMode = BlendMode.LUMINOSITY

        @JvmStatic
        fun blendModeSrcOver(): BlendMode = BlendMode.SRC_OVER

        @JvmStatic
        fun blendModeDst(): BlendMode = BlendMode.DST

        @JvmStatic
        fun blendModeDstOver(): BlendMode = BlendMode.DST_OVER

        @JvmStatic
        fun blendModeSrcIn(): BlendMode = BlendMode.SRC_IN

        @JvmStatic
        fun blendModeDstIn(): BlendMode = BlendMode.DST_IN

        @JvmStatic
        fun blendModeSrcOut(): BlendMode = BlendMode.SRC_OUT

        @JvmStatic
        fun blendModeDstOut(): BlendMode = BlendMode.DST_OUT

        @JvmStatic
        fun blendModeSrc(): BlendMode = BlendMode.SRC

        @JvmStatic
        fun blendModeSrcAtop(): BlendMode = BlendMode.SRC_ATOP

        @JvmStatic
        fun blendModeHardLight(): BlendMode = BlendMode.HARD_LIGHT

        @JvmStatic
        fun blendModeSoftLight(): BlendMode = BlendMode.SOFT_LIGHT

        @JvmStatic
        fun blendModeDifference(): BlendMode = BlendMode.DIFFERENCE

        @JvmStatic
        fun blendModeExclusion(): BlendMode = BlendMode.EXCLUSION

        @JvmStatic
        fun blendModeMultiply(): BlendMode = BlendMode.MULTIPLY

        @JvmStatic
        fun blendModeHue(): BlendMode = BlendMode.HUE

        @JvmStatic
        fun blendModeSaturation(): BlendMode = BlendMode.SATURATION
    }
}
