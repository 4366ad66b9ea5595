/*
 * Builds a workout card entirely in code: an image, a two-line title, a subtitle and a start
 * button inside a RelativeLayout that becomes the card's child. initLayout picks the arrangement
 * from the current configuration: a horizontal row for landscape tablets and a stacked compact
 * layout otherwise. The constructor and updateLayout are its only callers. Every build replaces
 * the public view fields, so setters and listeners apply only to the views of the latest build.
 * The start button forwards clicks through notifyStartButtonClicked to a StartButtonClickListener,
 * passing the button's tag.
 */
package com.zenveria.seven.ui.customview.workout;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.common.SevenButton;
import com.zenveria.seven.util.CommonUtils;

public class RecentWorkoutView extends MaterialCardView {
    /**
     * Root of the current build. updateLayout removes it from the card before initLayout creates a
     * new one, so references kept to it or its children stop being shown.
     */
    public RelativeLayout containerLayout;
    public ImageView imageView;
    public TextView subtitleTextView;
    public TextView titleTextView;
    public SevenButton startButton;

    public StartButtonClickListener startButtonClickListener;

    /**
     * Read only by the compact build, where it selects the taller 220dp container with the start
     * button attached. The tablet build ignores it.
     */
    public boolean expanded;

    public RecentWorkoutView(@NonNull Context context, boolean expanded) {
        this(context, null, expanded);
    }

