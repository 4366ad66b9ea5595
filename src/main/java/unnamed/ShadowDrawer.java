/*
 * Base for objects that draw a shadow onto a canvas from a transform, a ShadowRenderer and an
 * elevation; each instance has its own matrix, while the identity matrix is one static object
 * shared by all.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public abstract class ShadowDrawer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
}
