/*
 * Binds one CommonWorkout into a RecentWorkoutView card made in featured mode and picks the start
 * button's label from the two download flags. The card gets a fixed height, and each side margin
 * is the sum of three dimensions. Two kinds of tap reach the same listener method: a tap on the
 * card body passes false, and a tap on the start button arrives through onStartButtonClicked and
 * passes true. The fields are public and mutable. equals and hashCode follow the workout and both
 * flags, but not the listener or the image handler.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.ui.customview.workout.RecentWorkoutView;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.viewutils.RemoteImagesHandler;

import java.util.Objects;

/**
 * Featured workout card: image, name, description and a start button whose label tells whether
 * the workout is downloading, ready to start or still to be downloaded.
 */
public class FeaturedWorkoutsItem extends AdapterItem<RecentWorkoutView> implements RecentWorkoutView.StartButtonClickListener {

    public interface OnFeaturedWorkoutClickedListener {
        /**
         * isDownloadButton is true only for the start button, so one callback serves both opening
         * the workout and acting on its download state.
         */
        void onFeaturedWorkoutClicked(CommonWorkout workout, boolean isDownloadButton);
    }

    public CommonWorkout workout;
    /**
     * downloading and downloaded are independent flags; when both are true, onViewBound shows the
     * downloading label.
     */
    public boolean downloading;
    public boolean downloaded;
    public OnFeaturedWorkoutClickedListener listener;
    public RemoteImagesHandler imagesHandler;

    public FeaturedWorkoutsItem(CommonWorkout workout, boolean downloading, boolean downloaded,
                                OnFeaturedWorkoutClickedListener listener, RemoteImagesHandler imagesHandler) {
        this.workout = workout;
        this.downloading = downloading;
        this.downloaded = downloaded;
        this.listener = listener;
        this.imagesHandler = imagesHandler;
    }

    @NonNull
    @Override
    public RecentWorkoutView getNewView(@NonNull ViewGroup parent) {
        return new RecentWorkoutView(parent.getContext(), true);
    }

    @Override
    public void onViewBound(@NonNull RecentWorkoutView view) {
        view.setFeaturedBackground();
        view.setTitleText(workout.getName());
        view.setSubtitleText(workout.getDescription());
        // The description is capped at two lines with an end ellipsis, so a long text is cut
        // rather than running past the fixed card height set below.
        view.getSubtitleTextView().setLines(2);
        view.getSubtitleTextView().setEllipsize(TextUtils.TruncateAt.END);

        // A download in progress wins over a finished one; only a workout that is neither shows
        // the download label.
        view.getStartButton().setText(view.getContext().getString(downloading ? R.string.downloading : downloaded ? R.string.start : R.string.download));
        // The lambda reads the listener field at tap time, so a listener assigned to the public
        // field after binding is still used, and null makes the tap do nothing.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onFeaturedWorkoutClicked(workout, false);
        });
        // The item itself is the button's listener, so a button tap runs onStartButtonClicked.
        view.setStartButtonClickListener(this);

        if (imagesHandler != null) {
            // The custom icon and the white icon resource are both handed over;
            // RemoteImagesHandler decides which one is shown.
            imagesHandler.setWorkoutImageToView(view.getImageView(), workout.getCustomIcon(), workout.getIconWhiteResId());
        }

        // The width fills the list, and the height is the discover_tab_card_height dimension.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                view.getContext().getResources().getDimensionPixelSize(R.dimen.discover_tab_card_height)));
        // For example, dimensions of 16, 8 and 4 px give a 28 px margin on each side.
        withSideMargins(view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                + view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal)
                + view.getContext().getResources().getDimensionPixelSize(R.dimen.content_shadow_side_margin));
    }

    @Override
    public void onStartButtonClicked(Object data) {
        if (listener != null) {
            // The report is the same whatever the label says, so the listener must work out for
            // itself whether the tap downloads or starts the workout.
            listener.onFeaturedWorkoutClicked(workout, true);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeaturedWorkoutsItem that = (FeaturedWorkoutsItem) o;
        // The download state is compared too, so a changed label rebinds the card.
        return downloading == that.downloading && downloaded == that.downloaded
                && Objects.equals(workout, that.workout);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal items hash alike.
        return Objects.hash(workout, downloading, downloaded);
    }
}
