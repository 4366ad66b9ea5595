/*
 * Shows achievements in a RecyclerView grid, led by a progress ("pocal") header cell. Callers pass
 * a mixed list of PocalData and AchievementData wrappers. getItemViewType maps each wrapper class
 * to a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder casts the
 * item back and binds it. updateItems swaps in a new list and lets DiffUtil report the changes.
 * Clicks go to the single OnClickListener, and setDemoState supplies the demo type read while the
 * app is in demonstration mode.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.adapter.base.AdapterData;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.achievement.GridAchievementView;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.ui.viewutils.DemoDataLoader;
import com.zenveria.seven.ui.viewutils.DiffUtilCallback;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class AchievementsAdapter extends BaseRecyclerAdapter {

    /**
     * View type ids returned by getItemViewType; items of any other class fall through to the base
     * adapter's types.
     */
    public static final int TYPE_POCAL = 1;
    public static final int TYPE_ACHIEVEMENT_CARD = 2;

    private OnClickListener clickListener;

    /**
     * Stays null until setDemoState is called, and is read only while demonstration mode is on.
     */
    private DemoDataLoader.DemoType demoType = null;

    public AchievementsAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDemoState(DemoDataLoader.DemoType demoType) {
        this.demoType = demoType;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the wrapper's class, not its position, so the same list can hold
        // headers and cards in any order.
        if (getData().get(position) instanceof AchievementData) {
            return TYPE_ACHIEVEMENT_CARD;
        } else if (getData().get(position) instanceof PocalData) {
            return TYPE_POCAL;
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_POCAL:
                View pocalView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_title_pocal, parent, false);
                return new PocalViewHolder(pocalView);
            case TYPE_ACHIEVEMENT_CARD:
                // Achievement cells are built in code rather than inflated, and that view becomes
                // the holder's itemView.
                return new AchievementViewHolder(new GridAchievementView(getContext()));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type, which getItemViewType produced for this same
        // position, so the casts below match the item.
        switch (holder.getItemViewType()) {
            case TYPE_POCAL:
                ((PocalViewHolder)holder).bindPocal((PocalData) getData().get(position));
                break;
            case TYPE_ACHIEVEMENT_CARD:
                ((AchievementViewHolder)holder).bindAchievement((AchievementData) getData().get(position));
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    public void updateItems(List<Object> newItems) {
        // The diff must be computed while data still holds the old items, because clearing first
        // would compare the new list with itself. The result is dispatched only after data holds
        // the new items, so the adapter's counts agree with the notifications.
        DiffUtilCallback callback = new DiffUtilCallback(data, newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        data.clear();
        data.addAll(newItems);
        result.dispatchUpdatesTo(this);
    }

    /**
     * View holders
     */

    class PocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView statusImage;
        private TextView trophyLabel;
        private TextView titleView;
        private TextView descView;

        PocalViewHolder(View itemView) {
            super(itemView);

            statusImage = itemView.findViewById(R.id.status_pocal);
            trophyLabel = itemView.findViewById(R.id.trophy_label);
            titleView = itemView.findViewById(R.id.pocal_title);
            descView = itemView.findViewById(R.id.pocal_desc);
            itemView.setOnClickListener(this);

        }

        void bindPocal(PocalData pocalData) {
            statusImage.setImageDrawable(pocalData.image);
            int progress = pocalData.progress;

            // Sets the label's bottom margin from a progress-dependent dp value, converted to
            // pixels for this context.
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams)trophyLabel.getLayoutParams());
            lp.setMargins(0, 0, 0, CommonUtils.getPxFromDp(getContext(),
                    AchievementUtils.getTrophyLabelMargin(progress, false)));
            trophyLabel.setLayoutParams(lp);
            // Below 30 the label is blank. For example, progress 45 shows "45%" and progress 20
            // shows nothing.
            trophyLabel.setText(progress < 30 ? "" : progress + "%");
            titleView.setText(AchievementUtils.getTitleForProgress(progress));
            descView.setText(getContext().getString(R.string.you_earned_percent_awards, progress));
        }

        @Override
        public void onClick(View view) {
            // Header clicks carry no data, and without a listener they are ignored.
            if (clickListener != null) {
                clickListener.onPocalClick();
            }
        }
    }

    class AchievementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private GridAchievementView gridView;

        AchievementViewHolder(View itemView) {
            super(itemView);

            gridView = (GridAchievementView)itemView;
            gridView.setOnClickListener(this);
        }

        void bindAchievement(AchievementData achievementData) {
            Achievement achievement = achievementData.achievement;
            gridView.setText(achievement.getName());
            boolean completed;

            // In demonstration mode the unlocked state comes from DemoDataLoader for the current
            // demoType, not from the stored reward flag.
            if (AppPreferences.getInstance(getContext()).isInDemonstrationMode()) {
                completed = DemoDataLoader.isAchievementUnlocked(achievement.getId(), demoType);
            } else {
                completed = achievement.isRewarded();
            }

            gridView.getImageMain().setImageDrawable(achievement.getIconNormal());
            // The lock overlay shows only for incomplete achievements, and the matching setup call
            // below restyles the cell for that state.
            gridView.getImageLocked().setVisibility(completed ? View.INVISIBLE : View.VISIBLE);

            if (!completed) {
                gridView.setupImageLocked();
            } else {
                gridView.setUpImageUnlocked();
            }

            // The unseen badge follows the real reward flags even in demonstration mode, so it can
            // differ from the locked state shown above.
            gridView.setUnseenBadgeVisible(achievement.isRewarded() && !achievement.isRewardedSeen());
        }

        @Override
        public void onClick(View view) {
            // The position is looked up at click time. It is NO_POSITION while the item is being
            // removed or a layout is pending, and such clicks are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // Rechecks the view type, so a position that now holds a different kind of item is
                // never cast to AchievementData.
                if (AchievementsAdapter.this.getItemViewType(position) == TYPE_ACHIEVEMENT_CARD && clickListener != null) {
                    clickListener.onAchievementClick(((AchievementData)getData().get(position)).achievement);
                }
            }
        }
    }

    /**
     * Wrappers
     */

    public static class AchievementData extends AdapterData {

        /**
         * rewardedSeen is copied when the wrapper is built. A wrapper built after the achievement
         * was marked seen therefore compares unequal to one built before, which lets a diff detect
         * the change.
         */
        Achievement achievement;
        boolean rewardedSeen;

        public AchievementData(Achievement achievement) {
            super(AchievementData.class);
            this.achievement = achievement;
            rewardedSeen = achievement.isRewardedSeen();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AchievementData that = (AchievementData) o;
            return achievement.equals(that.achievement) && rewardedSeen == that.rewardedSeen;
        }

        @Override
        public int hashCode() {
            // Hashes only the achievement; equal wrappers hold equal achievements, so their hashes
            // still agree.
            return CommonUtils.getHashCode(achievement);
        }
    }

    public static class PocalData extends AdapterData {

        /**
         * Set through the setters after construction; equals compares both the image and the
         * progress.
         */
        Drawable image;
        int progress;

        public PocalData() {
            super(PocalData.class);
        }

        public void setPocalImage(Drawable image) {
            this.image = image;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PocalData pocalData = (PocalData) o;
            return progress == pocalData.progress && image.equals(pocalData.image);
        }

        @Override
        public int hashCode() {
            return CommonUtils.getHashCode(image, progress);
        }
    }

    /**
     * Click listener
     */

    public interface OnClickListener {
        /**
         * Receives the achievement of the clicked card.
         */
        void onAchievementClick(Achievement achievement);
        void onPocalClick();
    }
}
