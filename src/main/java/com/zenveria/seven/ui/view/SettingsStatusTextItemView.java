/*
 * Settings row inflated from settings_item_secondary_text, with an icon, a title and a status
 * text. The status text colour can be set directly or through StatusTextType, which maps each type
 * to a colour resource. Whichever of these calls comes last decides the colour.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

public class SettingsStatusTextItemView extends FrameLayout {
    /**
     * Each constant selects one status text colour in setStatusTextType.
     */
    public enum StatusTextType {CLICKABLE, PLACEHOLDER, DISABLED}

    public ImageView iconView;
    public TextView titleView;
    public TextView statusTextView;

    public SettingsStatusTextItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingsStatusTextItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views are looked up right after inflation, so every setter can be used as soon as the
        // constructor returns.
        inflate(context, R.layout.settings_item_secondary_text, this);

        iconView = findViewById(R.id.icon1);
        titleView = findViewById(R.id.text1);
        statusTextView = findViewById(R.id.text2);
    }

    public TextView getStatusTextTv() {
        return statusTextView;
    }

    public void setIcon(@DrawableRes int iconDrawable) {
        iconView.setImageResource(iconDrawable);
        // Icon resource 0 hides the icon instead of leaving an empty slot.
        iconView.setVisibility(iconDrawable == 0 ? View.GONE : View.VISIBLE);
    }

    public void setStatusText(String text) {
        statusTextView.setText(text);
    }

    public void setStatusTextColor(@ColorInt int color) {
        statusTextView.setTextColor(color);
    }

    /**
     * CLICKABLE uses the secondary text colour, PLACEHOLDER its disabled variant, and DISABLED the
     * secondary colour. A null type throws NullPointerException from the switch.
     */
    public void setStatusTextType(StatusTextType type) {
        switch (type) {
            case CLICKABLE:
                statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                break;
            case PLACEHOLDER:
                statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary_disabled));
                break;
            case DISABLED:
                statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary));
                break;
        }
    }

    public void setTitle(@StringRes int titleRes) {
        // Takes a string resource id, which the TextView resolves.
        titleView.setText(titleRes);
    }
}
