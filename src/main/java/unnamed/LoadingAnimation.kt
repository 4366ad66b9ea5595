package unnamed

import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Eases a ProgressBar from the progress it holds when this is built to [targetProgress] over
 * 500 ms.
 */
public class LoadingAnimation(
    private val progressBar: ProgressBar,
    private val targetProgress: Float
) : Animation() {
    private val startProgress = progressBar.progress

    init {
        duration = 500
        interpolator = PathInterpolator(0.16f, 0.0f, 0.0f, 1.0f)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = (startProgress + (targetProgress - startProgress) * interpolatedTime).toInt()
    }
}
