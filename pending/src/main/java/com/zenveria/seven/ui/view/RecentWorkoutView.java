/*
 * Builds a card entirely in code with an image, a title, a subtitle and a start button.
 * applyLayoutForScreen picks one of two builders from the current orientation and device type. The
 * constructor stores isCompact first, because the phone builder reads it to choose the card height
 * and to decide whether the start button is attached. Each build replaces the child fields, so
 * updateLayout removes the old content before rebuilding. setStartButtonClickListener must be
 * called again after a rebuild for the new button to dispatch clicks, and each click reaches the
 * listener with the button's tag as its data.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.zenveria.seven.util.CommonUtils;

/**
 * Card view showing a recent item with a title, a subtitle, an image and a start button.
 */
public class RecentWorkoutView extends MaterialCardView {
    /**
     * Root of the card's content. It is replaced on every build and is the only child the card
     * adds to itself, which is why updateLayout removes it.
     */
    public RelativeLayout contentLayout;
    public ImageView imageView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    /**
     * Created in both layouts but attached only in the tablet layout or the compact phone layout.
     * In the non-compact phone layout it exists but is never shown.
     */
    public SevenButton startButton;
    /**
     * Set through setStartButtonClickListener; while it is null, start button clicks are dropped.
     */
    public StartButtonClickListener startButtonClickListener;
    /**
     * Read only by buildPhoneLayout; the tablet layout ignores it.
     */
    public boolean isCompact;

