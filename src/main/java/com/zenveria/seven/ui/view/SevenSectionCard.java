/*
 * Builds a padded, elevated card whose content is a relative layout holding a header-styled title
 * and a footer-styled indicator, both created in code rather than inflated. All three constructors
 * funnel into initViews, which reads optional title and indicator strings from XML attributes,
 * styles the card and builds the child views. It then passes both strings through setTitle and
 * setIndicatorText. Those setters are also the public way to change the text later, and they hide
 * a view entirely when its text is null or empty.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class SevenSectionCard extends CardView {

    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView indicatorView;

    public SevenSectionCard(Context context) {
        super(context);

        initViews(null);
    }

    public SevenSectionCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(attrs);
    }

    public SevenSectionCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        String title = null;
        String indicator = null;

        // One padding value serves as the card's content padding and as each text view's own
        // padding, so text sits twice that distance from the card edge.
        int padding = getResources().getDimensionPixelSize(R.dimen.base_general_content_padding);

        if (attrs != null) {
            // The title is read from index 0 and the indicator from index 1 of the styleable
            // array. recycle returns the array to the shared pool once both strings are copied
            // out.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SevenSectionCard);

            title = typedArray.getString(0);
            indicator = typedArray.getString(1);

            typedArray.recycle();
        }

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_front_content));
        setCardElevation(getResources().getDimension(R.dimen.base_card_elevation));
        // Compat padding makes the card reserve room for its shadow on all API levels, on top of
        // the content padding set next.
        setUseCompatPadding(true);
        setContentPadding(padding, padding, padding, padding);

        contentLayout = new RelativeLayout(getContext());
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        super.addView(contentLayout);

        titleView = new TextView(getContext());
        contentLayout.addView(titleView);
        titleView.setPadding(padding, padding, padding, padding);
        // The Context-taking setTextAppearance overload is the only one below API 23, so the
        // version check picks the matching call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            titleView.setTextAppearance(getContext(), R.style.textAppearanceHeader);
        } else {
            titleView.setTextAppearance(R.style.textAppearanceHeader);
        }

        indicatorView = new TextView(getContext());
        contentLayout.addView(indicatorView);
        indicatorView.setPadding(padding, padding, padding, padding);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            indicatorView.setTextAppearance(getContext(), R.style.textAppearanceFooter);
        } else {
            indicatorView.setTextAppearance(R.style.textAppearanceFooter);
        }

        // The cast works only because the view was already added to the RelativeLayout, which gave
        // it RelativeLayout.LayoutParams; before addView, getLayoutParams returns null.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, titleView.getId());
        indicatorView.setLayoutParams(layoutParams);

        // Runs even without attributes, so a card built in code starts with both text views gone
        // until the setters receive non-empty text.
        setTitle(title);
        setIndicatorText(indicator);
    }

    public void setIndicatorText(String indicatorText) {
        if (indicatorText == null || indicatorText.isEmpty()) {
            indicatorView.setVisibility(GONE);
        } else {
            indicatorView.setVisibility(VISIBLE);
            indicatorView.setText(indicatorText);
        }
    }

    public void setTitle(String title) {
        if (title == null || title.isEmpty()) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }
}