    /**
     * The layout is built right in the constructor, so every view field is non-null once
     * construction returns. expanded must be assigned before initLayout runs because the compact
     * build reads it.
     */
    public RecentWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs, boolean expanded) {
        super(context, attrs);

        this.expanded = expanded;
        initLayout();
    }

    /**
     * Stacks title and subtitle on the start side, with the 60dp image pinned to the top end. In
     * the collapsed form the subtitle sits on the container bottom and the button is created but
     * never attached.
     */
    private void buildCompactLayout() {
        final int IMAGE_VIEW_ID = View.generateViewId();
        final int SUBTITLE_TEXT_VIEW_ID = View.generateViewId();
        final int START_BUTTON_ID = View.generateViewId();

        final int SMALL_PADDING = CommonUtils.getPxFromDp(getContext(), 8); // 8dp
        final int TOP_PADDING = CommonUtils.getPxFromDp(getContext(), 12); // 12dp
        final int RIGHT_PADDING = CommonUtils.getPxFromDp(getContext(), 16); // 16dp
        final int BOTTOM_PADDING = CommonUtils.getPxFromDp(getContext(), 16); // 16dp
        final int IMAGE_SIZE = CommonUtils.getPxFromDp(getContext(), 60); // 60dp

        // Create the container

        containerLayout = new RelativeLayout(getContext());

        // Expanded cards are 30dp taller, 220 instead of 190, which leaves room for the button
        // that the subtitle is placed above.
        int height = expanded ? CommonUtils.getPxFromDp(getContext(), 220) : CommonUtils.getPxFromDp(getContext(), 190);
        containerLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        // The 12dp value is used for both sides, with 8dp at the top and 16dp at the bottom.
        containerLayout.setPadding(TOP_PADDING, CommonUtils.getPxFromDp(getContext(), 8), TOP_PADDING, BOTTOM_PADDING);
        containerLayout.setForeground(CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, getContext()));

        // Create the image

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        // 16dp on all four sides of the image.
        imageParams.setMargins(RIGHT_PADDING, RIGHT_PADDING, RIGHT_PADDING, RIGHT_PADDING);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        imageView = new ImageView(getContext());
        imageView.setId(IMAGE_VIEW_ID);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Create the title text view

        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleTextViewParams.addRule(RelativeLayout.START_OF, IMAGE_VIEW_ID);
        // The title is anchored to the subtitle rather than to the parent, so it moves up with the
        // subtitle when the subtitle is placed above the button.
        titleTextViewParams.addRule(RelativeLayout.ABOVE, SUBTITLE_TEXT_VIEW_ID);
        titleTextViewParams.setMargins(SMALL_PADDING, 0, SMALL_PADDING, SMALL_PADDING);

        titleTextView = new TextView(getContext());
        titleTextView.setLayoutParams(titleTextViewParams);
        // With setLines(2) the title always takes two lines of height. Bottom gravity puts a
        // one-line title right against the subtitle instead of leaving a gap beneath it.
        titleTextView.setGravity(Gravity.BOTTOM);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(2);
        titleTextView.setLines(2);
        TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline5_Inverse);

        // Create the subtitle text view

        RelativeLayout.LayoutParams subtitleTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subtitleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // Expanded: stack above the button. Collapsed: no button is attached, so the subtitle
        // takes the bottom edge itself.
        if (expanded) {
            subtitleTextViewParams.addRule(RelativeLayout.ABOVE, START_BUTTON_ID);
        } else {
            subtitleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        subtitleTextViewParams.setMargins(SMALL_PADDING, 0, 0, 0);

        subtitleTextView = new TextView(getContext());
        subtitleTextView.setId(SUBTITLE_TEXT_VIEW_ID);
        subtitleTextView.setLayoutParams(subtitleTextViewParams);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleTextView.setMaxLines(2);
        TextViewCompat.setTextAppearance(subtitleTextView, R.style.TextAppearance_Seven_Body2_Inverse);

        // Create the start button

        RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Created in every case, even when it is not attached, so getStartButton, clearView and
        // setStartButtonClickListener never see null.
        startButton = new SevenButton(getContext());
        startButton.setId(START_BUTTON_ID);
        startButton.setLayoutParams(startButtonParams);
        startButton.setClickable(true);
        startButton.setFocusable(true);
        startButton.setButtonSizeAndMode(1, 4);

        // Add views to layout

        addView(containerLayout);

        containerLayout.addView(imageView);
        containerLayout.addView(titleTextView);
        containerLayout.addView(subtitleTextView);
        // A collapsed card shows no button even though startButton holds a view.
        if (expanded) {
            containerLayout.addView(startButton);
        }

        // Set card properties

        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
        setClipToPadding(true);
        setUseCompatPadding(true);
        setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
    }

    /**
     * Resets the container background and detaches both click callbacks. The
     * startButtonClickListener field keeps its value, so calling setStartButtonClickListener again
     * reconnects the button.
     */
    public void clearView() {
        containerLayout.setBackgroundResource(0);

        startButton.setOnClickListener(null);
        this.setOnClickListener(null);
    }

    /**
     * Orientation is read each time this runs, so a rebuild through updateLayout uses the
     * orientation current at that moment. Only landscape on a device that CommonUtils.isTablet
     * reports as a tablet gets the row layout. Portrait tablets use the compact one.
     */
    public final void initLayout() {
        int orientation = getResources().getConfiguration().orientation; // We have to initialize the view according to current orientation
        if(orientation == Configuration.ORIENTATION_LANDSCAPE && CommonUtils.isTablet(getContext())) {
                buildTabletLayout();
        } else {
            buildCompactLayout();
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public SevenButton getStartButton() {
        return startButton;
    }

    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }

    /**
     * Lays out one row: the image centred vertically at the start, a vertical LinearLayout of
     * title and subtitle after it, and the start button centred at the end. Unlike the compact
     * build, it always attaches the button.
     */
    public final void buildTabletLayout() {
        final int IMAGE_VIEW_ID = View.generateViewId();
        final int TEXT_CONTAINER_ID = View.generateViewId();
        final int TITLE_TEXT_VIEW_ID = View.generateViewId();
        final int SUBTITLE_TEXT_VIEW_ID = View.generateViewId();
        final int START_BUTTON_ID = View.generateViewId();

        final int SMALL_PADDING = CommonUtils.getPxFromDp(getContext(), 8); // 8dp
        final int TOP_PADDING = CommonUtils.getPxFromDp(getContext(), 12); // 12dp
        final int RIGHT_PADDING = CommonUtils.getPxFromDp(getContext(), 16); // 16dp
        final int IMAGE_SIZE = CommonUtils.getPxFromDp(getContext(), 60); // 60dp

        // The 90dp end margin keeps the text column off the end side, where the start button is
        // anchored.
        final int TEXT_RIGHT_MARGIN = CommonUtils.getPxFromDp(getContext(), 90); // 90dp

        // Create the container

        containerLayout = new RelativeLayout(getContext());
        // Height comes from a dimension resource, not from the expanded flag.
        containerLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.discover_tab_card_height)));
        containerLayout.setPadding(TOP_PADDING, CommonUtils.getPxFromDp(getContext(), 8), TOP_PADDING, CommonUtils.getPxFromDp(getContext(), 18));
        containerLayout.setForeground(CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, getContext()));

        // Create the image

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        imageParams.setMargins(SMALL_PADDING, RIGHT_PADDING, SMALL_PADDING, RIGHT_PADDING);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);

        imageView = new ImageView(getContext());
        imageView.setId(IMAGE_VIEW_ID);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //Text container
        RelativeLayout.LayoutParams textContainerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textContainerParams.addRule(RelativeLayout.END_OF, IMAGE_VIEW_ID);
        textContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textContainerParams.setMargins(getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, TEXT_RIGHT_MARGIN, 0);
        LinearLayout textContainer = new LinearLayout(getContext());
        textContainer.setId(TEXT_CONTAINER_ID);
        textContainer.setLayoutParams(textContainerParams);
        textContainer.setGravity(Gravity.CENTER_VERTICAL);
        textContainer.setOrientation(LinearLayout.VERTICAL);

        // Create the title text view

        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextViewParams.setMargins(0, 0, 0, SMALL_PADDING);

        titleTextView = new TextView(getContext());
        titleTextView.setId(TITLE_TEXT_VIEW_ID);
        titleTextView.setLayoutParams(titleTextViewParams);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.BOTTOM);
        titleTextView.setMaxLines(2);
        titleTextView.setLines(2);
        TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline5_Inverse);
        textContainer.addView(titleTextView);

        // Create the subtitle text view

        LinearLayout.LayoutParams subtitleTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleTextViewParams.setMargins(0, 0, 0, SMALL_PADDING);

        subtitleTextView = new TextView(getContext());
        subtitleTextView.setId(SUBTITLE_TEXT_VIEW_ID);
        subtitleTextView.setLayoutParams(subtitleTextViewParams);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleTextView.setMaxLines(2);
        // Both text views reserve two lines, so the row keeps the same height whatever the text
        // length.
        subtitleTextView.setLines(2);
        TextViewCompat.setTextAppearance(subtitleTextView, R.style.TextAppearance_Seven_Body2_Inverse);
        textContainer.addView(subtitleTextView);

        // Start button
        RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        startButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        startButtonParams.setMargins(0, 0, 0, SMALL_PADDING);
        startButton = new SevenButton(getContext());
        startButton.setId(START_BUTTON_ID);
        startButton.setLayoutParams(startButtonParams);
        startButton.setClickable(true);
        startButton.setFocusable(true);
        startButton.setButtonSizeAndMode(2, 4);

        // Add views to layout

        addView(containerLayout);

        containerLayout.addView(imageView);
        containerLayout.addView(textContainer);
        containerLayout.addView(startButton);

        // Set card properties

        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
        setClipToPadding(true);
        setUseCompatPadding(true);
        setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
    }

    /**
     * Forwards the clicked view's tag, not the view itself. Callers that need to tell cards apart
     * must set a tag on the start button first; otherwise null is passed. Clicks are dropped while
     * no listener is registered.
     */
    public final void notifyStartButtonClicked(View view) {
        if (startButtonClickListener != null) {
            startButtonClickListener.onStartButtonClicked(view.getTag());
        }
    }

    public void setCardBackground(int resourceId) {
        // Intentionally does nothing
    }

    /**
     * Binds to the start button that exists now. updateLayout builds a new button, so this must be
     * called again after a rebuild for clicks to reach the listener.
     */
    public void setStartButtonClickListener(StartButtonClickListener listener) {
        this.startButtonClickListener = listener;
        startButton.setOnClickListener(this::notifyStartButtonClicked);
    }

    public void setSubtitleText(String text) {
        subtitleTextView.setText(text);
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise the old container is removed and a whole
     * new set of views is built, which drops any text, images, tags and click listeners set on the
     * old ones.
     */
    public void updateLayout(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }

        this.expanded = expanded;
        removeView(containerLayout);
        initLayout();
    }

    /**
     * Receives the start button's tag, which may be null.
     */
    public interface StartButtonClickListener {
        void onStartButtonClicked(Object object);
    }
}
