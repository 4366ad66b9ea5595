/*
 * Wraps a ChallengeCardView in a FrameLayout with 5dp margins on the start, end and bottom, inside
 * this RelativeLayout. setupCard always marks the challenge active and passes the type's id as the
 * index the dismiss listener later receives. ActiveChallengeDismissListener is the callback the
 * card's cross button reports to when a completed challenge is dismissed.
 */
package com.zenveria.seven.legacy.ui.customview.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.util.CommonUtils;

public class RemovableChallengeCardView extends RelativeLayout {
    public final ChallengeCardView card;

    public RemovableChallengeCardView(Context context) {
        this(context, null);
    }

    public RemovableChallengeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int itemPadding = CommonUtils.getPxFromDp(getContext(), 5);

        FrameLayout cardLayout = new FrameLayout(getContext());
        LayoutParams cardLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLayoutParams.setMargins(itemPadding,0,itemPadding,itemPadding);
        cardLayout.setLayoutParams(cardLayoutParams);
        card = new ChallengeCardView(getContext());
        cardLayout.addView(card);
        addView(cardLayout);
    }

    public ChallengeCardView getCard() {
        return card;
    }

    public void setupCard(ThirtyDayChallengeType type, int currentDay, int currentLevel, ActiveChallengeDismissListener listener) {
        // The type's id becomes the cross index, so onCrossClicked receives that id, and the
        // challenge is always passed as active.
        card.setupCard(type, currentDay, currentLevel, listener, type.getId(), true);

    }

    public void setListener(ChallengeCardView.ChallengeCardViewClickListener listener) {
        card.setListener(listener);
    }

    /**
     * Implemented by the screen showing active challenges; it receives the index given to
     * setupCard.
     */
    public interface ActiveChallengeDismissListener {
        void onCrossClicked(int index);
    }
}
