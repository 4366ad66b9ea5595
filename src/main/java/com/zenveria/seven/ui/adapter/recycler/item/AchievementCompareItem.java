/*
 * Binds one achievement row in a two-person comparison, where each side shows whether that person
 * has the achievement. The constructor stores the two states as left and right. onViewBound passes
 * them to the view along with the icon and name, and sends each side's holder tap to the shared
 * listener. A tap reports the opposite of that side's current state as shouldUnlock, plus which
 * side was tapped.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.FriendsCompareAchievementItem;

import org.jetbrains.annotations.NotNull;

public class AchievementCompareItem extends AdapterItem<FriendsCompareAchievementItem> {

    public interface AchievementClickListener {
        void onAchievementClicked(Achievement achievement, boolean shouldUnlock, boolean isLeft);
    }

    public Achievement achievement;
    public boolean left;
    public boolean right;
    public AchievementClickListener clickListener;

    public AchievementCompareItem(Achievement achievement, boolean left, boolean right, AchievementClickListener clickListener) {
        this.achievement = achievement;
        this.left = left;
        this.right = right;
        this.clickListener = clickListener;
    }

    private void onLeftHolderClicked(View view) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            // shouldUnlock is the inverse of left: a left state of false reports true, and true
            // reports false. isLeft is always true here.
            clickListener.onAchievementClicked(achievement, !left, true);
        }
    }

    private void onRightHolderClicked(View view) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            // Mirrors the left handler, but uses right's state and reports isLeft as false.
            clickListener.onAchievementClicked(achievement, !right, false);
        }
    }

    @NonNull
    @Override
    public FriendsCompareAchievementItem getNewView(@NotNull ViewGroup parent) {
        return new FriendsCompareAchievementItem(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull FriendsCompareAchievementItem view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both holder listeners are set again on every bind, replacing any listener this view held
        // before.
        view.getAchievementLeftHolder().setOnClickListener(view1 -> onLeftHolderClicked(view1));

        view.getAchievementRightHolder().setOnClickListener(view12 -> onRightHolderClicked(view12));

        // getIconNormal must return a BitmapDrawable, or this cast throws ClassCastException.
        view.setAchievement((BitmapDrawable) achievement.getIconNormal(), achievement.getName(), left, right);
    }
}
