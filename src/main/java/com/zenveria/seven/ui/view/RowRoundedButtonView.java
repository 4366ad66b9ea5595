/*
 * Row view that inflates view_row_rounded_button into itself and exposes its image, title,
 * secondary title and description. Each content setter also controls visibility, hiding its view
 * when given null, or 0 for a drawable resource. Callers clear a part by passing that value.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class RowRoundedButtonView extends FrameLayout {

    public LinearLayout contentHolder;
    public ImageView imageView;
    public TextView descriptionView;

    public TextView titleView;
    public TextView titleSecondaryView;

    public RowRoundedButtonView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RowRoundedButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout and looks up the child views.
     */
    public final void initViews() {
        // Inflating with this view as root attaches the layout's children directly, so the lookups
        // below search this view's own tree. Both constructors run this method.
        inflate(getContext(), R.layout.view_row_rounded_button, this);

        contentHolder = findViewById(R.id.contentHolder);
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        titleSecondaryView = findViewById(R.id.title_secondary);
        descriptionView = findViewById(R.id.description);
    }

    /**
     * A simple setter for the description of the button.
     * @param description The text to populate the text view with.
     */
    public void setDescription(String description) {
        // Only null hides the description; an empty string keeps it visible with no text.
        descriptionView.setVisibility(description != null ? View.VISIBLE : View.GONE);
        descriptionView.setText(description);
    }

    public void setImage(@DrawableRes int drawableResource) {
        // Resource 0 both hides the image and clears it.
        imageView.setVisibility(drawableResource != 0 ? View.VISIBLE : View.GONE);
        imageView.setImageResource(drawableResource);
    }

    public void setImage(Drawable drawable) {
        imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        imageView.setImageDrawable(drawable);
    }

    public void setImageSize(int widthPx, int heightPx) {
        // The new params replace any width, height and margins from the inflated layout; only a
        // 16dp end margin is set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, heightPx);
        params.setMarginEnd(CommonUtils.getPxFromDp(getContext(), 16));
        imageView.setLayoutParams(params);
    }

    public void setTitle(String title) {
        titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        titleView.setText(title);
    }

    public void setTitleSecondary(String title) {
        // Follows the same null rule as setTitle, applied to the secondary title.
        titleSecondaryView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        titleSecondaryView.setText(title);
    }
}
