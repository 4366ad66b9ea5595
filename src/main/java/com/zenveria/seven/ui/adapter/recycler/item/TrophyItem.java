/*
 * Shows a trophy image, a percent label, a title and a description for one progress value, and
 * moves the label by a bottom margin that AchievementUtils derives from that progress. Callers set
 * progress and the image through the setters before binding. The item is its own click listener: a
 * tap on the whole row plays the tap sound and notifies the listener. Equality uses progress and
 * the image.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

public class TrophyItem extends AdapterItem implements View.OnClickListener {

    public Drawable trophyImage;
    /**
     * Read as a percentage by the label, the title lookup and the description string.
     */
    public int progress;

    public OnTrophyItemClick listener;

    public TrophyItem(OnTrophyItemClick listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup root) {
        return LayoutInflater.from(root.getContext()).inflate(R.layout.trophy_view, root, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        ImageView statusImage = view.findViewById(R.id.status_trophy);
        TextView trophyLabel = view.findViewById(R.id.trophy_label);
        TextView trophyTitle = view.findViewById(R.id.trophy_title);
        TextView trophyDesc = view.findViewById(R.id.trophy_desc);

        // The item itself is the click listener, so onClick below handles taps on the whole row.
        view.setOnClickListener(this);

        statusImage.setImageDrawable(trophyImage);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) trophyLabel.getLayoutParams();
        // The margin comes back in dp and is converted to pixels. Only the bottom margin is set,
        // and the other three are cleared to 0.
        params.setMargins(0, 0, 0, CommonUtils.getPxFromDp(view.getContext(), AchievementUtils.getTrophyLabelMargin(progress, false)));
        trophyLabel.setLayoutParams(params);
        // Below 30 the label is empty: 25 shows "", and 30 shows "30%".
        trophyLabel.setText((progress < 30)? "" : progress + "%");

        trophyTitle.setText(AchievementUtils.getTitleForProgress(progress));
        // The string resource is formatted with progress as its argument.
        trophyDesc.setText(view.getContext().getString(R.string.you_earned_percent_achievements, progress));
    }

    public void setTrophyImage(Drawable drawable) { this.trophyImage = drawable; }
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public interface OnTrophyItemClick {
        void onTrophyClicked();
    }

    @Override
    public void onClick(View view) {
        // With no listener, a tap plays no sound.
        if (listener != null) {
            SoundManager.getInstance().playTapSound();
            listener.onTrophyClicked();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrophyItem that = (TrophyItem) o;
        // Drawable does not override equals, so images match only when they are the same instance.
        return progress == that.progress &&
                trophyImage.equals(that.trophyImage);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares.
        return CommonUtils.getHashCode(trophyImage, progress);
    }
}
