/*
 * Builds a challenge card entirely in code: a vertical content layout holding a relative top row
 * with an icon anchored bottom-end, a title, a cross button, a subtitle and a progress view placed
 * below the title. setupCard fills it from a ThirtyDayChallengeType and the current day and level,
 * switching to a completed state with a visible dismiss cross once the day passes 30. setListener
 * and setCrossListener attach click handlers to the content layout and the cross.
 * RemovableChallengeCardView wraps this card and supplies the dismiss listener and index.
 */
package com.zenveria.seven.legacy.ui.customview.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.legacy.ui.customview.plan.PlanLevelProgressView;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.ui.extensions.ThirtyDayChallengeTypeKt;

import unnamed.ClickDispatcher2;
import unnamed.DispatchRunnable4;
import unnamed.ExerciseClickListener;

public class ChallengeCardView extends MaterialCardView {
    /**
     * Index used by the short setupCard overload, which passes no dismiss listener, so the cross
     * gets no handler there.
     */
    public static final int DEFAULT_VALUE = 0;

    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView titleView, subtitleView;
    public final ImageView crossView;
    public final PlanLevelProgressView progressView;

    public ChallengeCardView(Context context) {
        this(context, null);

    }

    public ChallengeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Small spacing reused as the horizontal padding of the title, subtitle, cross and
        // progress views.
        int marginStart = Spacing.S.get(getContext());

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams contentLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);

        RelativeLayout topRow = new RelativeLayout(getContext());
        LayoutParams topRowParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topRow.setLayoutParams(topRowParams);

        // The icon is 110dp tall and pinned to the bottom-end corner of the top row, with a large
        // end margin.
        RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                CommonUtils.getPxFromDp(getContext(), 110));
        iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        iconViewParams.setMarginEnd(Spacing.L.get(getContext()));
        iconView = new ImageView(getContext());
        iconView.setLayoutParams(iconViewParams);
        topRow.addView(iconView);

        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleView = new TextView(getContext());
        // A generated id is needed so the progress view can be placed BELOW the title by id.
        titleView.setId(View.generateViewId());
        titleView.setPadding(marginStart, Spacing.S.get(getContext()), marginStart, Spacing.S.get(getContext()));
        TextViewCompat.setTextAppearance(titleView, R.style.TextAppearance_Seven_Headline6_Inverse);
        titleView.setLayoutParams(titleViewParams);
        topRow.addView(titleView);

        RelativeLayout.LayoutParams crossViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        crossViewParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        crossView = new ImageView(getContext());
        int spacing = Spacing.XS.get(getContext());
        // Start padding is larger than the other sides, widening the cross's touch area towards
        // the title.
        crossView.setPadding(marginStart, spacing, spacing, spacing);
        crossView.setLayoutParams(crossViewParams);
        crossView.setImageResource(R.drawable.btn_cross);
        crossView.setColorFilter(getContext().getResources().getColor(R.color.white));
        topRow.addView(crossView);

        // The subtitle reuses the cross's layout params object, so it also aligns to the parent
        // end.
        crossViewParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        subtitleView = new TextView(getContext());
        subtitleView.setPadding(marginStart, Spacing.S.get(getContext()), marginStart, Spacing.S.get(getContext()));
        TextViewCompat.setTextAppearance(subtitleView, R.style.TextAppearance_Seven_Body1_Inverse_Medium);
        subtitleView.setLayoutParams(crossViewParams);
        topRow.addView(subtitleView);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.BELOW, titleView.getId());
        progressView = new PlanLevelProgressView(getContext());
        progressView.setTitleTextAppearance(R.style.TextAppearance_Seven_Body1_Inverse_Medium);
        progressView.setDescriptionTextAppearance(R.style.TextAppearance_Seven_Body2_Inverse);
        progressView.setupSidePadding(marginStart);
        progressView.setPadding(0, 0, 0, Spacing.S.get(getContext()));
        progressView.setLayoutParams(progressParams);
        topRow.addView(progressView);

        // The top row is added to the content layout after the content layout is attached to the
        // card.
        addView(contentLayout);
        contentLayout.addView(topRow);

        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
        setClipToPadding(true);
        // Compat padding together with elevation and radius gives the card its shadow and rounded
        // corners.
        setUseCompatPadding(true);
        setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
    }

    public void setupCard(ThirtyDayChallengeType type, int currentDay, int currentLevel) {
        // Short form with no dismiss listener, index DEFAULT_VALUE and an inactive challenge.
        setupCard(type, currentDay, currentLevel, null, DEFAULT_VALUE, false);
    }

    public void setupCard(ThirtyDayChallengeType type, int currentDay, int currentLevel,
            RemovableChallengeCardView.ActiveChallengeDismissListener crossListener, int index, boolean isChallengeActive) {
        titleView.setText((ThirtyDayChallengeTypeKt.titleRes(type)));

        // The level label shows only above level 1 and not on day 30; otherwise the subtitle keeps
        // whatever text it had, which matters when the view is reused.
        if (currentLevel > 1 && currentDay != 30) {
            subtitleView.setText(getContext().getString(R.string.challenge_level, currentLevel));
        }

        progressView.setTitleVisible(true);
        progressView.setDescriptionVisible(false);
        progressView.setTitle(getContext().getString(R.string.challenge_day, (currentDay)));

        // Day 31 or more means completed: the title becomes the completed text, the subtitle is
        // cleared and the cross appears with its listener.
        if (currentDay > 30) {
            progressView.setTitle(getContext().getString(R.string.challenge_completed));
            crossView.setVisibility(VISIBLE);
            subtitleView.setText("");
            setCrossListener(crossListener, index);
        } else {
            crossView.setVisibility(GONE);
        }

        // Completed days are currentDay minus one out of 30: day 1 gives 0 of 30, day 31 gives 30
        // of 30.
        progressView.setProgressForNumCompleted(currentDay - 1, 30);

        contentLayout.setBackgroundResource(ThirtyDayChallengeTypeKt.background(type));
        iconView.setImageResource(ThirtyDayChallengeTypeKt.iconOverlay(type));

        // Posted to the view's message queue, so it runs after setupCard returns.
        post(new DispatchRunnable4(this, isChallengeActive, (byte) 2));
    }

    public interface ChallengeCardViewClickListener {
        void onCardClicked();
    }

    public void setListener(ChallengeCardViewClickListener clickListener) {
        // A null listener leaves any earlier click handler in place.
        if (clickListener == null) return;

        // Clicks are taken on the content layout, which fills the card, rather than on the card
        // itself.
        contentLayout.setOnClickListener(new ClickDispatcher2(clickListener, (byte) 4));
    }

    public void setCrossListener(RemovableChallengeCardView.ActiveChallengeDismissListener crossListener, int index) {
        // Without a listener the cross stays visible on completed cards but has no click handler.
        if (crossListener != null) {
            crossView.setOnClickListener(new ExerciseClickListener(crossListener, index, (byte) 1));
        }
    }
}
