/*
 * An image view that draws its drawable as a circle with a ring border instead of using the normal
 * image drawing. On each draw it builds a bitmap from the drawable, but only when the drawable
 * object has changed. The bitmap is cropped to a centred square and wrapped in a shader scaled to
 * the view's smaller side. onDraw fills a circle with that shader and strokes a ring over it, and
 * nothing is drawn at all while no bitmap can be made. Border width and colours come from the
 * CircularLoadingImageView attributes or the setters, and setStatus picks the normal or loading
 * colour.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenveria.seven.R;
import com.zenveria.seven.util.Log;

public class SevenImageView extends AppCompatImageView {
    public enum Status {
        Normal,
        Loading
    }

    private Bitmap sourceBitmap;
    /**
     * Compared by reference, so a new drawable object triggers a rebuild but changes inside the
     * same drawable do not.
     */
    private Drawable lastDrawable;
    private Paint shaderPaint;
    private Paint borderPaint;
    private float borderWidth = 0;
    private boolean applyLoadedPadding;
    private int borderColor = 0;
    private int loadingBorderColor = 0;
    /**
     * Side of the square area used both for scaling the shader and for the circles, kept at the
     * smaller of width and height.
     */
    private int viewSize;
    private boolean overrideScaleType = true;
    /**
     * Null until setStatus is called; updateBorder then falls back to colour 0, which is fully
     * transparent.
     */
    protected Status status;

    public SevenImageView(Context context) {
        this(context, null);
    }

    public SevenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SevenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    /**
     * EXACTLY and AT_MOST both take the spec size, so a wrap_content view fills the space offered.
     * UNSPECIFIED falls back to viewSize, which is 0 before the first size change.
     */
    private int measureSize(int measureSpec) {
        int result = viewSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY || specMode == View.MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }

    /**
     * Keeps the centre square. A 400x300 bitmap starts at x = 200 - 150 = 50 and gives 300x300; a
     * 300x400 one starts at y = 50. A square bitmap takes the first branch with offset 0.
     */
    private Bitmap cropToSquare(Bitmap original) {
        if (original.getWidth() >= original.getHeight()) {
            return Bitmap.createBitmap(
                    original,
                    original.getWidth() / 2 - original.getHeight() / 2,
                    0,
                    original.getHeight(),
                    original.getHeight()
            );

        } else {
            return Bitmap.createBitmap(
                    original,
                    0,
                    original.getHeight() / 2 - original.getWidth() / 2,
                    original.getWidth(),
                    original.getWidth()
            );
        }
    }

    /**
     * A BitmapDrawable hands over its own bitmap. Other drawables are painted at their intrinsic
     * size into an ARGB_4444 bitmap. A drawable with no intrinsic size, which reports -1, yields
     * null, and so does an out-of-memory failure.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {

                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeigh = drawable.getIntrinsicHeight();

                if (intrinsicWidth > 0 && intrinsicHeigh > 0) {
                    try {
                        Bitmap converted = Bitmap.createBitmap(intrinsicWidth, intrinsicHeigh, Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(converted);
                        // This resets the drawable's own bounds to its intrinsic size.
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        bitmap = converted;
                    } catch (OutOfMemoryError e) {
                        Log.e(getClass().toString(), e.getMessage());
                    }
                }
            }
        }

        return bitmap;
    }

    private void updateBorder() {
        int borderColor = 0;

        if (status == Status.Normal) {
            borderColor = this.borderColor;
        } else if (status == Status.Loading) {
            borderColor = loadingBorderColor;
        }

        // Both the colour filter and the colour are set, the same way readAttributes sets them.
        borderPaint.setColorFilter(new PorterDuffColorFilter(borderColor, PorterDuff.Mode.OVERLAY));
        borderPaint.setColor(borderColor);
        invalidate();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {

            // Attributes are read by position 0, 1 and 2, so they depend on the attribute order in
            // the CircularLoadingImageView styleable.
            TypedArray customAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.CircularLoadingImageView);
            borderWidth = customAttrs.getDimensionPixelSize(0, 0);
            borderColor = customAttrs.getColor(1, 0);
            loadingBorderColor = customAttrs.getColor(2, 0);
            customAttrs.recycle();
        }

        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColorFilter(new PorterDuffColorFilter(borderColor, PorterDuff.Mode.OVERLAY));
        borderPaint.setColor(borderColor);

        // With a zero width the paint keeps its default stroke width of 0, which Android draws as
        // a one-pixel hairline.
        if (borderWidth != 0) {
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    private void updateBitmap() {
        if (lastDrawable != getDrawable()) {

            lastDrawable = getDrawable();
            sourceBitmap = drawableToBitmap(lastDrawable);
            updateShader();
        }
    }

    /**
     * Each call crops again; a bitmap that is already square keeps its size. The scale maps the
     * bitmap onto viewSize, so a 300-pixel bitmap in a 200-pixel view scales by about 0.667.
     */
    private void updateShader() {
        if (sourceBitmap == null) {
            return;
        }

        sourceBitmap = cropToSquare(sourceBitmap);

        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale((float) viewSize / sourceBitmap.getWidth(), (float) viewSize / sourceBitmap.getHeight());

        shader.setLocalMatrix(matrix);
        shaderPaint.setShader(shader);
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        // onDraw here never calls the parent's drawing, so this value only affects code that reads
        // it.
        return overrideScaleType ? ImageView.ScaleType.CENTER_CROP : super.getScaleType();
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateBitmap();

        if (sourceBitmap != null) {
            if (!isInEditMode()) {
                // In the layout editor viewSize is not refreshed from the canvas.
                viewSize = canvas.getWidth();

                if (canvas.getHeight() < viewSize) {
                    viewSize = canvas.getHeight();
                }
            }

            // For example, with viewSize 100 and borderWidth 4 the photo radius is 46 with loaded
            // padding and 50 without. The ring is stroked at radius 48, so it covers 46 to 50.
            int halfSize = viewSize / 2;
            // A loaded photo sits inside the border; the placeholder fills the whole circle.
            canvas.drawCircle(halfSize, halfSize, applyLoadedPadding ? halfSize - borderWidth : halfSize, shaderPaint);
            canvas.drawCircle(halfSize, halfSize, halfSize - (borderWidth / 2), borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);

        // The height is reported two pixels taller than measured. Because viewSize uses the
        // smaller side, a 100x102 view still draws a 100-pixel circle.
        setMeasuredDimension(width, height + 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // viewSize takes the smaller side, the same way onDraw picks it.
        viewSize = w;

        if (h < w)
            viewSize = h;

        // Rescales the shader to the new viewSize.
        if (sourceBitmap != null) {
            updateShader();
        }
    }

    /**
     * Only stored; the paint picks it up the next time setStatus runs.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * requestLayout and invalidate are both called so a width change is redrawn at once.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        requestLayout();
        invalidate();
    }

    public void setLoadingBorderColor(int loadingBorderColor) {
        this.loadingBorderColor = loadingBorderColor;
    }

    public void setApplyLoadedPadding(boolean applyLoadedPadding) {
        this.applyLoadedPadding = applyLoadedPadding;
        invalidate();
    }

    public void setOverrideScaleType(boolean overrideScaleType) {
        this.overrideScaleType = overrideScaleType;
    }

    public void setStatus(Status status) {
        this.status = status;
        updateBorder();
    }
}
