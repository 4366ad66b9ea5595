/*
 * Section header built in code on a RelativeLayout, with a title and optional start and end texts,
 * all aligned to the bottom. The constructor creates the three text views once. Only when XML
 * attributes are given does it read the texts, centring and title style from them and call
 * refreshView. The setters just store values, so nothing changes on screen until refreshView runs
 * again. refreshView clears the children and re-adds each text view whose text is not null.
 */
package com.zenveria.seven.legacy.ui.customview.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.textview.MaterialTextView;
import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class ListItemHeader extends RelativeLayout {
    /**
     * Style and color resource ids used until the setters or XML attributes replace them.
     */
    public static final int defaultTitleStyle = R.style.TextAppearance_Seven_Headline6;
    public static final int defaultTitleColor = R.color.text_color_primary;
    public static final int defaultStartEndStyle = R.style.TextAppearance_Seven_Body2_Secondary;

    public String titleMain = null;
    public String endText = null;
    public String startText = null;

    public final MaterialTextView titleTextView;
    public final MaterialTextView startTextView;
    public final MaterialTextView endTextView;

    public boolean titleCentred = false;

    public int headerTextStyle = defaultTitleStyle;
    public int headerTextColor = defaultTitleColor;
    public int startEndTextStyle = defaultStartEndStyle;

    /**
     * Side inset in pixels: the basic horizontal padding plus the small spacing. It is the outer
     * margin of the title and of the start and end texts.
     */
    public final int horizontalMargin;

    public ListItemHeader(Context context){
        this(context,null);
    }

    public ListItemHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        titleTextView = new MaterialTextView(getContext());
        startTextView = new MaterialTextView(getContext());
        endTextView = new MaterialTextView(getContext());

        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        int horizontalContentPadding = getResources().getDimensionPixelSize(R.dimen.spacing_s);
        horizontalMargin = horizontalPadding + horizontalContentPadding;

        // When the header is built with only a Context, refreshView does not run here. The header
        // stays empty until the caller sets values and calls refreshView.
        if ( attrs != null )
        {
            TypedArray arca = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemHeader);
            titleMain = arca.getString(R.styleable.ListItemHeader_textTitle);
            endText   = arca.getString(R.styleable.ListItemHeader_textEnd);
            startText = arca.getString(R.styleable.ListItemHeader_textStart);
            titleCentred = arca.getBoolean(R.styleable.ListItemHeader_titleCentred, false);
            // Only the title appearance comes from attributes; the title color and the start/end
            // style keep their defaults.
            headerTextStyle = arca.getResourceId(R.styleable.ListItemHeader_titleTextAppearance, headerTextStyle);

            arca.recycle();

            refreshView(); // update view
        }
    }

    public void refreshView() // initialize view to be displayed
    {
        removeAllViews();

        // If both start and end text have values, title should be centred
        if((titleMain != null && titleMain.length() > 0) &&
           (startText != null && startText.length() > 0) &&
           (endText != null && endText.length() > 0)){
            titleCentred = true;
        }

        RelativeLayout.LayoutParams  tempParams;

        // Only null skips the title; an empty title is still added.
        if(titleMain != null) {
            MaterialTextView titleView = titleTextView;
            addView(titleView);
            // addView without params gives the child RelativeLayout.LayoutParams from this parent,
            // so the cast holds. The same params object is reused on every refresh, which is why
            // the centring rule is removed explicitly when centring is not wanted.
            tempParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            if(titleCentred){
                tempParams.addRule(CENTER_HORIZONTAL,TRUE);
                titleView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                titleView.setGravity(Gravity.CENTER);
            } else{
                tempParams.removeRule(CENTER_HORIZONTAL);
            }

            tempParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            tempParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
            titleView.setLayoutParams(tempParams);
            titleView.setText(titleMain);
            // The appearance is applied before the color, so headerTextColor overrides any color
            // the style sets.
            TextViewCompat.setTextAppearance(titleView, headerTextStyle);
            titleView.setTextColor(getResources().getColor(headerTextColor));
        }

        if(startText != null) {
            MaterialTextView startView = startTextView;
            addView(startView);
            tempParams = (RelativeLayout.LayoutParams) startView.getLayoutParams();
            tempParams.addRule(ALIGN_PARENT_START, TRUE);
            tempParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            tempParams.setMargins(horizontalMargin, 0, 0, 0);
            startView.setLayoutParams(tempParams);
            startView.setText(startText);
            // Converted from 2dp to pixels for the current display density.
            startView.setPadding(0, 0, 0, CommonUtils.getPxFromDp(getContext(), 2f));
            TextViewCompat.setTextAppearance(startView, startEndTextStyle);
        }

        if(endText != null) {
            MaterialTextView endView = endTextView;
            addView(endView);
            tempParams = (RelativeLayout.LayoutParams) endView.getLayoutParams();
            tempParams.addRule(ALIGN_PARENT_END, TRUE);
            tempParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            tempParams.setMargins(0, 0, horizontalMargin, 0);
            endView.setLayoutParams(tempParams);
            endView.setText(endText);
            endView.setPadding(0, 0, 0, CommonUtils.getPxFromDp(getContext(), 2f));
            TextViewCompat.setTextAppearance(endView, startEndTextStyle);
        }
    }

    public void setTitleCentered(boolean centered){
        titleCentred = centered;
    }

    public void setHeaderTextEnd(String textEnd) {
        endText = textEnd;
    }
    public void setHeaderTextStart(String textStart) {
        startText = textStart;
    }
    public void setTitleMain(String title) {
        titleMain = title;
    }

    public void setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public void setHeaderTextStyle(int headerTextStyle) {
        this.headerTextStyle = headerTextStyle;
    }

    public void setStartEndTextStyle(int startEndTextStyle) {
        this.startEndTextStyle = startEndTextStyle;
    }

    /**
     * The listener takes effect at once, but the accent style shows only after the next
     * refreshView.
     */
    public void setEndTextOnClickListener(View.OnClickListener clickListener){
        this.endTextView.setOnClickListener(clickListener);
        this.startEndTextStyle = R.style.TextAppearance_Seven_Body2_Accent;
    }

}
