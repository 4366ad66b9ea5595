/*
 * Footer for a list section, made of a text line, an optional divider and a content holder whose
 * padding can be adjusted. initViews runs from both constructors. It inflates the layout, reads
 * footerText and hasSectionDivider from XML attributes when they are given, and passes both
 * through their setters so the views match. Later setter calls change only the views, not these
 * fields.
 */
package com.zenveria.seven.legacy.ui.customview.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.ListDivider;

public class ListItemFooter extends FrameLayout  {
    public TextView footerTextView;
    public String footerText = "";
    public boolean hasSectionDivider = false;
    public LinearLayout contentHolder;
    public ListDivider sectionDivider;

    public ListItemFooter(Context context) {
        super(context);
        initViews(context, null);
    }

    public ListItemFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs){
        View.inflate(context, R.layout.list_footer, this);
        footerTextView = findViewById(R.id.text_footer);
        sectionDivider = findViewById(R.id.list_divider);
        contentHolder = findViewById(R.id.contentHolder);

        if(attrs != null){
            TypedArray arca = context.obtainStyledAttributes(attrs, R.styleable.ListItemFooter);
            // getString returns null when the attribute is absent, and that hides the text.
            // Without attrs, the default empty string keeps the text view visible but blank.
            footerText = arca.getString(R.styleable.ListItemFooter_footerText);
            hasSectionDivider = arca.getBoolean(R.styleable.ListItemFooter_hasSectionDivider, false);

            // Recycled once both values are read; the TypedArray must not be used after this.
            arca.recycle();
        }

        setFooterText(footerText);
        setHasSectionDivider(hasSectionDivider);
    }

    /**
     * Only the bottom padding changes. The other three sides are read back from the holder, so
     * they are kept.
     */
    public void setBottomFooterPadding(int bottomPadding){
        this.contentHolder.setPadding(this.contentHolder.getPaddingLeft(),
                this.contentHolder.getPaddingTop(),
                this.contentHolder.getPaddingRight(),
                bottomPadding);
    }
    public void setTopFooterPadding(int topPadding){
        this.contentHolder.setPadding(this.contentHolder.getPaddingLeft(),
                                        topPadding,
                                        this.contentHolder.getPaddingRight(),
                                        this.contentHolder.getPaddingBottom());
    }
    public void setFooterGravity(boolean centered){
        this.footerTextView.setGravity(centered ? Gravity.CENTER : Gravity.START);
    }

    /**
     * Null hides the text view. Any other value, including an empty string, shows it.
     */
    public void setFooterText(String text){
        if(text == null){
            this.footerTextView.setVisibility(GONE);
            return;
        }
        this.footerTextView.setVisibility(VISIBLE);

        this.footerTextView.setText(text);
    }

    public void setHasSectionDivider(boolean hasSectionDivider) {
        sectionDivider.setVisibility(hasSectionDivider ? VISIBLE : GONE);
    }

    public void setTextAppearance(int resId){
        TextViewCompat.setTextAppearance(this.footerTextView, resId);
    }
}
