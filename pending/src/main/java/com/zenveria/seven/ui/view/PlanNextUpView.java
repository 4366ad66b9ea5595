/*
 * Shows a "next up" row: a top shadow and a divider, both hidden by default, followed by inflated
 * content holding an icon, two text lines and a button. The two click paths are separate: the
 * button reports through ButtonClickListener, and the whole view reports through
 * WorkoutInfClickListener. The workout path goes through the overridden setOnClickListener, which
 * also adds or removes a ripple foreground on the content. The padding setters each adjust only
 * one axis of contentHolder and keep the other.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.zenveria.seven.util.CommonUtils;

public class PlanNextUpView extends LinearLayout {

    public RelativeLayout contentHolder;
    public ImageView icon;
    public TextView textTop;
    public TextView textBottom;
    public SevenButton button;
    public ImageView shadowView;
    public View topDivider;

    public PlanNextUpView(@NonNull Context context) {
        this(context, null);
    }

    public PlanNextUpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * The shadow and divider are added before inflating, so the inflated content is stacked below
     * them. The findViewById lookups must follow inflate, because the ids exist only after the
     * layout is attached to this view.
     */
    public final void setupViews() {
        shadowView = new ImageView(getContext());
        shadowView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.divider_height)));
        shadowView.setImageResource(R.drawable.drop_shadow_top);
        shadowView.setVisibility(GONE);

        topDivider = new View(getContext());
        topDivider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.divider_height)));
        topDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        topDivider.setVisibility(GONE);

        setOrientation(VERTICAL);
        addView(shadowView);
        addView(topDivider);

        inflate(getContext(), R.layout.view_plan_next_up, this);

        contentHolder = findViewById(R.id.contentHolder);
        icon = findViewById(R.id.icon);
        textTop = findViewById(R.id.text_top);
        textBottom = findViewById(R.id.text_bottom);
        button = findViewById(R.id.button);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place. Passing null cannot
     * clear it.
     */
    public void setButtonClickListener(ButtonClickListener listener) {
        if (listener == null) {
            return;
        }

        button.setOnClickListener((view -> listener.onPlanNextUpButtonClicked()));
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    /**
     * On API 23 and above, a non-null listener also gives contentHolder a borderless selectable
     * foreground, and null removes it. Below API 23 only the listener is set.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentHolder.setForeground(listener != null ? CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless,
                    getContext()) : null);
        }
    }

    public void setShadowVisible(boolean visible) {
        shadowView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The right padding is smaller by the button's shadow margin. For example, a pad of 48 with a
     * 6px margin gives left 48 and right 42. The top and bottom padding are kept.
     */
    public void setSidePadding(int pad) {
        //Side margin taken by the button shadow
        int shadowPx = getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin);

        //Reduce the right padding so the shadow stays in layout bounds
        contentHolder.setPadding(pad, contentHolder.getPaddingTop(), pad - shadowPx, contentHolder.getPaddingBottom());
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextTop(String text) {
        textTop.setText(text);
    }

    public void setTextBottom(String text) {
        textBottom.setText(text);
    }

    public interface ButtonClickListener {
        void onPlanNextUpButtonClicked();
    }

    /**
     * Sets only the top and bottom padding. The existing start and end values are read back so a
     * side padding set earlier is preserved.
     */
    public void setTopBottomPadding(int pad) {
        contentHolder.setPadding(contentHolder.getPaddingStart(), pad, contentHolder.getPaddingEnd(), pad);
    }

    /**
     * Routes through the overridden setOnClickListener, so the ripple foreground is added as well.
     * A null listener is ignored, like the button listener.
     */
    public void setWorkoutInfoClickListener(WorkoutInfClickListener listener) {
        if (listener == null) {
            return;
        }

        setOnClickListener(view -> listener.onPlanNextUpWorkoutClicked());
    }

    public interface WorkoutInfClickListener {
        void onPlanNextUpWorkoutClicked();
    }
}