    /**
     * @param context the context for access to resources.
     * @param attrs the XML attributes of the view.
     * @param isCompact whether the phone layout shows the start button and uses the taller height.
     */
    public RecentWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs, boolean isCompact) {
        super(context, attrs);
        // Must be assigned before applyLayoutForScreen runs, since the phone builder branches on
        // it.
        this.isCompact = isCompact;
        applyLayoutForScreen();
    }

    /**
     * @param context the context for access to resources.
     * @param isCompact whether the phone layout shows the start button and uses the taller height.
     */
    public RecentWorkoutView(@NonNull Context context, boolean isCompact) {
        this(context, null, isCompact);
    }

    /**
     * Dispatches an event in the start button click callback.
     * @param v - the start button displayed within the view.
     */
    private void dispatchStartButtonClick(View v){
        if(startButtonClickListener != null){
            // The payload is whatever tag the caller stored on the button with setTag, or null if
            // none was set.
            startButtonClickListener.onStartButtonClicked(v.getTag());
        }
    }

    /**
     * Resets the cards interactivity by nullifying all the listeners.
     */
    public void clearView(){
        // Resource id 0 removes the content layout's background. Only the button's and the card's
        // own click listeners are cleared; startButtonClickListener stays set, so a later
        // setStartButtonClickListener call restores dispatch to it.
        contentLayout.setBackgroundResource(0);
        startButton.setOnClickListener(null);
        this.setOnClickListener(null);
    }

    /**
     * Builds the card layout used on phones and outside of tablet landscape mode.
     */
    public final void buildPhoneLayout(){
        // Fresh ids let the RelativeLayout rules below refer to siblings. For example, the title
        // is placed above textId, which the subtitle receives later in this method.
        int imageId = View.generateViewId();
        int textId = View.generateViewId();
        int startButtonId = View.generateViewId();

        int miniPadding = CommonUtils.getPxFromDp(getContext(), 8);
        int smallPadding = CommonUtils.getPxFromDp(getContext(), 12);
        int regularPadding = CommonUtils.getPxFromDp(getContext(), 16);
        int imageWidthHeight = CommonUtils.getPxFromDp(getContext(), 60);

        // Initialize and set the holder's parameters/layout
        contentLayout = new RelativeLayout(getContext());
        FrameLayout.LayoutParams contentHolderParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentHolderParams);
        // Compact cards are 220dp tall, leaving room for the start button under the subtitle;
        // other phone cards are 190dp.
        int paddingHeight = CommonUtils.getPxFromDp(getContext(), isCompact ? 220 : 190);
        contentHolderParams.height = paddingHeight;
        // Padding is 12dp on the sides, 8dp at the top and 16dp at the bottom.
        contentLayout.setPadding(smallPadding, CommonUtils.getPxFromDp(getContext(), 8), smallPadding, regularPadding);

        // View.setForeground is only available from API 23, so older devices get the card without
        // the pressed-state foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentLayout.setForeground(CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, getContext()));
        }

        // initialize the image view's properties/layout.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(imageWidthHeight, imageWidthHeight);
        imageViewParams.setMargins(regularPadding, regularPadding, regularPadding, regularPadding);
        // The image sits in the top end corner with 16dp margins, and the title is laid out to its
        // start.
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        imageView = new ImageView(getContext());
        imageView.setId(imageId);
        imageView.setLayoutParams(imageViewParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // initialize and set the title tv's properties/ layout.
        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleTextViewParams.addRule(RelativeLayout.START_OF, imageView.getId());
        // The title sits directly above the subtitle, whose own position depends on isCompact, so
        // the title moves with it.
        titleTextViewParams.addRule(RelativeLayout.ABOVE, textId);
        titleTextViewParams.setMargins(miniPadding, 0, miniPadding, miniPadding);
        titleTextView= new TextView(getContext());
        titleTextView.setLayoutParams(titleTextViewParams);
        titleTextView.setGravity(Gravity.BOTTOM);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(2);
        // setLines(2) keeps the title two lines tall even for short text. With bottom gravity, a
        // one-line title rests against the subtitle, and longer text is cut with an ellipsis.
        titleTextView.setLines(2);
        TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline5_Inverse);

        // Initialize and set subtitle's properties/layout.
        RelativeLayout.LayoutParams subtitleTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subtitleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // In compact mode the subtitle stacks on the start button; otherwise it is pinned to the
        // bottom, because no button is attached.
        if(isCompact) {
            subtitleTextViewParams.addRule(RelativeLayout.ABOVE, startButtonId);
        } else {
            subtitleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        subtitleTextViewParams.setMargins(miniPadding, 0, 0, 0);
        subtitleTextView = new TextView(getContext());
        subtitleTextView.setId(textId);
        subtitleTextView.setLayoutParams(subtitleTextViewParams);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleTextView.setMaxLines(2);
        TextViewCompat.setTextAppearance(subtitleTextView, R.style.TextAppearance_Seven_Body2_Inverse);

        // Initialize and set start btn properties/layout.
        RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        startButton = new SevenButton(getContext());
        startButton.setId(startButtonId);
        startButton.setLayoutParams(startButtonParams);
        startButton.setClickable(true);
        startButton.setFocusable(true);
        startButton.setButtonSizeAndMode(SevenButton.SIZE_SMALL, SevenButton.MODE_LIGHT);

        // Set up the hierarchy of the views for the card
        addView(contentLayout);
        contentLayout.addView(imageView);
        contentLayout.addView(titleTextView);
        contentLayout.addView(subtitleTextView);
        // The start button is added only in compact mode, even though it is always constructed and
        // configured above.
        if(isCompact) contentLayout.addView(startButton);

        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
        // Card styling is applied after the children, and both builders end with the same
        // elevation, corner radius and compat padding.
        setClipToPadding(true);
        setUseCompatPadding(true);
        setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
    }

    /**
     * Applies the layout for the view depending on the current screen orientation as well as the
     * device type.
     */
    public final void applyLayoutForScreen(){
        // Only a tablet in landscape gets the tablet layout; portrait tablets and all phones take
        // the phone layout. Each call adds a new content layout, so any caller other than the
        // constructor must first remove the old one, as updateLayout does.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                CommonUtils.isTablet(getContext())) {
            buildTabletLayout();
        } else {
            buildPhoneLayout();
        }
    }

    /**
     * Returns the instance from the latest build. A reference held across updateLayout points at a
     * view that has been removed from the card.
     */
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
     * Builds the card layout used on tablets in landscape orientation.
     */
    public final void buildTabletLayout(){
        int imageId = View.generateViewId();
        int linearLayoutId = View.generateViewId();
        int titleTvId = View.generateViewId();
        int subTitleTvId = View.generateViewId();
        int startButtonId = View.generateViewId();

        int miniPadding = CommonUtils.getPxFromDp(getContext(), 8);
        int smallPadding = CommonUtils.getPxFromDp(getContext(), 12);
        int regularPadding = CommonUtils.getPxFromDp(getContext(), 16);
        int imageWidthHeight = CommonUtils.getPxFromDp(getContext(), 60);
        // Also used as the end margin of the text column, reserving room for the start button
        // placed at the parent's end.
        int startButtonWidthHeight = CommonUtils.getPxFromDp(getContext(), 90);

        // Initialize and set the holder's parameters/layout
        contentLayout = new RelativeLayout(getContext());
        FrameLayout.LayoutParams contentHolderParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentHolderParams);
        // The height comes from a dimension resource rather than from isCompact, so compactness
        // changes nothing in this layout.
        int paddingHeight = getResources().getDimensionPixelSize(R.dimen.discover_tab_card_height);
        contentHolderParams.height = paddingHeight;
        // Side padding matches the phone layout, with 18dp at the bottom instead of 16dp.
        contentLayout.setPadding(smallPadding, CommonUtils.getPxFromDp(getContext(), 8), smallPadding, CommonUtils.getPxFromDp(getContext(), 18));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentLayout.setForeground(CommonUtils.getDrawableFromAttrRes(R.attr.selectableItemBackgroundBorderless, getContext()));
        }

        // initialize the image view's properties/layout.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(imageWidthHeight, imageWidthHeight);
        imageViewParams.setMargins(miniPadding, regularPadding, miniPadding, regularPadding);
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // The image is vertically centred at the start, unlike the phone layout's top-end
        // placement.
        imageViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView = new ImageView(getContext());
        imageView.setId(imageId);
        imageView.setLayoutParams(imageViewParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Title and subtitle are stacked in a vertical LinearLayout placed after the image and
        // centred vertically.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.END_OF, imageView.getId());
        linearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        linearLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, startButtonWidthHeight, 0);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setId(linearLayoutId);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // initialize and set the title tv's properties/ layout.
        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextViewParams.setMargins(0, 0, 0, miniPadding);
        titleTextView= new TextView(getContext());
        titleTextView.setId(titleTvId);
        titleTextView.setLayoutParams(titleTextViewParams);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.BOTTOM);
        titleTextView.setMaxLines(2);
        titleTextView.setLines(2);
        TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline5_Inverse);
        linearLayout.addView(titleTextView);

        // Initialize and set subtitle's properties/layout.
        LinearLayout.LayoutParams subtitleTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleTextViewParams.setMargins(0, 0, 0, miniPadding);
        subtitleTextView = new TextView(getContext());
        subtitleTextView.setId(subTitleTvId);
        subtitleTextView.setLayoutParams(subtitleTextViewParams);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleTextView.setMaxLines(2);
        // Unlike the phone layout, the subtitle also keeps a fixed two-line height here, so the
        // text column has a constant height.
        subtitleTextView.setLines(2);
        TextViewCompat.setTextAppearance(subtitleTextView, R.style.TextAppearance_Seven_Body2_Inverse);
        linearLayout.addView(subtitleTextView);

        // Initialize and set start btn properties/layout.
        RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        startButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        startButtonParams.setMargins(0, 0, 0, miniPadding);
        startButton = new SevenButton(getContext());
        startButton.setId(startButtonId);
        startButton.setLayoutParams(startButtonParams);
        startButton.setClickable(true);
        startButton.setFocusable(true);
        // The tablet button uses the regular size where the phone button is small; both use the
        // light mode.
        startButton.setButtonSizeAndMode(SevenButton.SIZE_REGULAR, SevenButton.MODE_LIGHT);

        // Set up the hierarchy of the views for the card
        addView(contentLayout);
        contentLayout.addView(imageView);
        contentLayout.addView(linearLayout);
        // In this layout the start button is always attached, regardless of isCompact.
        contentLayout.addView(startButton);

        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
        setClipToPadding(true);
        setUseCompatPadding(true);
        setRadius(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_radius));
    }

    public void setCardBackground(int id){

    }

    /**
     * Propagates a listener, deals with clicks initiated by the user within the startButton of
     * this view.
     * @param listener — the receiver for the start button click event.
     */
    public void setStartButtonClickListener(StartButtonClickListener listener){
        // Must run after a layout has been built, because startButton is assigned there. Passing
        // null still installs the click handler, which then does nothing.
        this.startButtonClickListener = listener;
        // Binds only to the current button. After updateLayout rebuilds, the new button has no
        // click handler until this method is called again.
        startButton.setOnClickListener(this::dispatchStartButtonClick);
    }

    public void setSubtitleText(String text) {
        subtitleTextView.setText(text);
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public void updateLayout(boolean isCompact){
        // Returns early when the flag is unchanged, so an orientation change alone does not
        // trigger a rebuild through this method.
        if(this.isCompact == isCompact) {
            return;
        }
        this.isCompact = isCompact;
        // The old content has to be removed before applyLayoutForScreen adds new content;
        // otherwise both would be stacked in the card.
        removeView(contentLayout);
        applyLayoutForScreen();
    }

    /**
     * An interface that allows the binding-context of this view to propagate a user event.
     */
    public interface StartButtonClickListener{
        /**
         * Receives the start button's tag, which can be null.
         */
        void onStartButtonClicked(Object clickedData);
    }
}
