/*
 * Shows an optional footer text and an optional section divider (the ListDivider from the legacy
 * package) inside a content holder. The text and divider come from XML attributes in initViews or
 * from the setters. Each padding setter changes one edge of the content holder and keeps the other
 * three.
 */
package com.zenveria.seven.ui.view;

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
     * Stays empty when no attributes are given, so the footer view remains visible with empty
     * text; when attributes exist but lack footer text, getString returns null and the footer is
     * hidden.
     */
    public String footerTextValue = "";
    public boolean hasSectionDivider = false;

    /**
     * Both constructors go through initViews, and this one passes null attrs.
     */
    public ListItemFooter(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public ListItemFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);

    }

    public final void initViews(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.list_footer, this);

        footerTextView = findViewById(R.id.text_footer);
        sectionDivider = findViewById(R.id.list_divider);
        contentHolder = findViewById(R.id.contentHolder);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItemFooter);

            footerTextValue = a.getString(0);
            hasSectionDivider = a.getBoolean(1, false);

            a.recycle();
        }

        setFooterText(footerTextValue);
        setHasSectionDivider(hasSectionDivider);
    }

    public void setBottomFooterPadding(int padding) {
        contentHolder.setPadding(contentHolder.getPaddingLeft(), contentHolder.getPaddingTop(), contentHolder.getPaddingRight(), padding);
    }

    public void setFooterGravity(boolean isCentered) {
        footerTextView.setGravity(isCentered ? Gravity.CENTER : Gravity.START);
    }

    /**
     * Null hides the text view; any other value, including an empty string, shows it.
     */
    public void setFooterText(String footerText) {
        if (footerText == null) {
            footerTextView.setVisibility(GONE);
        } else {
            footerTextView.setVisibility(VISIBLE);
            footerTextView.setText(footerText);
        }
    }

    public void setHasSectionDivider(boolean hasSectionDivider) {
        sectionDivider.setVisibility(hasSectionDivider ? VISIBLE : GONE);
    }

    public void setTextAppearance(@StyleRes int style) {
        TextViewCompat.setTextAppearance(footerTextView, style);
    }

    public void setTopFooterPadding(int padding) {
        contentHolder.setPadding(contentHolder.getPaddingLeft(), padding, contentHolder.getPaddingRight(), contentHolder.getPaddingBottom());
    }
}
