/*
 * Draws a background image scaled to cover the whole view, then cuts a transparent circle into it
 * so whatever lies beneath shows through. setupBounds places the circle from another view's
 * position and size and marks the hole ready. setBackground swaps the image and samples the
 * top-left pixel of the drawing cache into gradientColorAtTop. onDraw paints nothing until both a
 * background and the hole exist, so either setter may be called first.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsession;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenveria.seven.R;

/**
 * Image view that draws a background drawable with a circular hole cut out of it.
 */
public class WSOverlayWithHoleView extends AppCompatImageView {
    /**
     * Hole geometry in this view's coordinates, filled in by setupBounds.
     */
    public int holeRadius;
    public final Paint holePaint;
    public int holeCenterX, holeCenterY;
    /**
     * Set only by setupBounds; until then onDraw draws nothing and setBackground skips
     * invalidation.
     */
    public boolean holeReady = false;
    public Drawable backgroundDrawable;
    /**
     * Bitmap taken from backgroundDrawable on the first draw after a change; setBackground resets
     * it to null so the next draw picks up the new image.
     */
    public Bitmap backgroundBitmap;
    @DrawableRes
    public int backgroundResId;
    public int gradientColorAtTop;


    public WSOverlayWithHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSOverlayWithHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        holePaint.setStrokeWidth(10);
        holePaint.setColor(Color.BLACK);
        // The drawing cache must be enabled for setBackground to read a pixel from the rendered
        // view.
        this.setDrawingCacheEnabled(true);
    }

    public int getGradientColorAtTop() {
        return gradientColorAtTop;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (backgroundDrawable!=null && holeReady) {
            int srcW = backgroundDrawable.getIntrinsicWidth();
            int srcH = backgroundDrawable.getIntrinsicHeight();
            // Center-crop scaling: the larger ratio makes the image cover both dimensions, and the
            // overflow is split evenly off both sides. For a 1080x1920 view and a 1000x1000 image,
            // scale is 1.92, offsetW is (1920-1080)/2 = 420 and offsetH is 0, so dst runs from
            // -420 to 1500 horizontally.
            float scale = Math.max(getWidth()*1.0f/srcW, getHeight()*1.0f/srcH);
            int offsetW = ((int)(srcW * scale) - getWidth())/2;
            int offsetH = ((int)(srcH * scale) - getHeight())/2;
            // Requires the drawable to be a BitmapDrawable; any other type throws
            // ClassCastException at this cast.
            backgroundBitmap = backgroundBitmap==null ?  ((BitmapDrawable) backgroundDrawable).getBitmap() : backgroundBitmap;
            Rect src = new Rect(0,0,srcW, srcH);
            Rect dst = new Rect(0 - offsetW,0 - offsetH, getWidth() + offsetW, getHeight() + offsetH);

            // The offscreen layer confines DST_OUT to the bitmap drawn inside it, leaving content
            // already on the canvas untouched; restoreToCount composites the result.
            int sc = canvas.saveLayer(0, 0,
                    getWidth(), getHeight(), null,
                    Canvas.ALL_SAVE_FLAG);

            holePaint.setColor(Color.WHITE);
            canvas.drawBitmap(backgroundBitmap, src, dst, holePaint);
            holePaint.setColor(Color.BLACK);
            // DST_OUT keeps the destination only where the circle does not cover it, so the
            // circle's color is irrelevant. The xfermode is cleared afterwards because the same
            // paint is reused on every draw.
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawCircle(holeCenterX, holeCenterY, holeRadius, holePaint);
            holePaint.setXfermode(null);

            canvas.restoreToCount(sc);

        }

    }


    public void setBackground(@DrawableRes int backgroundResId) {
        // Fades in only when the resource id actually changes.
        if (this.backgroundResId != backgroundResId){
           Animation s = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
           this.startAnimation(s);
        }
        this.backgroundResId = backgroundResId;
        this.backgroundDrawable = getResources().getDrawable(backgroundResId);
        backgroundBitmap = null;
        if (holeReady){
            invalidate();
        }
        // The sampled color comes from whatever the cache holds at this moment; invalidate above
        // only schedules a redraw.
        Bitmap drawingCache = this.getDrawingCache(true);
        if (drawingCache !=null){
            gradientColorAtTop = drawingCache.getPixel(0,0);
        }


    }

    /**
     * Builds the shape of the hole based on given view position and dimensions
     *
     * @param view the view whose boundaries are used to make a hole
     */
    public void setupBounds(View view) {
        // The radius is half the view width minus the sum of three dimension resources. For a 300
        // px wide view at x = 100, the center X is 250 and the radius is 150 minus that sum.
        final int barWidth = getContext().getResources().getDimensionPixelSize(R.dimen.ws_circle_progress_bar_width);
        final int whiteAreaWidth = barWidth + getContext().getResources().getDimensionPixelSize(R.dimen.ws_space_between_bar_and_background);
        final int elementsWidth = whiteAreaWidth + getContext().getResources().getDimensionPixelSize(R.dimen.ws_main_progress_padding);

        // getX and getY are relative to the view's parent, so the hole lines up only when that
        // parent shares this view's coordinate origin.
        holeCenterX = (int)view.getX() + view.getWidth()/2;
        holeCenterY = (int)view.getY() + view.getHeight()/2;
        holeRadius = view.getWidth()/2 - elementsWidth;
        holeReady = true;
        invalidate();
    }
}
