/*
 * Binds a summary row comparing the user's overall achievement progress with another person's. The
 * constructor stores its two counts as percentages. onViewBound turns each into a progress
 * drawable and a label: "me" or the other name, followed by the formatted percentage. Both person
 * holders share this item as their click listener, so onClick tells them apart by view id and
 * passes that side's value and a left flag to the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.achievement.AchievementsCompareValuesView;
import com.zenveria.seven.ui.viewutils.AchievementUtils;

import org.jetbrains.annotations.NotNull;

public class AllAchievementsItem extends AdapterItem<AchievementsCompareValuesView> implements View.OnClickListener {

    public interface AchievementClickListener {
        void onTrophyClicked(int count, boolean left);
    }

    public int myPercentage;
    public int otherPercentage;
    public String otherName;
    public AchievementClickListener trophyClickListener;

    /**
     * myCount and otherCount are stored unchanged as the two percentage fields, with no
     * conversion.
     */
    public AllAchievementsItem(int myCount, int otherCount,
                               String otherName, AchievementClickListener trophyClickListener) {
        this.myPercentage = myCount;
        this.otherPercentage = otherCount;
        this.otherName = otherName;
        this.trophyClickListener = trophyClickListener;
    }

    @NonNull
    @Override
    public AchievementsCompareValuesView getNewView(@NotNull ViewGroup parent) {
        return new AchievementsCompareValuesView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull AchievementsCompareValuesView view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both holders use this object as their listener, so onClick must compare view ids to know
        // which one was tapped.
        view.getPerson1Holder().setOnClickListener(this);
        view.getPerson2Holder().setOnClickListener(this);

        // For example, with myPercentage 40 the first label is the me string, a space, then
        // percentage_string formatted with 40. The second label does the same with otherName.
        view.setAchievementsData(AchievementUtils.
                        getProgressResourceDrawable(view.getContext(), myPercentage),
                AchievementUtils.getProgressResourceDrawable(view.getContext(), otherPercentage),
                view.getResources().getString(R.string.me) + " " + view.getResources().getString(R.string.percentage_string, myPercentage),
                otherName + " " + view.getResources().getString(R.string.percentage_string, otherPercentage));

        view.setPocalPercentage(myPercentage, otherPercentage);
    }

    @Override
    public void onClick(View v) {
        // getView() is checked because the id comparison below reads the holders from it. With no
        // listener or no view, the tap is ignored and no sound plays.
        if (trophyClickListener != null && getView() != null) {
            SoundManager.getInstance().playTapSound();

            if (v.getId() == getView().getPerson1Holder().getId()) {
                // The first holder is the user's side, so it reports myPercentage with left set to
                // true. A view matching neither holder still plays the sound but calls nothing.
                trophyClickListener.onTrophyClicked(myPercentage, true);
            } else if (v.getId() == getView().getPerson2Holder().getId()) {
                trophyClickListener.onTrophyClicked(otherPercentage, false);
            }
        }
    }
}
