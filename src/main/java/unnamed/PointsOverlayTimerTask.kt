package unnamed

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.workout.WorkedOutTodayPointsOverlayView
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity

import java.util.TimerTask

/**
 * Timer task of WorkedOutTodayPointsOverlayView, run every 80 ms on the timer thread. Each run
 * shows at most one due point of the latest activity on the map. Once the last point is due within
 * 10 seconds, the listener is told once that all points were triggered and the timer stops.
 */
public class PointsOverlayTimerTask(
    public val view: WorkedOutTodayPointsOverlayView,
    public val activity: ROLatestActivity
) : TimerTask() {

    private var lastFireDate = 0L

    public override fun run() {
        val sessions = activity.sessions
        val fireDate = sessions[sessions.size - 1].getFireDate(false)
        if (System.currentTimeMillis() + 10000 > fireDate) {
            if (lastFireDate != fireDate) {
                lastFireDate = fireDate
                postAllPointsTriggered()
            } else {
                view.cancelScheduledTimer()
            }
            return
        }
        // Sessions are in time order, so the scan stops at the first one still in the future.
        for (i in view.scheduledCount until sessions.size) {
            val point = sessions[i]
            if (point.getFireDate(false) > System.currentTimeMillis()) {
                return
            }
            if (queuePoint(point.getFireDate(true), point.longitude, point.latitude)) {
                if (i == sessions.size - 1) {
                    postAllPointsTriggered()
                }
                view.scheduledCount = i + 1
                return
            }
        }
    }

    private fun postAllPointsTriggered() {
        view.cancelScheduledTimer()
        view.scheduledCount = 0
        Handler(Looper.getMainLooper()).post { view.listener?.onAllPointsTriggered() }
    }

    /**
     * Returns true only if a dot was posted. The point's age sets the repeat count: under 1 s gives
     * 3, under 2.1 s gives 2, under 3.6 s gives 1 and under 5.1 s gives 0. Older or future points
     * are dropped.
     */
    private fun queuePoint(fireDate: Long, longitude: Double, latitude: Double): Boolean {
        val now = System.currentTimeMillis()
        if (fireDate > now) {
            return false
        }
        val type = when {
            fireDate > now - 1000 -> 3
            fireDate > now - 2100 -> 2
            fireDate > now - 3600 -> 1
            fireDate > now - 5100 -> 0
            else -> return false
        }
        Handler(Looper.getMainLooper()).post {
            addPointDots(longitude, latitude, type)
            // Only the freshest age band counts as a new session.
            if (type == 3) {
                view.listener?.onNewSession()
            }
        }
        return true
    }

    private fun addPointDots(longitude: Double, latitude: Double, type: Int) {
        // A zero coordinate counts as absent, and nothing is drawn before the map has a size.
        if (longitude == 0.0 || latitude == 0.0 || view.mapWidth <= 0 || view.mapHeight <= 0) {
            return
        }
        val dotSize = view.paddingPx
        val point = projectToPixel(longitude, latitude)
        // Moved from the dot's centre to its top-left corner.
        val x = (point.x - view.mapWidth * 0.032f).toFloat() - dotSize / 2f
        val y = (point.y + view.mapHeight * 0.127f).toFloat() - dotSize / 2f

        val outerDot = newDot(dotSize)
        val innerDot = newDot(dotSize)
        // The inner dot is added first so the outer ring draws on top of it.
        view.addView(innerDot)
        view.addView(outerDot)

        val setOuter = AnimationSet(false)
        setOuter.addAnimation(timed(ScaleAnimation(1f, 4f, 1f, 4f), 500, 1600, type))
        setOuter.addAnimation(timed(TranslateAnimation(
            TranslateAnimation.ABSOLUTE, x, TranslateAnimation.ABSOLUTE, x - dotSize * 1.45f,
            TranslateAnimation.ABSOLUTE, y, TranslateAnimation.ABSOLUTE, y - dotSize * 1.45f), 500, 1600, type))
        setOuter.addAnimation(timed(AlphaAnimation(1f, 0f), 500, 1600, type))
        setOuter.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Hidden before removal so the dots do not flash at the origin.
                outerDot.visibility = View.GONE
                innerDot.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed({
                    view.removeView(outerDot)
                    view.removeView(innerDot)
                }, 100)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })

        val setInner = AnimationSet(false)
        setInner.addAnimation(timed(ScaleAnimation(1f, 0.8f, 1f, 0.8f), 0, 2100, type))
        setInner.addAnimation(timed(TranslateAnimation(
            TranslateAnimation.ABSOLUTE, x, TranslateAnimation.ABSOLUTE, x + dotSize * 0.15f,
            TranslateAnimation.ABSOLUTE, y, TranslateAnimation.ABSOLUTE, y + dotSize * 0.15f), 0, 2100, type))
        setInner.addAnimation(timed(AlphaAnimation(1f, 0.75f), 0, 2100, type))

        outerDot.startAnimation(setOuter)
        innerDot.startAnimation(setInner)
    }

    private fun newDot(dotSize: Int): ImageView {
        val dot = ImageView(view.context)
        dot.minimumHeight = dotSize
        dot.minimumWidth = dotSize
        dot.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        dot.setImageResource(R.drawable.activity_map_dot)
        dot.visibility = View.VISIBLE
        return dot
    }

    private fun timed(animation: Animation, startOffset: Long, duration: Long, repeatCount: Int): Animation {
        WorkedOutTodayPointsOverlayView.applyAnimationParams(animation, startOffset, duration, repeatCount)
        return animation
    }

    /**
     * Miller cylindrical projection scaled to the map size.
     */
    private fun projectToPixel(lon: Double, lat: Double): Point {
        val x = (lon + 180) * (view.mapWidth / 360)
        val latRad = lat * Math.PI / 180
        val mercN = Math.log(Math.tan(latRad * 0.4 + Math.PI / 4)) * 1.25
        val y = (view.mapHeight / 2) - view.mapWidth * mercN / (2 * Math.PI)
        return Point(x.toInt(), y.toInt())
    }
}
