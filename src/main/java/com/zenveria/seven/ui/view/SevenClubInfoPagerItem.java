/*
 * Builds one full-size info page in code. A background image is pinned to the top, and a
 * bottom-aligned column holds the page's text with a stars image below it. The text and background
 * are filled in later through addText and addBackgroundResource. Orientation and tablet flags are
 * read once when the view is created. onMeasure uses them after every measure pass to set the
 * background image's padding from the measured size.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class SevenClubInfoPagerItem extends RelativeLayout {
    private boolean  isLandscape = false, isTablet = false;

    private ImageView backgroundImage;
    private TextView textView;

    public SevenClubInfoPagerItem(Context context) {
        super(context);
        initLayout(context);
    }

    public SevenClubInfoPagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public SevenClubInfoPagerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 1.5, 3 dp becomes 4.5 + 0.5 = 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initLayout(Context context) {
        isLandscape = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        // Both layout flags are read only here, so onMeasure keeps these values for the life of
        // the view.
        isTablet = CommonUtils.isTablet(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The column's bottom margin is this sum plus contentPadding, which lifts the text and
        // stars clear of the indicator area at the bottom of the page.
        int indicatorHeight = getResources().getDimensionPixelOffset(
                R.dimen.seven_club_info_indicator_bottom_padding) +
                getResources().getDimensionPixelOffset(R.dimen.seven_club_info_indicator_size);
        int contentPadding = getResources().getDimensionPixelOffset(
                R.dimen.seven_club_info_content_padding);

        backgroundImage = new ImageView(context);
        LayoutParams backgroundImageParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Negative side margins let the image extend 3 dp past each side of the page.
        backgroundImageParams.setMargins(-dpToPx(3), 0, -dpToPx(3), 0);
        backgroundImageParams.addRule(ALIGN_PARENT_TOP);
        backgroundImage.setLayoutParams(backgroundImageParams);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With adjustViewBounds and a wrap-content height, the image height follows the drawable's
        // aspect ratio.
        backgroundImage.setAdjustViewBounds(true);

        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams =  new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, indicatorHeight + contentPadding);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setPadding(dpToPx(16), 0, dpToPx(16), 0);

        //TextView
        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_body));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, contentPadding);

        //Image
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.sevenclub_stars);

        linearLayout.addView(textView);
        linearLayout.addView(imageView);

        // The background is added first, so the text column draws over it wherever they overlap.
        addView(backgroundImage);
        addView(linearLayout);
    }

    public void addBackgroundResource(@DrawableRes int resID) {
        backgroundImage.setImageResource(resID);
    }

    public void addText(@StringRes int stringID) {
        // Wraps the resource string in literal double quotes before showing it.
        String text = "\"" + getResources().getString(stringID) + "\"";
        textView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is set after the superclass measure so the fractions below can use the measured
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only tablets in portrait get side padding, at 10% of the width each side; in portrait an
        // 800 × 1200 px tablet gets 80 px per side and 120 px at the top.
        int horizontalPadding = isTablet && !isLandscape ?
                (int)(0.1f * getMeasuredWidth()) : 0;
        int topPadding = isLandscape ? dpToPx(8) :
                (isTablet ? (int)(0.1f*getMeasuredHeight()) : 0);
        // In landscape, 38% of the height is padded off the image's bottom so the image stays
        // above the bottom-aligned text; other cases use 0.
        int bottomPadding = isLandscape ? (int)(0.38f*getMeasuredHeight()) : 0;
        backgroundImage.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
    }
}
