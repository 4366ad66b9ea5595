/*
 * Constant state for a shape drawable that also carries a bounds rectangle. newDrawable builds a
 * ClippedStrokeShapeDrawable that uses this state.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CopyableShapeState extends MaterialShapeDrawable.MaterialShapeDrawableState {
    public final RectF bounds;

    public CopyableShapeState(ShapeAppearanceModel shapeAppearanceModel, RectF rectF) {
        super(shapeAppearanceModel, null);
        this.bounds = rectF;
    }

    @Override
    public final Drawable newDrawable() {
        ClippedStrokeShapeDrawable clippedStrokeShapeDrawable = new ClippedStrokeShapeDrawable(this);
        // The state is assigned again after construction, and the drawable is invalidated so it
        // redraws with it.
        clippedStrokeShapeDrawable.shapeState = this;
        clippedStrokeShapeDrawable.invalidateSelf();
        return clippedStrokeShapeDrawable;
    }

    public CopyableShapeState(CopyableShapeState copyableShapeState) {
        super(copyableShapeState);
        // The copy shares the same RectF object, so a change to it shows through both states.
        this.bounds = copyableShapeState.bounds;
    }
}
