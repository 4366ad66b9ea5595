/*
 * Builds a workout card in code, as a MaterialCardView holding one RelativeLayout with an image, a
 * title, a subtitle and a start button. buildLayout chooses between two arrangements on each call.
 * On a tablet in landscape, a fixed-height row places the image at the start, the texts beside it
 * and the button at the end. Otherwise, the card is 190 dp or 220 dp tall, with the image at the
 * top end and the title above the subtitle; the subtitle sits above the button only when expanded.
 * updateLayout swaps arrangements by discarding and rebuilding the content, and clearView removes
 * background and listeners before the scroll view drops the card.
 */
package com.zenveria.seven.legacy.ui.customview.workout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.util.CommonUtils;

import unnamed.ViewClickDispatcher;

public class RecentWorkoutView extends MaterialCardView {

    /**
     * Selects the taller layout with the start button attached. In tablet landscape the button is
     * attached whether or not this is set.
     */
    public boolean expanded;
    public ImageView imageView;
    public TextView subtitleTextView, titleTextView;
    public SevenButton startButton;
    public StartButtonClickListener startButtonClickListener;
    /**
     * The card's only content child. updateLayout removes it so that buildLayout can add a fresh
     * one.
     */
    public RelativeLayout contentLayout;

    public interface StartButtonClickListener {
        void onStartButtonClicked(Object object);
    }


    public RecentWorkoutView(Context context, boolean expanded) {
        this(context, null, expanded);
    }

    /**
     * expanded is assigned before buildLayout because buildLayout reads it to choose the height
     * and whether to attach the button.
     */
    public RecentWorkoutView(Context context, AttributeSet attrs, boolean expanded) {
        super(context, attrs);
        this.expanded = expanded;
        buildLayout();
    }



