/*
 * A settings row whose title, optional icon and status text are views inflated from a layout and
 * found by id in the constructor. Setters update each part; setStatusTextType maps each
 * StatusTextType value to a color resource, while setStatusTextColor sets an explicit color.
 */
package com.zenveria.seven.legacy.ui.customview.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

/**
 * Represents a settings item with a main title and secondary text line next to it.
 * Can optionally include an icon.
 */
public class SettingsStatusTextItemView extends FrameLayout {

  public final ImageView iconView;
  public final TextView titleView;
  public final TextView statusTextView;

  public SettingsStatusTextItemView(Context context) {
    this(context, null);
  }

  public SettingsStatusTextItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    View.inflate(context, R.layout.settings_item_secondary_text, this);
    iconView = (ImageView) findViewById(R.id.icon1);
    titleView = (TextView) findViewById(R.id.text1);
    statusTextView = (TextView) findViewById(R.id.text2);
  }

  /**
   * Exposes the status TextView for changes these setters do not cover.
   */
  public TextView getStatusTextTv() {
    return statusTextView;
  }

  public void setIcon(@DrawableRes int icon) {
    iconView.setImageResource(icon);
    // Resource id 0 clears the image and hides the icon, so rows without an icon take no space.
    iconView.setVisibility(icon == 0 ? GONE : VISIBLE);
  }

  public void setStatusText(String text) {
    statusTextView.setText(text);
  }

  public void setStatusTextColor(@ColorInt int color) {
    statusTextView.setTextColor(color);
  }

  public void setStatusTextType(StatusTextType type) {
    // Whichever of this method and setStatusTextColor runs last decides the status text color.
    switch (type) {
      case CLICKABLE:
        statusTextView.setTextColor(
            ContextCompat.getColor(getContext(), R.color.text_color_secondary));
        break;
      case PLACEHOLDER:
        statusTextView.setTextColor(
            ContextCompat.getColor(getContext(), R.color.text_color_secondary_disabled));
        break;
      case DISABLED:
        statusTextView.setTextColor(
            ContextCompat.getColor(getContext(), R.color.secondary));
        break;
    }
  }

  public void setTitle(final @StringRes int title) {
    titleView.setText(title);
  }

  /**
   * Type of the text status.
   */
  public enum StatusTextType {
    CLICKABLE,
    PLACEHOLDER,
    DISABLED
  }
}
