/*
 * Supplies the platform with a view outline that follows the shapeable image view's shape model,
 * which the platform uses for shadows and clipping.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView imageView;
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Without a shape model in r, no outline is set and the outline stays as it was passed in.
        if (this.imageView.r == null) {
            return;
        }
        // The drawable in q is created once, on first need, and reused on later calls.
        if (this.imageView.q == null) {
            this.imageView.q = new MaterialShapeDrawable(this.imageView.r);
        }
        ShapeableImageView shapeableImageView = this.imageView;
        // k is rounded into the reused bounds rect, so no new Rect is allocated per call.
        shapeableImageView.k.round(this.bounds);
        shapeableImageView.q.setBounds(this.bounds);
        shapeableImageView.q.getOutline(outline);
    }
}