    /**
     * Texts and image are left as they are; only the content background and the two click
     * listeners are removed.
     */
    public void clearView(){

        contentLayout.setBackgroundResource(0);
        startButton.setOnClickListener(null);
        setOnClickListener(null);
    }
    /**
     * The featured card: white texts on the primary colour, for the white workout icon.
     */
    public void setFeaturedBackground() {
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary));
        titleTextView.setTextColor(Color.WHITE);
        subtitleTextView.setTextColor(Color.WHITE);
    }

    public void setCardBackground(int res){
    }

    /**
     * Each call creates new views and reassigns all view fields. Calling it without first removing
     * contentLayout would leave two content layouts in the card.
     */
    public final void buildLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && CommonUtils.isTablet(getContext())){

            // IDs are generated up front because RelativeLayout rules refer to sibling views by
            // ID.
            int imageViewId = View.generateViewId();
            int contentLayoutId = View.generateViewId();
            int titleTextViewId = View.generateViewId();
            int subtitleTextViewId = View.generateViewId();
            int startButtonId = View.generateViewId();

            int margin = CommonUtils.getPxFromDp(getContext(), 8);
            int padding = CommonUtils.getPxFromDp(getContext(), 12);
            int padding24Margin16 = CommonUtils.getPxFromDp(getContext(), 16);
            int imageSizePx = CommonUtils.getPxFromDp(getContext(), 60);
            // Used as the right margin of the text block, keeping 90 dp between the texts and the
            // right edge, where the start button is aligned.
            int contentLayoutStartMarginPx = CommonUtils.getPxFromDp(getContext(), 90);

            contentLayout = new RelativeLayout(getContext());
            // The width wraps its content, while the height comes from the
            // discover_tab_card_height dimension rather than from the expanded flag.
            FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    getResources().getDimensionPixelSize(R.dimen.discover_tab_card_height));

            contentLayout.setLayoutParams(scrollLayoutParams);
            contentLayout.setPadding(padding, CommonUtils.getPxFromDp(getContext(), 8), padding, CommonUtils.getPxFromDp(getContext(), 18));

            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(imageSizePx, imageSizePx);
            imageViewLayoutParams.setMargins(margin, padding24Margin16, margin,  padding24Margin16);
            imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            imageView = new ImageView(getContext());
            imageView.setId(imageViewId);
            imageView.setLayoutParams(imageViewLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


            RelativeLayout.LayoutParams textContentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textContentLayoutParams.addRule(RelativeLayout.END_OF, imageViewId);
            textContentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textContentLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, contentLayoutStartMarginPx, 0);

            LinearLayout textContentLayout = new LinearLayout(getContext());
            textContentLayout.setId(contentLayoutId);
            textContentLayout.setLayoutParams(textContentLayoutParams);
            textContentLayout.setGravity(Gravity.CENTER_VERTICAL);
            textContentLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams titleTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleTextLayoutParams.setMargins(0, 0, 0, margin);

            titleTextView = new TextView(getContext());
            titleTextView.setId(titleTextViewId);
            titleTextView.setLayoutParams(titleTextLayoutParams);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setGravity(Gravity.BOTTOM);
            titleTextView.setMaxLines(2);
            // Setting exactly two lines reserves two lines of height even for short titles, so
            // cards line up; longer titles end in an ellipsis.
            titleTextView.setLines(2);
            TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline5_Inverse);

            textContentLayout.addView(titleTextView);

            LinearLayout.LayoutParams subTitleTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            subTitleTextViewLayoutParams.setMargins(0, 0, 0, margin);

            subtitleTextView = new TextView(getContext());
            subtitleTextView.setId(subtitleTextViewId);
            subtitleTextView.setLayoutParams(subTitleTextViewLayoutParams);

            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleTextView.setMaxLines(2);
            subtitleTextView.setLines(2);
            TextViewCompat.setTextAppearance(subtitleTextView, R.style.TextAppearance_Seven_Body2_Inverse);
            textContentLayout.addView(subtitleTextView);

            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonLayoutParams.setMargins(0,0, 0, margin);

            startButton = new SevenButton(getContext());
            startButton.setId(startButtonId);
            startButton.setLayoutParams(buttonLayoutParams);
            startButton.setClickable(true);
            startButton.setFocusable(true);
            startButton.setButtonSizeAndMode(2, 4);

            // This branch always attaches the start button, unlike the other branch.
            addView(contentLayout);
            contentLayout.addView(imageView);

            contentLayout.addView(textContentLayout);
            contentLayout.addView(startButton);
            // Both branches finish with the same elevation, compat padding and corner radius taken
            // from the workout_tab_card dimensions.
            ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
            setClipToPadding(true);
            setUseCompatPadding(true);
            setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
        } else {
            int imageViewId = View.generateViewId();
            int subtitleTextViewId = View.generateViewId();
            int startButtonId = View.generateViewId();
            int margin = CommonUtils.getPxFromDp(getContext(), 8);
            int padding = CommonUtils.getPxFromDp(getContext(), 12);
            int padding24Margin16 = CommonUtils.getPxFromDp(getContext(), 16);
            int imageSizePx = CommonUtils.getPxFromDp(getContext(), 60);
            contentLayout = new RelativeLayout(getContext());
            // Expanded cards are 30 dp taller, leaving room for the start button under the
            // subtitle.
            FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, CommonUtils.getPxFromDp(getContext(), expanded ? 220 : 190));

            contentLayout.setLayoutParams(scrollLayoutParams);
            contentLayout.setPadding(padding, CommonUtils.getPxFromDp(getContext(), 8), padding, padding24Margin16);

            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(imageSizePx, imageSizePx);
            // The 60 dp image sits in the top end corner with 16 dp margins on all sides.
            imageViewLayoutParams.setMargins(padding24Margin16, padding24Margin16, padding24Margin16,  padding24Margin16);
            imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);

            imageView = new ImageView(getContext());
            imageView.setId(imageViewId);
            imageView.setLayoutParams(imageViewLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            RelativeLayout.LayoutParams titleTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Keeps the title beside the image and stacks it on top of the subtitle. The rule
            // refers to the subtitle's ID before that view is created; the ID was generated
            // earlier for this reason.
            titleTextLayoutParams.addRule(RelativeLayout.START_OF, imageViewId);
            titleTextLayoutParams.addRule(RelativeLayout.ABOVE, subtitleTextViewId);
            titleTextLayoutParams.setMargins(margin, 0, margin, margin);



            // The title gets no ID because no other rule refers to it.
            titleTextView = new TextView(getContext());
            titleTextView.setLayoutParams(titleTextLayoutParams);
            titleTextView.setGravity(Gravity.BOTTOM);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setMaxLines(2);
            titleTextView.setLines(2);
            TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline5_Inverse);

            RelativeLayout.LayoutParams subTitleTextViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            subTitleTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            // When expanded, the subtitle sits on top of the button; otherwise it is pinned to the
            // bottom, since the button is not attached in that case.
            if(expanded){
                subTitleTextViewLayoutParams.addRule(RelativeLayout.ABOVE, startButtonId);
            } else {
                subTitleTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            subTitleTextViewLayoutParams.setMargins(margin, 0, 0, 0);

            subtitleTextView = new TextView(getContext());
            subtitleTextView.setId(subtitleTextViewId);
            subtitleTextView.setLayoutParams(subTitleTextViewLayoutParams);

            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Unlike the landscape subtitle, this one has no fixed line count, so its height
            // varies between one and two lines.
            subtitleTextView.setMaxLines(2);

            TextViewCompat.setTextAppearance(subtitleTextView, R.style.TextAppearance_Seven_Body2_Inverse);

            // the button is always created, but only attached to the layout when expanded
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            startButton = new SevenButton(getContext());
            startButton.setId(startButtonId);
            startButton.setLayoutParams(buttonLayoutParams);
            startButton.setClickable(true);
            startButton.setFocusable(true);
            startButton.setButtonSizeAndMode(1, 4);

            addView(contentLayout);
            contentLayout.addView(imageView);
            contentLayout.addView(titleTextView);
            contentLayout.addView(subtitleTextView);
            // The start button is attached only when expanded, matching the subtitle rule above.
            if(expanded) {
                contentLayout.addView(startButton);
            }

            ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
            setClipToPadding(true);
            setUseCompatPadding(true);
            setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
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
     * The listener is stored before the button's click handler is replaced. The handler is
     * attached to the current startButton only, so it has to be set again after updateLayout
     * rebuilds the views.
     */
    public void setStartButtonClickListener(StartButtonClickListener listener) {
        startButtonClickListener = listener;

        startButton.setOnClickListener(new ViewClickDispatcher(this, (byte) 9));
    }

    public void setSubtitleText(String text) {
        subtitleTextView.setText(text);
    }

    public void setTitleText(String text){
        titleTextView.setText(text);
    }

    /**
     * Returns early when the state is unchanged. Otherwise texts, image, colours and listeners are
     * not carried over to the rebuilt views, so callers must set them again.
     */
    public void updateLayout(boolean expanded){
        if(this.expanded == expanded){
            return;
        }

        this.expanded = expanded;

        removeView(contentLayout);
        buildLayout();
    }
}
