/*
 * Shows a next-up row: an icon, two lines of text and an action button from view_plan_next_up.
 * Above the row sit a drop shadow and a divider, both hidden until their setters show them.
 * initViews adds the shadow and divider first and then inflates the layout into this view, so
 * those two stay above the content. Click handling has two paths: the button listener goes to the
 * inflated button, while a whole-row listener goes through the overridden setOnClickListener,
 * which also toggles a borderless ripple on the content holder.
 */
package com.zenveria.seven.ui.customview.plan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.common.SevenButton;
import com.zenveria.seven.util.CommonUtils;

public class PlanNextUpView extends LinearLayout{
    public interface ButtonClickListener {
        void onPlanNextUpButtonClicked();
    }

    public interface WorkoutInfClickListener {
        void onPlanNextUpWorkoutClicked();
    }

    public ImageView shadowView;
    public View topDivider;

    public RelativeLayout contentHolder;
    public ImageView iconView;
    public TextView textTop;
    public TextView textBottom;
    public SevenButton actionButton;

    public PlanNextUpView(@NonNull Context context) {
        this(context, null);
    }

    public PlanNextUpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        shadowView = new ImageView(getContext());
        shadowView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.divider_height)));
        shadowView.setImageResource(R.drawable.drop_shadow_top);
        shadowView.setVisibility(GONE);

        topDivider = new View(getContext());
        topDivider.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
        topDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        topDivider.setVisibility(GONE);

        setOrientation(VERTICAL);

        addView(shadowView);
        addView(topDivider);

        inflate(getContext(), R.layout.view_plan_next_up, this);

        contentHolder = findViewById(R.id.contentHolder);
        iconView = findViewById(R.id.icon);
        textTop = findViewById(R.id.text_top);
        textBottom = findViewById(R.id.text_bottom);
        actionButton = findViewById(R.id.button);
    }

    public void setButtonClickListener(ButtonClickListener l) {
        // A null listener is ignored, so an earlier listener stays on the button and cannot be
        // cleared here.
        if (l == null) {
            return;
        }

        actionButton.setOnClickListener((v) -> l.onPlanNextUpButtonClicked());
    }

    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);

        // The ripple foreground is present only while a listener is set; passing null removes both
        // the listener and the ripple.
        Drawable bg = onClickListener != null ? CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, getContext()) : null;
        contentHolder.setForeground(bg);
    }

    public void setShadowVisible(boolean visible) {
        shadowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSidePadding(int dpPadding) {
        // The value goes to setPadding unchanged, so it is treated as pixels. The right side is
        // smaller by the button shadow margin, and the top and bottom padding are kept.
        contentHolder.setPadding(dpPadding, contentHolder.getPaddingTop(), dpPadding - getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin), contentHolder.getPaddingBottom());
    }

    public void setTextBottom(String text) {
        textBottom.setText(text);
    }

    public void setTextTop(String text) {
        textTop.setText(text);
    }

    public void setTopBottomPadding(int dpPadding) {
        // Only top and bottom change; the current start and end padding are passed back as left
        // and right.
        contentHolder.setPadding(contentHolder.getPaddingStart(), dpPadding, contentHolder.getPaddingEnd(), dpPadding);
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWorkoutInfoClickListener(WorkoutInfClickListener l) {
        // As with the button listener, null is ignored. Otherwise the listener goes through the
        // overridden setOnClickListener, so the row also gets its ripple.
        if (l == null) {
            return;
        }
        setOnClickListener((v) -> l.onPlanNextUpWorkoutClicked());
    }
}
