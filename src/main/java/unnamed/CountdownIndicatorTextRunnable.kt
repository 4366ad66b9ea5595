package unnamed

import com.zenveria.seven.legacy.ui.customview.workoutsession.WSCountdownIndicator
import com.zenveria.seven.util.SpringInterpolator

/**
 * End action of WSCountdownIndicator's fade-out (`$kind` 0): shows the new text and springs it
 * back to full size and opacity.
 */
public class CountdownIndicatorTextRunnable(
    public val indicator: WSCountdownIndicator,
    public val text: String,
    public val `$kind`: Byte
) : Runnable {
    public override fun run() {
        val valueText = indicator.valueText
        valueText.text = text
        valueText.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(indicator.animationDuration.toLong())
            .setInterpolator(SpringInterpolator())
            .start()
    }
}
