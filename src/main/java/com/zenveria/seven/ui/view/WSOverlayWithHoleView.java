/*
 * Paints a background drawable scaled like centre-crop into an offscreen layer and clears a circle
 * out of it. The hole is centred on another view measured by setupBounds. setBackground swaps the
 * image, fades the view in when the resource changes, and samples the top-left pixel of the
 * drawing cache into gradientColorAtTop.
 */
package com.zenveria.seven.ui.view;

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
import android.view.animation.AnimationUtils;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenveria.seven.R;

/**
 * image view that renders a background image scaled to cover the view, with a circular hole cut out of it.
 * Nothing is drawn until the hole bounds are set up.
 */
public class WSOverlayWithHoleView extends AppCompatImageView {

    @DrawableRes
    public int backgroundRes;

    /**
     * Taken from backgroundDrawable on the first draw after each setBackground, which resets it to
     * null. The cast requires the resource to decode to a BitmapDrawable.
     */
    public Bitmap backgroundBitmap;
    public Drawable backgroundDrawable;

    public Canvas canvas;

    public int gradientColorAtTop;

    //hole location and size
    public int holeX;
    public int holeY;
    public int holeRadius;

    /**
     * Set only by setupBounds, and never cleared.
     */
    public boolean holeReady = false;
    public Paint paint;

    public WSOverlayWithHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSOverlayWithHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);

        // Enabled so that setBackground can read a pixel back from the drawing cache.
        this.setDrawingCacheEnabled(true);
    }

    public int getGradientColorAtTop() {
        return gradientColorAtTop;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if(backgroundDrawable != null && holeReady) {

            int intrinsicWidth = backgroundDrawable.getIntrinsicWidth();
            int intrinsicHeight = backgroundDrawable.getIntrinsicHeight();

            //scale keeping ratio to cover view
            float xRatio = 1f * getWidth() / intrinsicWidth;
            float yRatio = 1f * getHeight() / intrinsicHeight;
            // The larger ratio makes the image cover both sides, and the overflow is split evenly
            // to centre it. Example: a 1000x1000 image in a 1080x1920 view gives ratios 1.08 and
            // 1.92, so the image is drawn at 1920x1920 with marginW 420, spanning x from -420 to
            // 1500, and marginH 0.
            float maxRatio = Math.max(xRatio, yRatio);

            int dWidth = (int) (intrinsicWidth * maxRatio);
            int dHeight = (int) (intrinsicHeight * maxRatio);

            int marginW = (dWidth - getWidth()) / 2;
            int marginH = (dHeight - getHeight()) / 2;

            backgroundBitmap = backgroundBitmap == null ? ((BitmapDrawable) backgroundDrawable).getBitmap() : backgroundBitmap;

            Rect src = new Rect(0,0,intrinsicWidth,intrinsicHeight);
            Rect dest = new Rect(0 - marginW, 0 - marginH, getWidth() + marginW, getHeight() + marginH);

            // Drawing into a separate layer means DST_OUT clears pixels of the bitmap only. Once
            // the layer is restored, whatever lies behind the view shows through the hole.
            final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

            paint.setColor(Color.WHITE);
            canvas.drawBitmap(backgroundBitmap, src, dest, paint);
            paint.setColor(Color.BLACK);

            // DST_OUT erases the destination wherever the circle is drawn. The xfermode is cleared
            // afterwards so later draws with the shared paint paint normally.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawCircle(holeX, holeY, holeRadius, paint);
            paint.setXfermode(null);

            canvas.restoreToCount(sc);

            this.canvas = canvas;

        }

    }

    public void setBackground(@DrawableRes int bgRes) {

        if(backgroundRes != bgRes) {
            // The fade-in plays only when the resource actually changes, and the view starts with
            // backgroundRes 0.
            WSOverlayWithHoleView.this.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        }

        backgroundRes = bgRes;
        backgroundDrawable = getResources().getDrawable(backgroundRes);
        backgroundBitmap = null;

        if(holeReady) {
            invalidate();
        }

        // If no drawing cache is available, gradientColorAtTop keeps its previous value.
        Bitmap b = getDrawingCache(true);

        if(b != null) {
            gradientColorAtTop = b.getPixel(0, 0);
        }
    }

    /**
     * setup hole bounds according to view size
     */
    public void setupBounds(View view) {

        int progressBarOuterWidth = getContext().getResources().getDimensionPixelSize(R.dimen.ws_circle_progress_bar_width);
        int progressBarBackgroundMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ws_space_between_bar_and_background);
        int progressBarPadding = getContext().getResources().getDimensionPixelSize(R.dimen.ws_main_progress_padding);

        // getX and getY are relative to the other view's parent. The radius is half that view's
        // width less three dimension resources; example: width 600 with dimensions 20, 10 and 15
        // gives 300 - 45 = 255.
        holeX = (int) view.getX() + view.getWidth() / 2;
        holeY = (int) view.getY() + view.getHeight() / 2;
        holeRadius = (view.getWidth() / 2) - (progressBarOuterWidth + progressBarBackgroundMargin + progressBarPadding);

        holeReady = true;
        invalidate();
    }


}
