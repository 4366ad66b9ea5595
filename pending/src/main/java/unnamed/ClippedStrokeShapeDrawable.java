/*
 * Draws a material shape's stroke with the rectangle in the inherited cutoutState subtracted from
 * it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ClippedStrokeShapeDrawable extends BaseStrokeDrawable {
    public ClippedStrokeShapeDrawable(MaterialShapeDrawable.MaterialShapeDrawableState state) {
        super(state);
    }

    // Draws the stroke everywhere except inside the cutout bounds.
    @Override
    public final void drawStrokeShape(Canvas canvas) {
        // An empty rectangle means no cutout, so the canvas is neither saved nor clipped.
        if (cutoutState.bounds.isEmpty()) {
            super.drawStrokeShape(canvas);
            return;
        }
        // The save and restore pair keeps the clip from affecting later drawing on this canvas.
        canvas.save();
        CutoutState shapeState = cutoutState;
        // clipOutRect is only available from API 26, and older versions get the same subtraction
        // through Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(shapeState.bounds);
        } else {
            canvas.clipRect(shapeState.bounds, Region.Op.DIFFERENCE);
        }
        super.drawStrokeShape(canvas);
        canvas.restore();
    }
}
