/*
 * Builds a challenge card entirely in code. A vertical container filling the card holds one header
 * RelativeLayout with a bottom-end icon, a start-aligned title, an end-aligned close icon and
 * level text, and a progress view under the title. setupCard fills these views from a
 * Workout30DayChallenge and a completed-day count. It then posts updateHeight, which runs after
 * layout and sizes the container and the card to the header's measured height. Click handlers come
 * separately through setListener and, for finished challenges, setCrossListener.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.resource.Workout30DayChallenge;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;

public class ChallengeCardView extends MaterialCardView {

    /**
     * Reports taps on the card content; it is attached to the container, not to the card itself.
     */
    public interface ChallengeCardViewClickListener {
        void onCardClicked();
    }

    public LinearLayout container;
    public PlanLevelProgressView progressView;
    public ImageView crossView;
    public TextView levelView;
    public ImageView iconView;
    public TextView titleView;

    public ChallengeCardView(@NonNull Context context) {
        this(context, null);
    }

    public ChallengeCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        // Small spacing reused as horizontal padding for the title, level text, close icon and
        // progress view.
        int side = Spacing.S.get(getContext());

        this.container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // View.setForeground is available on non-FrameLayout views only from API 23, so older
        // devices get no touch feedback on the container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            container.setForeground(CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, getContext()));
        }

        RelativeLayout headerLayout = new RelativeLayout(getContext());
        headerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                CommonUtils.getPxFromDp(getContext(), 110));
        // The icon sits in the bottom-end corner at a fixed 110dp height, with its width following
        // the image.
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        iconLayoutParams.setMarginEnd(Spacing.L.get(getContext()));
        iconView = new ImageView(getContext());
        iconView.setLayoutParams(iconLayoutParams);

        headerLayout.addView(iconView);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);

        titleView = new TextView(getContext());
        // A generated id lets the progress view's BELOW rule reference the title.
        titleView.setId(View.generateViewId());
        titleView.setPadding(side, Spacing.S.get(getContext()), side, Spacing.S.get(getContext()));
        TextViewCompat.setTextAppearance(titleView, R.style.TextAppearance_Seven_Headline6_Inverse);
        titleView.setLayoutParams(titleLayoutParams);

        headerLayout.addView(titleView);

        RelativeLayout.LayoutParams crossLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        crossLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        crossView = new ImageView(getContext());
        int padding = Spacing.XS.get(getContext());
        // The left padding uses the wider side spacing and the other sides use extra-small
        // spacing, which enlarges the tap area on the left.
        crossView.setPadding(side, padding, padding, padding);
        crossView.setLayoutParams(crossLayoutParams);
        crossView.setImageResource(R.drawable.btn_cross);
        crossView.setColorFilter(getContext().getResources().getColor(R.color.white));
        headerLayout.addView(crossView);

        // levelView reuses crossView's params object, so both share the align-end rule and the
        // same position, and any change to these params affects both.
        crossLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        levelView = new TextView(getContext());
        levelView.setPadding(side, Spacing.S.get(getContext()), side, Spacing.S.get(getContext()));
        TextViewCompat.setTextAppearance(levelView, R.style.TextAppearance_Seven_Body1_Inverse_Medium);
        levelView.setLayoutParams(crossLayoutParams);
        headerLayout.addView(levelView);

        RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the progress view under the title, spanning the full header width.
        progressLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());

        progressView = new PlanLevelProgressView(getContext());
        progressView.setTitleTextAppearance(R.style.TextAppearance_Seven_Body1_Inverse_Medium);
        progressView.setDescriptionTextAppearance(R.style.TextAppearance_Seven_Body2_Inverse);
        progressView.setupSidePadding(side);
        progressView.setPadding(0, 0, 0, Spacing.S.get(getContext()));
        progressView.setLayoutParams(progressLayoutParams);

        headerLayout.addView(progressView);

        addView(container);
        container.addView(headerLayout);

        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
        setClipToPadding(true);
        setUseCompatPadding(true);
        setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
    }

    public void setCrossListener(RemovableChallengeCardView.ActiveChallengeDismissListener listener, int position) {
        if (listener != null) {
            // A null listener leaves any earlier click handler in place. The position is captured
            // when this method runs.
            crossView.setOnClickListener(view -> listener.onCrossClicked(position));
        }
    }

    public void setListener(ChallengeCardViewClickListener listener) {
        if (listener == null) return;

        // A null listener leaves any earlier handler on the container in place.
        container.setOnClickListener(view -> listener.onCardClicked());
    }
    public void setupCard(Workout30DayChallenge plan, int numCompletedDays, int level) {
        // The short form passes no dismiss listener, position 0 and forListView false, so
        // updateHeight expects RecyclerView layout params.
        setupCard(plan, numCompletedDays, level, null, 0, false);
    }

    public void setupCard(Workout30DayChallenge challenge,
                          int completedDays,
                          int level,
                          RemovableChallengeCardView.ActiveChallengeDismissListener listener,
                          int position,
                          boolean forListView) {
        titleView.setText(challenge.getTitle());
        // Level text is set only for levels above 1 when the count is not exactly 30. Otherwise
        // the previous text stays, unless the completed branch below clears it.
        if (level > 1 && completedDays != 30) {
            levelView.setText(getContext().getString(R.string.challenge_level, level));
        }

        progressView.setTitleVisible(true);
        progressView.setDescriptionVisible(false);
        progressView.setTitle(getContext().getString(R.string.challenge_day, completedDays));
        // Counts above 30 mean finished: the day title is replaced, the close icon is shown and
        // wired, and the level text is cleared. At exactly 30, the day title remains and the close
        // icon is hidden.
        if (completedDays > 30) {
            progressView.setTitle(getContext().getString(R.string.challenge_completed));
            crossView.setVisibility(View.VISIBLE);
            levelView.setText("");
            setCrossListener(listener, position);
        } else {
            crossView.setVisibility(View.GONE);
        }

        // Passes one less than the completed-day count against a total of 30, so 12 completed days
        // gives 11 of 30.
        progressView.setProgressForNumCompleted(completedDays -1 , 30);

        container.setBackgroundResource(challenge.getBackground());
        iconView.setImageResource(challenge.getIconOverlay());

        // Posted so it runs after the views are measured, since measured heights are 0 before the
        // first layout.
        post(() -> updateHeight(forListView));
    }

    private void updateHeight(boolean forListView) {
        int totalHeight = 0;
        try {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);

                // The container holds only the header layout, so this sum is the header's measured
                // height.
                totalHeight += child.getMeasuredHeight();
            }

            // LayoutParams here resolves to the FrameLayout parameters the card inherits, matching
            // the container's parent.
            container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, totalHeight));

            // The card's own params are cast to its parent's type: RecyclerView params by default,
            // or FrameLayout params when forListView is true. Params of another type throw
            // ClassCastException, which the catch prints.
            if (!forListView) {
                ((RecyclerView.LayoutParams) getLayoutParams()).height = totalHeight + getPaddingTop() + getPaddingBottom();
            } else {
                ((LayoutParams) getLayoutParams()).height = totalHeight + getPaddingTop() + getPaddingBottom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
