/*
 * Shows one settings row with an optional icon, a title and a secondary status line, inflated from
 * a shared layout. Callers set the status text and colour either directly or through
 * StatusTextType, which maps each type to a fixed colour resource. The status TextView is also
 * exposed so callers can adjust it further.
 */
package com.zenveria.seven.ui.customview.settings;

import android.content.Context;
import android.util.AttributeSet;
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
    public ImageView iconView;
    public TextView titleText;
    public TextView statusText;

    public SettingsStatusTextItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingsStatusTextItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.settings_item_secondary_text, this);
        iconView = findViewById(R.id.icon1);
        titleText = findViewById(R.id.text1);
        statusText = findViewById(R.id.text2);
    }

    public TextView getStatusTextTv() {
        return statusText;
    }

    public void setIcon(@DrawableRes int iconSrc) {
        iconView.setImageResource(iconSrc);
        // Resource 0 hides the icon entirely, so a row without an icon takes no space for it.
        iconView.setVisibility(iconSrc == 0 ? GONE : VISIBLE);
    }

    public void setStatusText(String text) {
        statusText.setText(text);
    }

    /**
     * Takes a resolved colour int rather than a resource id; a later setStatusTextType call
     * overrides it.
     */
    public void setStatusTextColor(@ColorInt int color) {
        statusText.setTextColor(color);
    }

    public void setStatusTextType(StatusTextType statusTextType) {
        // Each type picks a colour resource: CLICKABLE uses text_color_secondary, PLACEHOLDER uses
        // the disabled secondary text colour, and DISABLED uses the secondary colour. A null type
        // throws at the switch.
        switch (statusTextType) {
            case CLICKABLE:
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                break;
            case PLACEHOLDER:
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary_disabled));
                break;
            case DISABLED:
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary));
                break;
        }
    }

    public void setTitle(@StringRes int resId) {
        titleText.setText(resId);
    }

    public enum  StatusTextType {
        CLICKABLE,
        PLACEHOLDER,
        DISABLED //Disabled Option
    }
}
