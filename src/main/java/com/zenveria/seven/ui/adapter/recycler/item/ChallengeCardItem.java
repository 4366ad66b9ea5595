/*
 * Binds a fixed-size tappable card whose only data is a background drawable, and compares items by
 * that drawable alone. onViewBound sizes the card to 160 dp, sets the background and, on tablets,
 * adds horizontal padding. A tap plays the tap sound and calls the no-argument listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.SimpleCardHolderView;
import com.zenveria.seven.util.CommonUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ChallengeCardItem extends AdapterItem<SimpleCardHolderView> implements View.OnClickListener {

    public interface OnChallengeCardClicked {
        void onChallengeClicked();
    }

    public @DrawableRes
    int cardBackgroundRes;
    public OnChallengeCardClicked listener;

    public ChallengeCardItem(@DrawableRes int cardBackgroundRes, OnChallengeCardClicked clicked) {
        this.cardBackgroundRes = cardBackgroundRes;
        this.listener = clicked;
    }

    @NonNull
    @Override
    public SimpleCardHolderView getNewView(@NotNull ViewGroup parent) {
        return new SimpleCardHolderView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull SimpleCardHolderView view) {
        // Height and full width are both 160 dp converted to pixels for the device density, for
        // example 320 px at a density of 2.
        view.setCardHeight(CommonUtils.getPxFromDp(view.getContext(), 160));
        view.setFullWidth(CommonUtils.getPxFromDp(view.getContext(), 160));
        view.setCardBackground(cardBackgroundRes);

        view.setOnClickListener(this);

        // Only tablets get padding: the basic horizontal dimension on left and right, and none on
        // top or bottom.
        if (CommonUtils.isTablet(view.getContext())) {
            view.setPadding(view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), 0,
                    view.getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), 0);

        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            SoundManager.getInstance().playTapSound();
            listener.onChallengeClicked();
        }
    }

    /**
     * Equality ignores the listener, so two cards with the same background are equal even with
     * different listeners. hashCode uses the same single field to stay consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChallengeCardItem that = (ChallengeCardItem) o;
        // Objects.equals boxes both ints, which compares their values.
        return Objects.equals(cardBackgroundRes, that.cardBackgroundRes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardBackgroundRes);
    }
}
