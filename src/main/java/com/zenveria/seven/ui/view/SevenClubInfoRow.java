/*
 * Builds a titled row in code: a text title above a horizontally scrolling strip of image cards.
 * Each addCard call creates one card and appends it to the strip. A card is an image with a title
 * and description column laid over it at the same size. Every card uses this row as its click
 * listener, and a click is passed to one OnCardClickListener without saying which card was
 * pressed.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class SevenClubInfoRow extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout cardContainer;
    /**
     * Counts added cards; it is only used to give the first card a wider start padding.
     */
    private int cardCount = 0;
    private OnCardClickListener cardClickListener;

    public SevenClubInfoRow(Context context) {
        super(context);
        initLayout(context);
    }

    public SevenClubInfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public SevenClubInfoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 1.5, 8 dp is 12 px and 3 dp is 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private ColorStateList createRippleColors(int normalColor, int pressedColor) {
        // State sets are matched in order and the first match wins; the empty set matches any
        // state, so the default entry must stay last.
        int[][] states = new int[][] {
                new int[]{android.R.attr.state_pressed}, //pressed
                new int[]{android.R.attr.state_focused}, //focused
                new int[]{android.R.attr.state_activated}, //activated
                new int[]{} //default
        };

        int[] colors = new int[]{
                pressedColor, //pressed
                pressedColor, //focused
                pressedColor, //activated
                normalColor //default
        };

        return new ColorStateList(states, colors);
    }

    private void initLayout(Context context) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, dpToPx(32), 0, dpToPx(16));
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(layoutParams);

        titleView = new TextView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleView.setTextAppearance(R.style.textAppearanceNormal);
        } else {
            //noinspection deprecation
            titleView.setTextAppearance(context, R.style.textAppearanceNormal);
        }

        // Title indent is the activity margin plus 8 dp, which lines it up with the first card's
        // image, whose start padding is the activity margin.
        titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) + dpToPx(8),
                0, 0, 0);

        HorizontalScrollView container = new HorizontalScrollView(context);
        // Scroll bars and overscroll glow are turned off for the strip.
        container.setOverScrollMode(OVER_SCROLL_NEVER);
        container.setVerticalScrollBarEnabled(false);
        container.setHorizontalScrollBarEnabled(false);

        cardContainer = new LinearLayout(context);
        cardContainer.setOrientation(LinearLayout.HORIZONTAL);

        container.addView(cardContainer);

        addView(titleView);
        addView(container);
    }

    public void addCard(@DrawableRes int imageResId, @StringRes int titleResId,
                        @StringRes int descriptionResId, boolean showRipple) {
        RelativeLayout cardLayout = new RelativeLayout(getContext());
        cardLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The first card starts at the activity margin and the later ones at 8 dp, which sets the
        // gap between neighbouring cards.
        int cardStartPadding = cardCount == 0 ?
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) : dpToPx(8);
        cardLayout.setPadding(cardStartPadding, dpToPx(8), dpToPx(8), dpToPx(8));

        final ImageView cardImage = new ImageView(getContext());
        cardImage.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(222), dpToPx(158)));

        //Ripple drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && showRipple) {
            cardImage.setImageDrawable(new RippleDrawable(createRippleColors(Color.WHITE, Color.WHITE),
                    getResources().getDrawable(imageResId, getContext().getTheme()), null));
        } else {
            cardImage.setImageResource(imageResId);
        }

        LinearLayout cardTexts = new LinearLayout(getContext());
        cardTexts.setOrientation(LinearLayout.VERTICAL);
        // The text column has the same 222 × 158 dp size as the image and is added after it, so it
        // covers the image exactly.
        cardTexts.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(222), dpToPx(158)));
        cardTexts.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), 0);

        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        title.setTextColor(Color.WHITE);
        title.setText(titleResId);
        cardTexts.addView(title);

        TextView description = new TextView(getContext());
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_body));
        description.setTextColor(Color.WHITE);
        description.setText(descriptionResId);
        description.setPadding(0, dpToPx(8), 0, 0);
        cardTexts.addView(description);

        cardLayout.addView(cardImage);
        cardLayout.addView(cardTexts);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both children get the same elevation, so the text column, added later, still draws
            // above the image; raising only the image would put it over the text.
            cardImage.setElevation(dpToPx(3));
            cardTexts.setElevation(dpToPx(3));
            cardImage.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            // Without this the shadow would be clipped at the padding edge of the card.
            cardLayout.setClipToPadding(false);
        }

        cardContainer.addView(cardLayout);
        cardLayout.setOnClickListener(this);
        cardCount++;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (cardClickListener != null) {
            cardClickListener.onCardClicked();
        }
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.cardClickListener = listener;
    }

    public void setRowTitle(@StringRes int stringResourceId) {
        titleView.setText(stringResourceId);
    }

    public interface OnCardClickListener {
        void onCardClicked();
    }
}
