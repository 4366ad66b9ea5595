/*
 * Holds the look of one calendar item and paints it onto a TextView. createFromStyle reads insets,
 * three color lists, a stroke width and a shape appearance from a MaterialCalendarItem style
 * resource. It then recycles the TypedArray and hands the values to the constructor, which rejects
 * negative insets. applyToView builds a shaped, stroked background with a ripple and wraps it in
 * an inset.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CalendarItemStyle {

    public final ColorStateList fillColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final ShapeAppearanceModel shapeAppearanceModel;
    /**
     * Inset widths in pixels for each side, not rectangle coordinates; the Rect is kept by
     * reference, so later changes to it show up here.
     */
    public final Rect insets;

    public CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeAppearanceModel,
            Rect insets) {
        // checkArgumentNonnegative throws IllegalArgumentException for any negative side.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.insets = insets;

        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public static CalendarItemStyle createFromStyle(Context context, int styleResId) {
        // A styleResId of 0 is rejected with IllegalArgumentException before any resource is read.
        Preconditions.checkArgument(
                styleResId != Resources.ID_NULL, "Cannot create a CalendarItemStyle with a styleResId of 0");

        // Attributes come straight from the given style resource rather than from the theme.
        TypedArray styledAttributes =
                context.obtainStyledAttributes(
                        styleResId, R.styleable.MaterialCalendarItem);

        // getDimensionPixelOffset truncates, so 4.6 px becomes 4; an absent inset is 0.
        int insetLeft =
                styledAttributes.getDimensionPixelOffset(
                        R.styleable.MaterialCalendarItem_android_insetLeft, 0);

        int insetTop =
                styledAttributes.getDimensionPixelOffset(
                        R.styleable.MaterialCalendarItem_android_insetTop, 0);

        int insetRight =
                styledAttributes.getDimensionPixelOffset(
                        R.styleable.MaterialCalendarItem_android_insetRight, 0);

        int insetBottom =
                styledAttributes.getDimensionPixelOffset(
                        R.styleable.MaterialCalendarItem_android_insetBottom, 0);

        Rect insets =
                new Rect(
                        insetLeft,
                        insetTop,
                        insetRight,
                        insetBottom);

        ColorStateList fillColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemFillColor);

        ColorStateList textColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemTextColor);

        ColorStateList strokeColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemStrokeColor);

        // getDimensionPixelSize rounds and turns any nonzero size below one pixel into 1, so 0.3
        // px gives 1; an absent width gives 0.
        int strokeWidth =
                styledAttributes.getDimensionPixelSize(
                        R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);

        // 0 stands for no shape appearance or overlay resource.
        int shapeAppearanceResId =
                styledAttributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);

        int shapeAppearanceOverlayResId =
                styledAttributes.getResourceId(
                        R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);

        ShapeAppearanceModel model =
                ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId)
                        .build();

        // All reads happen before recycle, since the TypedArray must not be used after it is
        // returned.
        styledAttributes.recycle();
        return new CalendarItemStyle(fillColor, textColor, strokeColor, strokeWidth, model, insets);
    }

    /**
     * Applies this style to the given {@link TextView}. If {@code fillColorOverride} or {@code textColorOverride} are not null, they are used instead of this style's fill color and text color, respectively.
     */
    public final void applyToView(
            @NonNull TextView view,
            @Nullable ColorStateList fillColorOverride,
            @Nullable ColorStateList textColorOverride) {
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        // The mask shares the shape but not the colors, so the ripple is clipped to the item's
        // shape rather than to its bounds.
        MaterialShapeDrawable mask = new MaterialShapeDrawable();
        background.setShapeAppearanceModel(shapeAppearanceModel);
        mask.setShapeAppearanceModel(shapeAppearanceModel);
        background.setFillColor(fillColorOverride != null ? fillColorOverride : fillColor);
        background.setStroke(strokeWidth, strokeColor);
        ColorStateList selectedTextColor =
                textColorOverride != null ? textColorOverride : this.textColor;
        view.setTextColor(selectedTextColor);
        // The ripple always follows the style's own text color, not the override.
        RippleDrawable rippleDrawable =
                new RippleDrawable(textColor.withAlpha(30), background, mask);
        // The inset shrinks the background inside the view: a 48 by 40 px view with insets 4, 2,
        // 4, 2 gets a 40 by 36 px background.
        view.setBackground(
                new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom));
    }
}
