/*
 * Builds a "next up" panel: a top drop shadow and a divider, both hidden at first, above content
 * inflated from R.layout.view_plan_next_up that holds an icon, two lines of text and a button.
 * Setters fill the text and icon, toggle the shadow and divider, and adjust the content padding.
 * Taps on the whole panel and taps on the button are routed through ViewClickDispatcher to two
 * separate listener interfaces.
 */
package com.zenveria.seven.legacy.ui.customview.plan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewClickDispatcher;

public class PlanNextUpView extends LinearLayout {
    /**
     * Created in a field initializer, which runs after the LinearLayout super constructor, so
     * getContext() already returns the context here.
     */
    public final ImageView shadowView = new ImageView(getContext());
    public final View topDivider;

    public final ImageView iconView;
    public final RelativeLayout contentHolder;
    public final TextView topTextView, bottomTextView;
    public final SevenButton button;

    public static final int DEFAULT_VALUE = 0;

    public interface WorkoutInfClickListener {
        void onPlanNextUpWorkoutClicked();
    }
    public void setWorkoutInfoClickListener(WorkoutInfClickListener clickListener) {
        // A null listener is ignored, which leaves any click listener already set in place.
        if (clickListener == null)
            return;

        // The byte is passed to ViewClickDispatcher together with the listener; the button handler
        // below passes a different value.
        setOnClickListener(new ViewClickDispatcher(clickListener, (byte) 6));
    }

    public interface ButtonClickListener {
        void onPlanNextUpButtonClicked();
    }
    public void setButtonClickListener(ButtonClickListener clickListener) {
        if (clickListener == null)
            return;

        button.setOnClickListener(new ViewClickDispatcher(clickListener, (byte) 5));
    }

    /**
     * Only delegates to LinearLayout.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    public PlanNextUpView(Context context) {
        this(context, null);
    }

    public PlanNextUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int dropShadowHeight = getResources().getDimensionPixelSize(R.dimen.divider_height);
        shadowView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dropShadowHeight));
        shadowView.setImageResource(R.drawable.drop_shadow_top);
        shadowView.setVisibility(GONE);

        topDivider = new View(getContext());
        topDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dropShadowHeight));
        topDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        topDivider.setVisibility(GONE);

        // Vertical orientation stacks the shadow and the divider above the inflated content, which
        // inflate appends after them.
        setOrientation(VERTICAL);
        addView(shadowView);
        addView(topDivider);

        inflate(getContext(), R.layout.view_plan_next_up, this);

        // These lookups need the inflated layout to hold these ids; the fields are final and are
        // set only here.
        contentHolder = findViewById(R.id.contentHolder);
        iconView = findViewById(R.id.icon);
        topTextView = findViewById(R.id.text_top);
        bottomTextView = findViewById(R.id.text_bottom);
        button = findViewById(R.id.button);
    }

    public void setTextTop (String text) {
        topTextView.setText(text);
    }

    public void setTextBottom (String text) {
        bottomTextView.setText(text);
    }

    public void setButtonText(String text){
        button.setText(text);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setShadowVisible(boolean isVisible) {
        shadowView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setSidePadding(int sidePadding) {
        // The end side gets less padding, reduced by the button shadow margin; e.g. with 48 px
        // requested and a 4 px margin, start is 48 and end is 44.
        int offset = getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin);
        contentHolder.setPadding(sidePadding, contentHolder.getPaddingTop(), sidePadding - offset, contentHolder.getPaddingBottom());
    }

    public void setTopBottomPadding(int padding) {
        // Keeps the current start and end padding and applies the same value at the top and
        // bottom.
        contentHolder.setPadding(contentHolder.getPaddingStart(), padding, contentHolder.getPaddingEnd(), padding);
    }

    public void setTopDividerVisible(boolean isVisible) {
        topDivider.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
