/*
 * Builds a clickable settings row with a title and a right-aligned status text that carries an
 * icon at its start. onViewBound fills a SettingsStatusTextItemView, then restyles its status
 * TextView directly: end gravity, secondary text color, and the icon as a left compound drawable
 * 12 dp from the text. It also gives that TextView wrap-content layout params aligned to the
 * parent's right edge. Taps go to handleClick, which forwards tagKey to the listener. Equality
 * covers title, icon, status text and tag but not the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsStatusTextItemView;
import com.zenveria.seven.util.CommonUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SettingsStatusTextImageItem extends AdapterItem<SettingsStatusTextItemView> {
    public int titleRes;
    public int iconRes;
    public String statusText;
    public String tagKey;
    /**
     * Nullable; when null, taps do nothing.
     */
    public SettingsMainItemClickListener clickListener;

    public SettingsStatusTextImageItem(int titleRes,
                                       int iconRes,
                                       String statusText,
                                       String tagKey,
                                       SettingsMainItemClickListener clickListener) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.statusText = statusText;
        this.tagKey = tagKey;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public SettingsStatusTextItemView getNewView(@NotNull ViewGroup parent) {
        return new SettingsStatusTextItemView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull SettingsStatusTextItemView view) {
        view.setOnClickListener(this::handleClick);
        view.setTag(tagKey);
        view.setTitle(titleRes);
        view.setStatusText(statusText);

        // The status type is always CLICKABLE here; this class has no disabled or placeholder
        // state.
        view.setClickable(true);
        view.setStatusTextType(SettingsStatusTextItemView.StatusTextType.CLICKABLE);

        TextView statusTextTv = view.getStatusTextTv();

        statusTextTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        statusTextTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_color_secondary));
        statusTextTv.setText(statusText);
        statusTextTv.setCompoundDrawablePadding(CommonUtils.getPxFromDp(view.getContext(), 12));
        // Only the left slot gets iconRes; top, right and bottom are cleared with 0.
        statusTextTv.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);

        // New params replace whatever the status TextView had, so margins or rules from its own
        // layout are dropped and only ALIGN_PARENT_RIGHT applies.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        statusTextTv.setLayoutParams(layoutParams);
    }

    private void handleClick(View v) {
        // A tap sound plays only when a listener exists, right before the tag is reported.
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onSettingsItemClick(tagKey);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SettingsStatusTextImageItem that = (SettingsStatusTextImageItem) o;
        // clickListener is left out, so two rows with equal data but different listeners compare
        // equal.
        return titleRes == that.titleRes &&
                iconRes == that.iconRes &&
                Objects.equals(statusText, that.statusText) &&
                Objects.equals(tagKey, that.tagKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleRes, iconRes, statusText, tagKey);
    }

    public interface SettingsMainItemClickListener {
        void onSettingsItemClick(String settingsItemTag);
    }
}
