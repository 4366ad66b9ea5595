/*
 * Builds a section header from up to three text views: a title anchored to the bottom, plus
 * optional start and end texts at the parent's bottom corners. The texts and styles are kept in
 * fields. refreshView removes all children and re-adds only the views whose text is non-null,
 * applying layout rules, margins and styles each time. Setters only store values, so refreshView
 * must run afterwards for them to show. The constructor calls refreshView only when layout
 * attributes are present.
 */
package com.zenveria.seven.ui.customview.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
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

    public String titleText = null;
    public String endText = null;//null, or set by user from xml or via setter
    public String startText = null;//null, or set by user from xml or via setter
    public boolean titleCentered = false;
    @StyleRes public int headerTextStyle = R.style.TextAppearance_Seven_Headline6;
    @ColorRes public int headerTextColor = R.color.text_color_primary;
    @StyleRes public int startEndTextStyle = R.style.TextAppearance_Seven_Body2_Secondary;


    public MaterialTextView titleView;
    public MaterialTextView startTextView;
    public MaterialTextView endTextView;


    public int horizontalMargin;



    public ListItemHeader(@NonNull Context context) {
        this(context, null);
    }

    /**
     * createViews must run before readAttributes, because readAttributes ends in refreshView,
     * which needs the three text views and horizontalMargin.
     */
    public ListItemHeader(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        createViews();
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs){
        // Attributes
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemHeader);
            // The indexes address the ListItemHeader styleable attributes by position. A text
            // attribute left out of the layout yields null, so its view is not added.
            this.titleText = a.getString(3);
            this.endText = a.getString(0);
            this.startText = a.getString(1);
            this.titleCentered = a.getBoolean(4, false);
            this.headerTextStyle = a.getResourceId(5, R.style.TextAppearance_Seven_Headline6);
            this.startEndTextStyle = a.getResourceId(2, R.style.TextAppearance_Seven_Body2_Secondary);

            a.recycle();
            refreshView();
        }
    }

    /**
     * The three text views are created once and reused across refreshes, so layout params and
     * rules set on them carry over from one refreshView call to the next.
     */
    public final void createViews(){
        titleView = new MaterialTextView(getContext());
        startTextView = new MaterialTextView(getContext());
        endTextView = new MaterialTextView(getContext());

        //horizontal margin is equal on both sides for title text main - depends on screen density or size
        horizontalMargin = getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal)
                + getResources().getDimensionPixelSize(R.dimen.spacing_s);
    }

    public void refreshView(){
        //clear current views, defined texts are saved as class variables
        removeAllViews();
        //override titleCenter, means that all three text views have been set up, do not alow for different offset
        if(titleText != null && titleText.length() > 0 && startText != null && startText.length() > 0 && endText != null && endText.length() > 0){
            // Only non-empty texts count here. Once forced, titleCentered stays true for later
            // refreshes even if one of the texts is cleared afterwards.
            titleCentered = true;
        }

        //title main
        if(titleText != null) {
            addView(titleView);
            // addView without params gives the child a RelativeLayout LayoutParams on its first
            // add and keeps the existing params on later adds, which this cast relies on.
            LayoutParams params = (LayoutParams) titleView.getLayoutParams();
            //titleView is centered in parent horizontally and aligned with bottom
            if(titleCentered) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                titleView.setGravity(Gravity.CENTER);
            }
            else{
                // Needed because the reused params may still carry the centering rule from an
                // earlier centered refresh.
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // The title gets horizontalMargin on both sides, while the start and end texts each
            // get it only on their outer side.
            params.setMargins(horizontalMargin,0,horizontalMargin, 0);
            titleView.setLayoutParams(params);
            titleView.setText(titleText);
            TextViewCompat.setTextAppearance(titleView, headerTextStyle);

            // Set after the text appearance so that headerTextColor overrides any color the style
            // defines.
            titleView.setTextColor(getResources().getColor(headerTextColor));
        }

        //start offset
        if(startText != null) {
            addView(startTextView);
            LayoutParams params = (LayoutParams) startTextView.getLayoutParams();
            params.addRule(ALIGN_PARENT_START, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.setMargins(horizontalMargin, 0, 0, 0);
            startTextView.setLayoutParams(params);
            startTextView.setText(startText);
            //make sure text view is shown aligned with bottom of titleView by adding padding to text view
            startTextView.setPadding(0, 0, 0, CommonUtils.getPxFromDp(getContext(), 2f));
            TextViewCompat.setTextAppearance(startTextView, startEndTextStyle);
        }

        //end offset
        if(endText != null) {
            addView(endTextView);
            LayoutParams params = (LayoutParams) endTextView.getLayoutParams();
            params.addRule(ALIGN_PARENT_END, RelativeLayout.TRUE);
            params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.setMargins(0, 0, horizontalMargin, 0);
            endTextView.setLayoutParams(params);
            endTextView.setText(endText);
            //make sure text view is shown aligned with bottom of titleView by adding padding to text view
            endTextView.setPadding(0, 0, 0, CommonUtils.getPxFromDp(getContext(), 2f));
            TextViewCompat.setTextAppearance(endTextView, startEndTextStyle);
        }
    }

    /**
     * The accent style is only stored. The end text shows it after the next refreshView, and a
     * later setStartEndTextStyle call replaces it.
     */
    public void setEndTextOnClickListener(OnClickListener listener){
        endTextView.setOnClickListener(listener);
        startEndTextStyle = R.style.TextAppearance_Seven_Body2_Accent;
    }

    public void setHeaderTextColor(@ColorRes int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public void setHeaderTextEnd(String endText){
        this.endText = endText;
    }

    public void setHeaderTextStart(String startText){
        this.startText = startText;
    }

    public void setHeaderTextStyle(@StyleRes int headerTextStyle) {
        this.headerTextStyle = headerTextStyle;
    }

    public void setStartEndTextStyle(@StyleRes int startEndTextStyle) {
        this.startEndTextStyle = startEndTextStyle;
    }

    public void setTitleCentered(boolean titleCentered) {
        this.titleCentered = titleCentered;
    }

    public void setTitleMain(String titleText){
        this.titleText = titleText;
    }
}
