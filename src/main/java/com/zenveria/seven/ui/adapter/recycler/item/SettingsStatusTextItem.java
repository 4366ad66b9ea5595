/*
 * Models a settings row with a title, an optional icon and a status text whose look depends on
 * whether the row is enabled or a placeholder. The short constructors all delegate to the full one
 * with highlighted true, placeholder false, enabled true and a status color of 0. withListener
 * attaches the click listener afterwards in a builder style. onViewBound pushes the fields into a
 * SettingsStatusTextItemView and chooses its status type, and taps reach handleClick, which
 * reports tagKey.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsStatusTextItemView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SettingsStatusTextItem extends AdapterItem<SettingsStatusTextItemView> {
    public int titleRes;
    public int iconRes;
    public String statusText;
    public String tagKey;
    public boolean highlighted;
    public boolean placeholder;
    public boolean enabled;
    /**
     * 0 means no override; any other value is passed to setStatusTextColor on bind.
     */
    public int statusTextColor;

    public SettingsMainItemClickListener clickListener;

    public SettingsStatusTextItem(int titleRes,
                                  int iconRes,
                                  String statusText,
                                  String tagKey) {
        this(titleRes, iconRes, statusText, tagKey, true, false, true, 0);
    }

    public SettingsStatusTextItem(int titleRes,
                                  String statusText,
                                  String tagKey,
                                  int statusTextColor) {
        this(titleRes, 0, statusText, tagKey, true, false, true, statusTextColor);
    }

    public SettingsStatusTextItem(int titleRes,
                                  String statusText,
                                  String tagKey) {
        this(titleRes, 0, statusText, tagKey, true, false, true, 0);
    }

    public SettingsStatusTextItem(int titleRes,
                                  int iconRes,
                                  String statusText,
                                  String tagKey,
                                  boolean highlighted,
                                  boolean placeholder,
                                  boolean enabled,
                                  int statusTextColor) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.statusText = statusText;
        this.tagKey = tagKey;
        this.highlighted = highlighted;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.statusTextColor = statusTextColor;
    }

    /**
     * Returns this so it can chain after a constructor; the listener is not part of equals or
     * hashCode.
     */
    public SettingsStatusTextItem withListener(SettingsMainItemClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @NonNull
    @Override
    public SettingsStatusTextItemView getNewView(@NotNull ViewGroup parent) {
        return new SettingsStatusTextItemView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull SettingsStatusTextItemView view) {
        // setOnClickListener makes an Android view clickable, so the setClickable(false) in the
        // disabled branch has to run after it to stick.
        view.setOnClickListener(this::handleClick);
        view.setTag(tagKey);
        view.setIcon(iconRes);
        view.setTitle(titleRes);
        view.setStatusText(statusText);

        // Reset to clickable first so a view made unclickable by an earlier disabled bind becomes
        // clickable again.
        view.setClickable(true);

        // enabled is checked before placeholder: for example, enabled false with placeholder true
        // gives DISABLED and an unclickable row, not PLACEHOLDER.
        if (!enabled) {
            view.setStatusTextType(SettingsStatusTextItemView.StatusTextType.DISABLED);
            view.setClickable(false);
        }
        else if (placeholder) {
            view.setStatusTextType(SettingsStatusTextItemView.StatusTextType.PLACEHOLDER);
        }
        else {
            view.setStatusTextType(SettingsStatusTextItemView.StatusTextType.CLICKABLE);
        }

        // With 0 no color call is made, so the color is left as the view has it.
        if (statusTextColor != 0) {
            view.setStatusTextColor(statusTextColor);
        }
    }

    private void handleClick(View v) {
        // Nothing happens, not even the tap sound, without a listener.
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onSettingsItemClick(tagKey);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SettingsStatusTextItem that = (SettingsStatusTextItem) o;
        // Every constructor field takes part, including highlighted, while clickListener does not.
        return titleRes == that.titleRes &&
                iconRes == that.iconRes &&
                highlighted == that.highlighted &&
                placeholder == that.placeholder &&
                enabled == that.enabled &&
                statusTextColor == that.statusTextColor &&
                Objects.equals(statusText, that.statusText) &&
                Objects.equals(tagKey, that.tagKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleRes, iconRes, statusText, tagKey, highlighted, placeholder, enabled, statusTextColor);
    }

    public interface SettingsMainItemClickListener {
        void onSettingsItemClick(String settingsItemTag);
    }
}
