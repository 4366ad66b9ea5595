/*
 * Creates an upgrade card view and sends taps on it to a listener, playing the tap sound first.
 * Taps are ignored when no listener is set.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.UpgradeToAnnualCardView;

import org.jetbrains.annotations.NotNull;

public class UpgradeToAnnualCardItem extends AdapterItem<UpgradeToAnnualCardView> {

    public boolean highlighted;
    public UpgradeToAnnualClickListener listener;

    public UpgradeToAnnualCardItem(UpgradeToAnnualClickListener upgradeToAnnualClickListener, boolean highlighted) {
        this.listener = upgradeToAnnualClickListener;
        this.highlighted = highlighted;
    }

    @NonNull
    @Override
    public UpgradeToAnnualCardView getNewView(@NotNull ViewGroup root) {
        return new UpgradeToAnnualCardView(root.getContext());
    }

    @Override
    public void onViewBound(@NotNull UpgradeToAnnualCardView upgradeToAnnualCardView) {
        // The click handler is set again on every bind. The clicked view is passed along but not
        // used.
        upgradeToAnnualCardView.setOnClickListener(view -> handleCardClick(view));
    }


    private void handleCardClick(View view) {
        // The null check covers items built with a null listener, and in that case no sound plays.
        if (listener != null) {
            SoundManager.getInstance().playTapSound();
            listener.onUpgradeToAnnualClicked();
        }
    }

    public interface UpgradeToAnnualClickListener {
        void onUpgradeToAnnualClicked();
    }
}
