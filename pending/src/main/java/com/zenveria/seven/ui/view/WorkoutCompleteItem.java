/*
 * Builds, in code, a horizontal row with an icon on the left and a vertical column holding a
 * title, a description and a button. The constructor first creates and lays out every child view,
 * then fills the icon, texts and button visibility from XML attributes when any are given. Callers
 * can later change the description or button text and attach a click callback to the button.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class WorkoutCompleteItem extends LinearLayout {

    private ImageView icon;
    private TextView title;
    private TextView description;
    private SevenButton button;

    public WorkoutCompleteItem(Context context) {
        this(context, null);
    }

    /**
     * setupViews must run before applyAttributes, because applyAttributes writes into the child
     * fields that setupViews creates.
     */
    public WorkoutCompleteItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupViews();
        if (attrs != null) {
            applyAttributes(attrs);
        }

    }

    /**
     * Each call replaces the button's earlier click listener, since a view keeps only one. Passing
     * null still installs a handler, which then does nothing.
     */
    public void setButtonClickListener(ButtonClickListener listener) {
        button.setOnClickListener(view -> notifyButtonClicked(listener,view));
    }

    /**
     * The null check makes a click with no listener a no-op.
     */
    private static void notifyButtonClicked(ButtonClickListener listener, View view) {
        if (listener != null) listener.onButtonClicked();
    }

    /**
     * All values are read before recycle, because the TypedArray must not be used once it is
     * recycled. hasButton defaults to false, so the button is GONE unless the attribute is set to
     * true.
     */
    private void applyAttributes(@NonNull AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WorkoutCompleteItem);

        // Indices into R.styleable.WorkoutCompleteItem
        var iconId = typedArray.getResourceId(2, 0);
        var titleText = typedArray.getString(4);
        var descriptionText = typedArray.getString(1);
        var hasButton = typedArray.getBoolean(3, false);
        var buttonText = typedArray.getString(0);
        typedArray.recycle();

        icon.setImageResource(iconId);
        title.setText(titleText);
        description.setText(descriptionText);
        button.setVisibility(hasButton ? VISIBLE : GONE);
        // A missing button text keeps the button's current text instead of clearing it.
        if (buttonText != null) button.setText(buttonText);
    }

    private void setupViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Both sides get the sum of the two dimensions as padding, and there is no vertical
        // padding.
        int padding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list) + getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        setPadding(padding,0,padding,0);

        icon = new ImageView(getContext());
        title = new TextView(getContext());
        description = new TextView(getContext());
        button = new SevenButton(getContext());

        var container = new LinearLayout(getContext());
        container.setOrientation(VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The order of the container's children sets the top-to-bottom order: title, then
        // description, then button.
        addView(icon);
        addView(container);
        container.addView(title);
        container.addView(description);
        container.addView(button);

        // LayoutParams here means LinearLayout.LayoutParams, because the class extends
        // LinearLayout, so these margins take effect.
        var params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,getResources().getDimensionPixelSize(R.dimen.spacing_xs),0);
        icon.setLayoutParams(params);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The title and description use the same start margin, so their text lines up.
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin),0,0,0);
        title.setLayoutParams(params);
        TextViewCompat.setTextAppearance(title, R.style.TextAppearanceBodySemiBold);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin),getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body),0,0);
        description.setLayoutParams(params);
        TextViewCompat.setTextAppearance(description, R.style.TextAppearanceSubheadSecondary);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0,getResources().getDimensionPixelSize(R.dimen.spacing_s),0,0);
        button.setLayoutParams(params);
        button.setButtonSize(2);
        button.setButtonMode(1);

    }

    public void setDescription(String description) {
        this.description.setText(description);
    }

    /**
     * Only the text changes, so a button hidden by the attributes stays hidden.
     */
    public void setButtonText(String text) {
        this.button.setText(text);
    }

    public interface ButtonClickListener {
        void onButtonClicked();
    }
}
