/*
 * Draws and animates a dot on the overlay for one geographic point, then tells the overlay's
 * listener about a new session when the stage is 3. run maps longitude linearly across mapWidth
 * and latitude through a log-tangent formula scaled by mapWidth, shifts the point by fixed
 * fractions of the map size, and offsets it by half of paddingPx. Two ImageViews are animated from
 * that point. The one added last grows, moves outward and fades with the 500/1600 timing pair and
 * carries an AnimationEndListener. The other shrinks slightly and stays mostly opaque with the
 * 0/2100 pair. Each animation also passes the stage to applyAnimationParams.
 */
package unnamed;

import android.graphics.Point;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.workout.WorkedOutTodayPointsOverlayView;

public final class MapDotAnimator implements Runnable {
    public final double latitude;
    public final double longitude;
    public final WorkedOutTodayPointsOverlayView overlay;
    public final int stage;

    /**
     * The constructor takes longitude before latitude, the reverse of the field order, so swapped
     * arguments at a call site still compile.
     */
    public MapDotAnimator(WorkedOutTodayPointsOverlayView overlay, double longitude, double latitude, int stage) {
        this.overlay = overlay;
        this.longitude = longitude;
        this.latitude = latitude;
        this.stage = stage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        double longitude = this.longitude;
        WorkedOutTodayPointsOverlayView workedOutTodayPointsOverlayView = this.overlay;
        int stage = this.stage;
        // A coordinate of exactly 0.0 on either axis skips drawing altogether.
        if (longitude != 0.0d) {
            double latitude = this.latitude;
            if (latitude != 0.0d) {
                double mapWidth = workedOutTodayPointsOverlayView.mapWidth;
                // Drawing also needs a positive mapWidth and mapHeight, so a map that has not been
                // measured yet gets no dot.
                if (mapWidth > 0.0d && workedOutTodayPointsOverlayView.mapHeight > 0.0d) {
                    // Mercator-style projection of the latitude onto the map
                    double projected = Math.log(Math.tan(latitude * 3.141592653589793d / 180.0d * 0.4d + 0.7853981633974483d)) * 1.25d;
                    // Dividing by 2π gives the vertical axis the same scale as the horizontal one,
                    // where 360 degrees span mapWidth. Latitude 0 lands at mapHeight/2. For
                    // mapWidth 1000, mapHeight 600 and latitude 45, the projection is about 0.843
                    // and y ≈ 300 − 134 = 166.
                    double y = workedOutTodayPointsOverlayView.mapHeight / 2.0d - workedOutTodayPointsOverlayView.mapWidth * projected / 6.283185307179586d;
                    // Longitude −180 maps to x 0 and +180 to mapWidth, so mapWidth 1000 with
                    // longitude 0 gives x 500. Both int casts truncate toward zero.
                    Point point = new Point((int) (mapWidth / 360.0d * (longitude + 180.0d)), (int) y);
                    // The point then moves left by about 0.032·mapWidth and down by about
                    // 0.127·mapHeight; with mapWidth 1000, x 500 becomes 468.
                    float shiftedX = (float) (point.x - workedOutTodayPointsOverlayView.mapWidth * 0.03200000151991844d);
                    double pointY = point.y;
                    float shiftedY = (float) (workedOutTodayPointsOverlayView.mapHeight * 0.12700000405311584d + pointY);
                    // Subtracting half of paddingPx turns the point into the top-left corner of a
                    // paddingPx-wide dot centred on it.
                    float halfSize = workedOutTodayPointsOverlayView.paddingPx / 2.0f;
                    float dotX = shiftedX - halfSize;
                    float dotY = shiftedY - halfSize;
                    ImageView imageView = new ImageView(workedOutTodayPointsOverlayView.getContext());
                    imageView.setMinimumHeight(workedOutTodayPointsOverlayView.paddingPx);
                    imageView.setMinimumWidth(workedOutTodayPointsOverlayView.paddingPx);
                    // -2 is LayoutParams.WRAP_CONTENT on both axes, and the visibility 0 below is
                    // View.VISIBLE.
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    imageView.setImageResource(R.drawable.activity_map_dot);
                    imageView.setVisibility(0);
                    ImageView imageView2 = new ImageView(workedOutTodayPointsOverlayView.getContext());
                    imageView2.setMinimumHeight(workedOutTodayPointsOverlayView.paddingPx);
                    imageView2.setMinimumWidth(workedOutTodayPointsOverlayView.paddingPx);
                    imageView2.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    imageView2.setImageResource(R.drawable.activity_map_dot);
                    imageView2.setVisibility(0);
                    // imageView2 is added first, so imageView is drawn above it.
                    workedOutTodayPointsOverlayView.addView(imageView2);
                    workedOutTodayPointsOverlayView.addView(imageView);
                    // Without a pivot, ScaleAnimation grows the view from its top-left corner.
                    // Moving that corner 1.45·paddingPx up and left places the centre of a 4×
                    // paddingPx dot at 0.55·paddingPx from the start corner (−1.45 + 2). The
                    // translations use type 0, Animation.ABSOLUTE, and no other position is set on
                    // either view here, so they alone place the dots.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 4.0f, 1.0f, 4.0f);
                    WorkedOutTodayPointsOverlayView.applyAnimationParams(scaleAnimation, 500L, 1600L, stage);
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, dotX, 0, dotX - (workedOutTodayPointsOverlayView.paddingPx * 1.45f), 0, dotY, 0, dotY - (workedOutTodayPointsOverlayView.paddingPx * 1.45f));
                    WorkedOutTodayPointsOverlayView.applyAnimationParams(translateAnimation, 500L, 1600L, stage);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    WorkedOutTodayPointsOverlayView.applyAnimationParams(alphaAnimation, 500L, 1600L, stage);
                    // AnimationSet(false) keeps each child's own interpolator rather than sharing
                    // one across the set.
                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    // Only the expanding set gets the end listener, which receives the overlay and
                    // both views.
                    animationSet.setAnimationListener(new AnimationEndListener(workedOutTodayPointsOverlayView, imageView, imageView2));
                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f);
                    WorkedOutTodayPointsOverlayView.applyAnimationParams(scaleAnimation2, 0L, 2100L, stage);
                    // The second dot scales to 0.8 and its corner moves 0.15·paddingPx down and
                    // right, so its centre also ends at 0.55·paddingPx (0.15 + 0.4), matching the
                    // expanding dot.
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0, dotX, 0, dotX + (workedOutTodayPointsOverlayView.paddingPx * 0.15f), 0, dotY, 0, dotY + (workedOutTodayPointsOverlayView.paddingPx * 0.15f));
                    WorkedOutTodayPointsOverlayView.applyAnimationParams(translateAnimation2, 0L, 2100L, stage);
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.75f);
                    WorkedOutTodayPointsOverlayView.applyAnimationParams(alphaAnimation2, 0L, 2100L, stage);
                    AnimationSet animationSet2 = new AnimationSet(false);
                    animationSet2.addAnimation(scaleAnimation2);
                    animationSet2.addAnimation(translateAnimation2);
                    animationSet2.addAnimation(alphaAnimation2);
                    // Both animations start only after both views are attached to the overlay.
                    imageView.startAnimation(animationSet);
                    imageView2.startAnimation(animationSet2);
                }
            }
        }
        // This check runs whether or not a dot was drawn, so a zero coordinate or an unmeasured
        // map still reports stage 3; a null listener is skipped.
        if (stage == 3) {
            WorkedOutTodayPointsOverlayView.CountIncreasedListener countIncreasedListener = workedOutTodayPointsOverlayView.listener;
            if (countIncreasedListener != null) {
                countIncreasedListener.onNewSession();
            }
        }
    }
}
