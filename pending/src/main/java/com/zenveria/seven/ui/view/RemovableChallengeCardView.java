/*
 * Wraps one ChallengeCardView in a FrameLayout that carries 5dp margins and forwards listener and
 * setup calls to that card. The layout is built in the constructor, so card can be used as soon as
 * the view exists.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.resource.Workout30DayChallenge;
import com.zenveria.seven.util.CommonUtils;

public class RemovableChallengeCardView extends RelativeLayout {
    public ChallengeCardView card;

    public RemovableChallengeCardView(Context context) {
        this(context, null);
    }

    public RemovableChallengeCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        buildLayout();
    }

    public final void buildLayout() {

        int margin = CommonUtils.getPxFromDp(getContext(), 5);

        // The card is wrapped inside a FrameLayout holding the margins.
        FrameLayout tempFrame = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are set on the left, right and bottom only, so the card sits flush with the top
        // edge.
        params.setMargins(margin, 0, margin, margin);
        tempFrame.setLayoutParams(params);

        card = new ChallengeCardView(getContext());
        tempFrame.addView(card);
        addView(tempFrame);
    }

    public ChallengeCardView getCard() {
        return card;
    }

    public void setListener (ChallengeCardView.ChallengeCardViewClickListener listener){
        card.setListener(listener);
    }

    public void setupCard (Workout30DayChallenge currentActiveChallenge, int currentProgress, int totalProgress, ActiveChallengeDismissListener dismissListener) {

        // The challenge must not be null, since its id is read here and passed on alongside it.
        card.setupCard(currentActiveChallenge, currentProgress, totalProgress, dismissListener, currentActiveChallenge.getId(), true);
    }

    public interface ActiveChallengeDismissListener{
        /**
         * Receives the challenge id handed to the card in setupCard.
         */
        void onCrossClicked(int challengeId);
    }
}
