/*
 * A Picasso transformation that redraws a bitmap as a centered circle or a rounded rectangle, with
 * an optional stroke border. Configure it through its fields or setters before Picasso calls
 * transform. key includes every setting, so each distinct configuration is cached separately.
 */
package com.zenveria.seven.ui.viewutils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class ImageTransformation implements Transformation {

    public enum Type {
        CIRCULAR, ROUND_EDGES
    }

    public Type type = Type.CIRCULAR;
    public int borderSize;
    public int borderColor;
    public int borderRadius;

    /**
     * Picasso caches results by this key. It holds the type name with the border size, colour and
     * radius.
     */
    @Override
    public String key() {
        return type.name() + "-" + borderSize + "-" + borderColor + "-" + borderRadius;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override public Bitmap transform(Bitmap source) {

        Bitmap bitmap = null;
        final BitmapShader shader;
        final Bitmap squaredBitmap;
        // Paint for bitmap

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setColor(borderColor);
        paintBorder.setStrokeWidth(borderSize);

        if (type == Type.CIRCULAR) {
            // Crops the centered square of the shorter side. Example: a 200 by 100 source gives
            // size 100, cropped from x 50, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            squaredBitmap = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // createBitmap can return the source itself when the crop covers all of it, and
            // recycling it then would destroy the pixels about to be drawn.
            if (squaredBitmap != source) {
                source.recycle();
            }
            bitmap = Bitmap.createBitmap(size, size, source.getConfig());
            Canvas canvas = new Canvas(bitmap);

            shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);

            // Applies transformation to the circled image
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (borderSize > 0) {
                // Shrinking the radius by half the stroke keeps the border inside the bitmap.
                // borderSize / 2 is integer division, so a width of 5 pulls the circle in by 2.
                canvas.drawCircle(r, r, r - borderSize / 2, paintBorder);
            }
            squaredBitmap.recycle();
        } else if (type == Type.ROUND_EDGES) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            Canvas c = new Canvas(bitmap);
            shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // Insetting the rectangle by half the border width keeps the stroke within the bitmap
            // edges; the image fill uses the same inset rectangle.
            float left = 0 + borderSize / 2f;
            float top = 0 + borderSize / 2f;
            float right = source.getWidth() - borderSize / 2f;
            float bottom = source.getHeight() - borderSize / 2f;

            RectF rectF = new RectF(left, top, right, bottom);
            c.drawRoundRect(rectF, borderRadius, borderRadius, paint);
            if (borderSize > 0) {
                c.drawRoundRect(rectF, borderRadius, borderRadius, paintBorder);
            }
            source.recycle();
        }

        return bitmap;
    }
}
