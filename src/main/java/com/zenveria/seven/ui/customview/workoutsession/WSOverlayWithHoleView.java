/*
 * An image view that draws a drawable scaled to cover the view and centre-cropped, then punches a
 * transparent circle through it. onDraw draws nothing until setupBounds has placed the hole, using
 * another view's position and three dimension resources. setBackground swaps the drawable, fades
 * it in when the resource id changes, redraws if bounds exist, and samples the top-left pixel of
 * the drawing cache into gradientColorAtTop.
 */
package com.zenveria.seven.ui.customview.workoutsession;

import android.annotation.SuppressLint;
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

import com.zenveria.seven.R;

public class WSOverlayWithHoleView extends androidx.appcompat.widget.AppCompatImageView {


    /**
     * One Paint is shared by every draw pass; onDraw switches its colour and its xfermode between
     * the bitmap and the hole.
     */
    public Paint paint;
    public Canvas canvas;
    public int holeCenterX;
    public int holeCenterY;
    public int holeRadius;
    public Drawable backgroundDrawable;
    public Bitmap backgroundBitmap;
    public int backgroundResId;

    /**
     * Gates onDraw; set only by setupBounds.
     */
    public boolean boundsSet = false;
    /**
     * Read from the view's drawing cache when setBackground runs; keeps its previous value if the
     * cache is null.
     */
    public int gradientColorAtTop;

    public WSOverlayWithHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSOverlayWithHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Setup paint
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);

        // Enable the view's drawing cache, used to sample the top color
        setDrawingCacheEnabled(true);
    }

    public int getGradientColorAtTop() {
        return gradientColorAtTop;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (backgroundDrawable == null || !boundsSet) {
            return;
        }

        // Dimensions of the Drawable
        int resourceWidth = backgroundDrawable.getIntrinsicWidth();
        int resourceHeight = backgroundDrawable.getIntrinsicHeight();

        // Scale Drawable
        float scale = Math.max(1f * getWidth() / resourceWidth, 1f * getHeight() / resourceHeight);
        int newResourceWidth = (int) (resourceWidth * scale);
        int newResourceHeight = (int) (resourceHeight * scale);

        // Scale Crop Center
        int crop = (newResourceWidth - getWidth()) / 2;
        int cropY = (newResourceHeight - getHeight()) / 2;

        if (backgroundBitmap == null) {
            // The cast requires a BitmapDrawable resource. The bitmap is cached until
            // setBackground clears it.
            backgroundBitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
        }

        // Whole drawable as the source
        Rect src = new Rect(0, 0, resourceWidth, resourceHeight);

        // Scale to Canvas
        Rect dest = new Rect(-crop, -cropY, getWidth() + crop, getHeight() + cropY);

        // Create the new canvas layer
        int canvasLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Draw the image scaled and centered
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(backgroundBitmap, src, dest, paint);

        paint.setColor(Color.BLACK);
        // Cut Out the Center Hole
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawCircle(holeCenterX, holeCenterY, holeRadius, paint);
        // The xfermode is reset so the next bitmap draw in a later pass composites normally.
        paint.setXfermode(null);

        // Restore the Previous Layer
        canvas.restoreToCount(canvasLayer);
        this.canvas = canvas;
    }


    public void setBackground(@DrawableRes int backgroundDrawableResId) {
        // The fade runs only when the resource id actually changes; the drawable is reloaded
        // either way.
        if (this.backgroundResId != backgroundDrawableResId) {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            startAnimation(fadeInAnimation);
        }
        backgroundResId = backgroundDrawableResId;
        backgroundDrawable = getResources().getDrawable(backgroundResId);
        backgroundBitmap = null;

        if (boundsSet) {
            invalidate();
        }

        Bitmap drawingCache = getDrawingCache(true);
        if (drawingCache != null) {
            gradientColorAtTop = drawingCache.getPixel(0, 0);
        }
    }

    public void setupBounds(View ellipseView) {
        int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.ws_circle_progress_bar_width);
        int spaceBetweenBarAndBg = getContext().getResources().getDimensionPixelSize(R.dimen.ws_space_between_bar_and_background);
        int ringMarginFromUserImg = getContext().getResources().getDimensionPixelSize(R.dimen.ws_main_progress_padding);

        // getX and getY are relative to ellipseView's parent, so the hole lines up only if this
        // view shares that coordinate origin.
        holeCenterX = (int) ellipseView.getX() + ellipseView.getWidth() / 2;
        holeCenterY = (int) ellipseView.getY() + ellipseView.getHeight() / 2;
        // The radius is the target view's half-width minus the bar stroke, the gap and the ring
        // margin. Example: a width of 400 with values of 10, 4 and 6 gives 200 - 20 = 180.
        holeRadius = (ellipseView.getWidth() / 2 - (strokeWidth + spaceBetweenBarAndBg + ringMarginFromUserImg));

        boundsSet = true;
        invalidate();
    }
}
