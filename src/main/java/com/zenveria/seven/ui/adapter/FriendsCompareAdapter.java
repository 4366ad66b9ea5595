/*
 * Feeds a RecyclerView that sets two people side by side: a header with both avatars and names,
 * achievement rows, plain and image statistic rows, and an overall achievements summary row. Each
 * row in the data list is an instance of one of five data classes. getItemViewType maps that class
 * to a code from 1 to 5, onCreateViewHolder builds the matching custom view for that code, and
 * onBindViewHolder casts the row back and hands it to that holder's bindData. Holders that handle
 * clicks keep the last bound row, so a click reports that row's values to one of two optional
 * listeners. Rows of any other class fall through to BaseRecyclerAdapter.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.ui.adapter.base.AdapterData;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.FriendsCompareAchievementItem;
import com.zenveria.seven.legacy.ui.customview.friendscompare.FriendsCompareHeaderView;
import com.zenveria.seven.ui.customview.friendscompare.FriendsCompareStatisticItem;
import com.zenveria.seven.ui.customview.friendscompare.FriendsCompareStatisticWithImageItem;
import com.zenveria.seven.ui.view.FriendsCompareValuesView;
import com.zenveria.seven.ui.viewutils.AchievementUtils;

import java.util.List;

public class FriendsCompareAdapter extends BaseRecyclerAdapter {

    /**
     * Read at click time rather than copied into holders, so setting or replacing it after holders
     * exist still takes effect; while null, header image clicks are ignored.
     */
    private HeaderImageClickListener headerImageClickListener;
    /**
     * Shared by the achievement rows and the summary row; while null, their clicks do nothing.
     */
    private AchievementClickListener achievementClickListener;

    public FriendsCompareAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    public void setHeaderImageClickListener(HeaderImageClickListener listener){
        headerImageClickListener = listener;
    }

    public void setAchievementClickListener(AchievementClickListener listener){
        achievementClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // These codes must stay in step with the cases in onCreateViewHolder and onBindViewHolder.
        // A row whose class matches none of them gets the base adapter's type and is built and
        // bound there. The summary row is 4 and the image statistic row is 5, which is not the
        // order the classes are declared in.
        if(getDataAt(position) instanceof CompareHeaderData){
            return 1;
        } else if(getDataAt(position) instanceof AchievementCompareData) {
            return 2;
        } else if (getDataAt(position) instanceof StatsCompareData){
            return 3;
        } else if (getDataAt(position) instanceof AllAchievementsData){
            return 4;
        } else if (getDataAt(position) instanceof StatsCompareDataWithImage){
            return 5;
        }
        else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Views are constructed from the adapter context and are not inflated into viewGroup, so
        // each holder that needs a full-width row sets its own RecyclerView layout params.
        switch (viewType){
            case 1:
                return new HeaderViewHolder(new FriendsCompareHeaderView(getContext()));
            case 2:
                return new AchievementViewHolder(new FriendsCompareAchievementItem(getContext()));
            case 3:
                return new StatisticViewHolder(new FriendsCompareStatisticItem(getContext()));
            case 4:
                return new ValuesViewHolder(new FriendsCompareValuesView(getContext()));
            case 5:
                return new StatisticWithImageViewHolder(new FriendsCompareStatisticWithImageItem(getContext()));
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the type the holder was created with and casts the row at position to match;
        // the cast only holds while the item at that position is still of the class that produced
        // this type.
        switch (holder.getItemViewType()){
            case 1:
                ((HeaderViewHolder)holder).bindData((CompareHeaderData) getDataAt(position));
                break;
            case 2:
                ((AchievementViewHolder) holder).bindData((AchievementCompareData)getDataAt(position));
                break;
            case 3:
                ((StatisticViewHolder) holder).bindData((StatsCompareData)getDataAt(position));
                break;
            case 4:
                ((ValuesViewHolder) holder).bindData((AllAchievementsData)getDataAt(position));
                break;
            case 5:
                ((StatisticWithImageViewHolder) holder).bindData((StatsCompareDataWithImage) getDataAt(position));
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    /**
     * Avatar URL and display name for person 1 (left) and person 2 (right); the URLs are also the
     * values that header clicks report.
     */
    public static class CompareHeaderData extends AdapterData{
        String person1ImageUrl;
        String person1Name;

        String person2ImageUrl;
        String person2Name;

        public CompareHeaderData(String person1ImageUrl, String person1Name, String person2ImageUrl, String person2Name) {
            super(CompareHeaderData.class);
            this.person1ImageUrl = person1ImageUrl;
            this.person1Name = person1Name;
            this.person2ImageUrl = person2ImageUrl;
            this.person2Name = person2Name;
        }
    }

    /**
     * One achievement, plus whether each side has unlocked it.
     */
    public static class AchievementCompareData extends AdapterData {
        Achievement achievement;
        boolean leftUnlocked;
        boolean rightUnlocked;

        public AchievementCompareData(Achievement achievement, boolean leftUnlocked, boolean rightUnlocked){
            super(AchievementCompareData.class);
            this.achievement = achievement;
            this.leftUnlocked = leftUnlocked;
            this.rightUnlocked = rightUnlocked;
        }
    }

    /**
     * Three texts shown as given in the left, centre and right slots of the statistic row; no
     * formatting happens here.
     */
    public static class StatsCompareData extends AdapterData {
        String leftText;
        String centerText;
        String rightText;

        public StatsCompareData(String leftText, String centerText, String rightText){
            super(StatsCompareData.class);
            this.leftText = leftText;
            this.centerText = centerText;
            this.rightText = rightText;
        }
    }

    /**
     * Statistic row with a title, a subtitle, a value per side and an optional image per side. The
     * images stay 0 and null unless the setters are called after construction, and bindData
     * forwards both the int and the string form for each side unchanged. The constructor takes
     * left, right, title, subtitle, which is a different order from the one setData receives.
     */
    public static class StatsCompareDataWithImage extends AdapterData{

        String title;
        String subtitle;

        String leftValue;
        String rightValue;

        int imageLeft = 0;
        int imageRight = 0;

        String imageLeftCustom;
        String imageRightCustom;

        public StatsCompareDataWithImage(String left, String right, String title, String subtitle){
            super(StatsCompareDataWithImage.class);
            this.leftValue = left;
            this.rightValue = right;
            this.title = title;
            this.subtitle = subtitle;
        }

        public void setImageLeftCustom(String imageLeftCustom) {
            this.imageLeftCustom = imageLeftCustom;
        }

        public void setImageRightCustom(String imageRightCustom) {
            this.imageRightCustom = imageRightCustom;
        }

        public void setImageLeft(int imageLeft) {
            this.imageLeft = imageLeft;
        }

        public void setImageRight(int imageRight) {
            this.imageRight = imageRight;
        }
    }

    /**
     * For each person, an achievement count and a progress level; ValuesViewHolder derives the
     * drawable, the title and the percentage from the level.
     */
    public static class AllAchievementsData extends AdapterData{
        int achievementCount1;
        int progress1;
        int achievementCount2;
        int progress2;

        public AllAchievementsData(int achievementCount1, int progress1, int achievementCount2, int progress2){
            super(AllAchievementsData.class);
            this.achievementCount1 = achievementCount1;
            this.progress1 = progress1;
            this.achievementCount2 = achievementCount2;
            this.progress2 = progress2;
        }
    }

    /**
     * Registers itself on both avatar images once, in the constructor. Each bind then replaces
     * data, so a recycled holder reports the URLs of the row it currently shows.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FriendsCompareHeaderView headerView;
        private CompareHeaderData data;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (FriendsCompareHeaderView) itemView;
            headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            headerView.getPerson1Image().setOnClickListener(this);
            headerView.getPerson2Image().setOnClickListener(this);
        }

        void bindData(CompareHeaderData data){
            this.data = data;

            headerView.getPerson1Image().loadRemoteImage(data.person1ImageUrl);
            headerView.getPerson1Name().setText(data.person1Name);
            headerView.getPerson2Image().loadRemoteImage(data.person2ImageUrl);
            headerView.getPerson2Name().setText(data.person2Name);
        }

        @Override
        public void onClick(View v) {
            if(headerImageClickListener != null) {
                // Tells the two images apart by view ID, so it depends on the header view giving
                // them different IDs.
                if (v.getId() == headerView.getPerson1Image().getId()){
                    headerImageClickListener.onHeaderImageClicked(data.person1ImageUrl);
                }  else if (v.getId() == headerView.getPerson2Image().getId()){
                    headerImageClickListener.onHeaderImageClicked(data.person2ImageUrl);
                }
            }
        }
    }

    class AchievementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FriendsCompareAchievementItem achievementView;
        private AchievementCompareData data;

        AchievementViewHolder(View itemView) {
            super(itemView);
            achievementView = (FriendsCompareAchievementItem) itemView;
            achievementView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            achievementView.getAchievementLeftHolder().setOnClickListener(this);
            achievementView.getAchievementRightHolder().setOnClickListener(this);
        }

        void bindData(AchievementCompareData data){
            this.data = data;
            // The normal icon is cast to BitmapDrawable, so an achievement whose icon is some
            // other drawable type throws ClassCastException here.
            achievementView.setAchievement((BitmapDrawable) data.achievement.getIconNormal(), data.achievement.getName(), data.leftUnlocked, data.rightUnlocked);
        }

        @Override
        public void onClick(View v) {
            // The last argument tells the listener which side was tapped: true for the left holder
            // and false for the right. Each side passes a value derived from its own unlocked
            // flag.
            if(achievementClickListener != null) {
                if (v.getId() == achievementView.getAchievementLeftHolder().getId()){
                    achievementClickListener.onAchievementClicked(data.achievement, !data.leftUnlocked, true);
                }  else if (v.getId() == achievementView.getAchievementRightHolder().getId()){
                    achievementClickListener.onAchievementClicked(data.achievement, !data.rightUnlocked, false);
                }
            }
        }
    }

    class StatisticViewHolder extends RecyclerView.ViewHolder{

        private FriendsCompareStatisticItem statisticView;

        StatisticViewHolder(View itemView) {
            super(itemView);
            statisticView = (FriendsCompareStatisticItem) itemView;
            statisticView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Only the plain statistic row gets a top gap of spacing_xs, with no side or bottom
            // padding.
            statisticView.setPadding(0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, 0);
        }

        void bindData(StatsCompareData data){
            statisticView.setTexts(data.leftText, data.centerText, data.rightText);
        }
    }

    class StatisticWithImageViewHolder extends RecyclerView.ViewHolder{

        private FriendsCompareStatisticWithImageItem statisticView;

        StatisticWithImageViewHolder(View itemView) {
            super(itemView);
            // Unlike the other holders, this one sets no RecyclerView layout params on its view.
            statisticView = (FriendsCompareStatisticWithImageItem) itemView;
        }

        void bindData(StatsCompareDataWithImage data){
            // The view receives the arguments in the order title, left value, subtitle, right
            // value.
            statisticView.setData(data.title, data.leftValue, data.subtitle, data.rightValue);
            statisticView.setImages(data.imageLeft, data.imageRight, data.imageLeftCustom, data.imageRightCustom);
        }
    }

    class ValuesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private FriendsCompareValuesView valuesView;
        private AllAchievementsData data;

        ValuesViewHolder(View itemView) {
            super(itemView);
            valuesView = (FriendsCompareValuesView) itemView;
            // Fixed once at creation, because every holder of this view type shows achievements.
            valuesView.setCompareType(FriendsCompareValuesView.CompareType.ACHIEVEMENTS);
            valuesView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            valuesView.getPerson1Holder().setOnClickListener(this);
            valuesView.getPerson2Holder().setOnClickListener(this);
        }

        void bindData(AllAchievementsData data){
            this.data = data;
            // Each side's progress level goes through AchievementUtils to get a drawable and a
            // title string resource. Each count goes through the num_achievements plural and is
            // used both as the quantity and as the format argument; in English, for example, 1
            // picks the "one" form and 5 the "other" form. The two trailing false flags are passed
            // unchanged for both sides.
            valuesView.setAchievementsData(AchievementUtils.getProgressResourceDrawable(getContext(), data.progress1), AchievementUtils.getProgressResourceDrawable(getContext(),data.progress2), getContext().getString(AchievementUtils.getTitleForProgress(data.progress1)), getContext().getString(AchievementUtils.getTitleForProgress(data.progress2)),
                    getContext().getResources().getQuantityString(R.plurals.num_achievements, data.achievementCount1, data.achievementCount1), getContext().getResources().getQuantityString(R.plurals.num_achievements, data.achievementCount2, data.achievementCount2), false, false);
            // The same two levels also drive the percentage display.
            valuesView.setPocalPercentage(data.progress1, data.progress2);
        }

        @Override
        public void onClick(View v) {
            // Reports the tapped side's progress level, with true for person 1.
            if(achievementClickListener != null) {
                if (v.getId() == valuesView.getPerson1Holder().getId()){
                    achievementClickListener.onPocalClicked(data.progress1, true);
                }  else if (v.getId() == valuesView.getPerson2Holder().getId()){
                    achievementClickListener.onPocalClicked(data.progress2, false);
                }
            }
        }
    }

    /**
     * Receives the avatar URL of whichever header image was tapped.
     */
    public interface HeaderImageClickListener{
        void onHeaderImageClicked(String imageUrl);
    }

    /**
     * In both callbacks, personLeft is true for the left side (person 1).
     */
    public interface AchievementClickListener{
        void onAchievementClicked(Achievement achievement, boolean unlocked, boolean personLeft);
        void onPocalClicked(int progressLevel, boolean personLeft);
    }
}
