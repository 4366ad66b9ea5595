package unnamed

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.zenveria.seven.legacy.ui.customview.circleprogress.Direction
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSCountdownIndicator

/**
 * Second half of a countdown tick of WSCountdownIndicator: the ring empties clockwise from 1 to 0.
 * `$kind` 1 follows a new second and speeds up; 0 resumes after a pause and slows down.
 */
public class CountdownIndicatorRunnable(
    public val indicator: WSCountdownIndicator,
    public val `$kind`: Byte
) : Runnable {
    public override fun run() {
        indicator.direction = Direction.CW
        val progressView = indicator.progressView
        progressView.setDirection(indicator.direction)
        progressView.setTimeAnimationStarted(System.currentTimeMillis())
        progressView.setValueInterpolator(
            if (`$kind`.toInt() == 1) AccelerateInterpolator() else DecelerateInterpolator()
        )
        progressView.setValueAnimated(1f, 0f, indicator.animationDuration.toLong())
    }
}
