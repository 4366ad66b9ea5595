/*
 * Builds a header row of up to three text views, a title, a start label and an end label, all
 * pinned to the bottom of a RelativeLayout. Values come from XML attributes in the constructor or
 * from the setters, but the setters only store fields. The children are rebuilt only by
 * refreshView, which applyAttributes calls when attributes exist, so callers must call refreshView
 * after changing anything. Each refresh removes all children and re-adds each one whose text is
 * non-null, reusing the same three view objects and their layout params.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textview.MaterialTextView;
import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class ListItemHeader extends RelativeLayout {

    public MaterialTextView titleView;
    public MaterialTextView endView;
    public MaterialTextView startView;

    public String titleText = null;
    public String endText = null;
    public String startText = null;
    public boolean centerTitle = false;
    @StyleRes
    public int headerTextStyle = R.style.TextAppearance_Seven_Headline6;
    @ColorRes
    public int headerTextColor = R.color.text_color_primary;
    @StyleRes
    public int startEndTextStyle = R.style.TextAppearance_Seven_Body2_Secondary;

    /**
     * Sum of basic_padding_horizontal and spacing_s, used as the outer margin of each text; if
     * these resolve to 16 and 8 px, each margin is 24 px.
     */
    public int horizontalPadding;

    public ListItemHeader(@NonNull Context context) {
        this(context, null);
    }

    public ListItemHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createViews();
        applyAttributes(attrs);
    }

    /**
     * Reads the styleable by fixed index and redraws only when attributes are given;
     * headerTextColor is not read from XML and keeps its default.
     */
    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemHeader);

            titleText = a.getString(3);
            endText = a.getString(0);
            startText = a.getString(1);
            centerTitle = a.getBoolean(4, false);
            headerTextStyle = a.getResourceId(5, R.style.TextAppearance_Seven_Headline6);
            startEndTextStyle = a.getResourceId(2, R.style.TextAppearance_Seven_Body2_Secondary);

            a.recycle();

            refreshView();
        }
    }

    /**
     * Creates the three views once without attaching them; refreshView attaches them later, so
     * these objects and their params survive every refresh.
     */
    public final void createViews() {
        titleView = new MaterialTextView(getContext());
        startView = new MaterialTextView(getContext());
        endView = new MaterialTextView(getContext());

        final int sidePadding = getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        final int cardPadding = getResources().getDimensionPixelSize(R.dimen.spacing_s);

        horizontalPadding = sidePadding + cardPadding;
    }

    public void refreshView() {
        removeAllViews();

        // When all three texts are non-empty the title is forced to the centre, and the flag stays
        // true on later refreshes unless setTitleCentered(false) is called first.
        if (titleText != null && titleText.length() > 0 && startText != null && startText.length() > 0 && endText != null && endText.length() > 0) {
            centerTitle = true;
        }

        if (titleText != null) {
            addView(titleView);
            // The cast holds because addView without params gives the child RelativeLayout params,
            // and on later refreshes the view keeps its earlier params; since those rules persist,
            // the non-centred branch must remove the centring rule.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            if (centerTitle) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(horizontalPadding,0,horizontalPadding,0);
            titleView.setLayoutParams(layoutParams);
            titleView.setText(titleText);
            TextViewCompat.setTextAppearance(titleView, headerTextStyle);
            titleView.setTextColor(getResources().getColor(headerTextColor));
        }

        // Null hides the label, but an empty string still adds an empty view, unlike the centring
        // check, which needs non-empty text.
        if (startText != null) {
            addView(startView);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) startView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(horizontalPadding,0,0,0);
            startView.setLayoutParams(layoutParams);
            startView.setText(startText);
            // Gives the side labels a 2 dp bottom padding, converted to pixels.
            startView.setPadding(0, 0, 0, CommonUtils.getPxFromDp(getContext(), 2f));
            TextViewCompat.setTextAppearance(startView, startEndTextStyle);
        }

        if (endText != null) {
            addView(endView);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) endView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0,0,horizontalPadding,0);
            endView.setLayoutParams(layoutParams);
            endView.setText(endText);
            endView.setPadding(0, 0, 0, CommonUtils.getPxFromDp(getContext(), 2f));
            TextViewCompat.setTextAppearance(endView, startEndTextStyle);
        }
    }

    /**
     * The accent style takes effect only at the next refreshView, and it also changes the start
     * label because both labels share startEndTextStyle.
     */
    public void setEndTextOnClickListener(OnClickListener onClickListener) {
        endView.setOnClickListener(onClickListener);
        startEndTextStyle = R.style.TextAppearance_Seven_Body2_Accent;
    }

    public void setHeaderTextColor(@ColorRes int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public void setHeaderTextEnd(String text) {
        this.endText = text;
    }

    public void setHeaderTextStart(String text) {
        this.startText = text;
    }

    public void setHeaderTextStyle(@StyleRes int headerTextStyle) {
        this.headerTextStyle = headerTextStyle;
    }

    public void setStartEndTextStyle(@StyleRes int startEndTextStyle) {
        this.startEndTextStyle = startEndTextStyle;
    }

    public void setTitleCentered(boolean centerTitle) {
        this.centerTitle = centerTitle;
    }

    public void setTitleMain(String text) {
        this.titleText = text;
    }
}
