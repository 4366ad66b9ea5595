/*
 * Shows a list footer made of optional text and an optional section divider inside a padded
 * holder. initViews inflates the layout, reads the layout attributes into footerText and
 * hasSectionDivider, and pushes both to the views. After that, the setters change the views
 * directly and take effect at once.
 */
package com.zenveria.seven.ui.customview.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.ListDivider;

public class ListItemFooter extends FrameLayout {

    public TextView footerTextView;
    public ListDivider sectionDivider;
    public LinearLayout contentHolder;

    /**
     * When the view is built from code this stays empty, so the text view is shown but blank. When
     * the layout has attributes but no text attribute, TypedArray.getString returns null and the
     * text view is hidden instead.
     */
    public String footerText = "";
    public boolean hasSectionDivider = false;


    public ListItemFooter(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public ListItemFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs){
        inflate(context, R.layout.list_footer, this);
        footerTextView = findViewById(R.id.text_footer);
        sectionDivider = findViewById(R.id.list_divider);
        contentHolder = findViewById(R.id.contentHolder);

        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItemFooter);
            footerText = a.getString(0);
            hasSectionDivider = a.getBoolean(1, false);
            a.recycle();
        }
        setFooterText(footerText);
        setHasSectionDivider(hasSectionDivider);
    }

    /**
     * Changes only the holder's bottom padding and keeps the other three sides;
     * setTopFooterPadding does the same for the top.
     */
    public void setBottomFooterPadding(int padding) {
        contentHolder.setPadding(contentHolder.getPaddingLeft(), contentHolder.getPaddingTop(), contentHolder.getPaddingRight(),padding);
    }

    public void setFooterGravity(boolean isCentered) {
        footerTextView.setGravity(isCentered ? Gravity.CENTER : Gravity.START);
    }

    /**
     * Null hides the text view entirely, while an empty string keeps it visible and blank.
     */
    public void setFooterText(String string) {

        if (string == null) {
            footerTextView.setVisibility(View.GONE);
        } else {
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(string);
        }

    }

    public void setHasSectionDivider(boolean value) {
        sectionDivider.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void setTextAppearance(@StyleRes int resId) {
        TextViewCompat.setTextAppearance(footerTextView, resId);
    }

    public void setTopFooterPadding(int padding) {
        contentHolder.setPadding(contentHolder.getPaddingLeft(), padding, contentHolder.getPaddingRight(), contentHolder.getPaddingBottom());
    }
}
