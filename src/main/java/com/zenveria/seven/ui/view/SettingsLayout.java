/*
 * Builds a vertical settings list in code: each add method creates one row and appends it in call
 * order. Separators appear only where addDivider or a footer is used. Text and switch rows store
 * their tag with setTag and report it on click to an OnSettingItemClickListener; switch rows
 * report tag and new state to an OnSettingItemSwitchListener. Only the three-argument constructor
 * supplies listeners. The XML constructors leave them null, so rows still toggle or press but
 * notify no one.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class SettingsLayout extends LinearLayout {

    public SettingsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        configure();

    }

    public SettingsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        configure();
    }

    public interface OnSettingItemClickListener{
        void onItemClick(String tag);
    }
    public interface OnSettingItemSwitchListener{
        void OnSwitchItemClick(String tag, boolean state);
    }


    private OnSettingItemClickListener itemClickListener;
    private OnSettingItemSwitchListener switchListener;

    public SettingsLayout(Context context, OnSettingItemClickListener itemClickListener, OnSettingItemSwitchListener switchListener) {
        super(context);

        this.itemClickListener = itemClickListener;
        this.switchListener = switchListener;
        configure();
    }

    /**
     * Every constructor runs this: vertical orientation, full width, wrap-content height and 20dp
     * top padding on the layout itself.
     */
    private void configure(){
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.background_front_content);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int topPadding = CommonUtils.getPxFromDp(getContext(), 20);
        setPadding(0,topPadding,0,0);
    }

    /**
     * Body text reuses the footer view, with no section divider and without the footer's
     * background color.
     */
    public void addBodyText(String text){
        ListItemFooter listItemFooter = new ListItemFooter(getContext());
        listItemFooter.setFooterText(text);
        listItemFooter.setHasSectionDivider(false);
        addView(listItemFooter);
    }

    public void addCustomView(View v) {
        addView(v);
    }

    /**
     * Inflating with this as parent gives the divider LinearLayout params, so the cast works
     * before addView. The 8dp top margin separates it from the row above.
     */
    public void addDivider() {
        View divider = LayoutInflater.from(getContext()).inflate(R.layout.list_divider, this, false);
        LayoutParams lp = (LayoutParams) divider.getLayoutParams();
        lp.setMargins(0, CommonUtils.getPxFromDp(getContext(), 8), 0, 0);
        divider.setLayoutParams(lp);

        addView(divider);
    }

    /**
     * A view created in code has no layout params until addView assigns default ones, so the 8dp
     * top margin can only be set after adding it.
     */
    public void addFooter(String text, boolean divider) {
        ListItemFooter s = new ListItemFooter(getContext());
        s.setFooterText(text);
        s.setHasSectionDivider(divider);
        s.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        addView(s);

        LayoutParams lp = (LayoutParams) s.getLayoutParams();
        lp.setMargins(0, CommonUtils.getPxFromDp(getContext(), 8), 0, 0);
        s.setLayoutParams(lp);
    }

    /**
     * An empty ViewGroup serves as a fixed-height gap of settings_secondary_category_gap. Its
     * onLayout has nothing to place because it has no children.
     */
    public void addSpacing(){
        ViewGroup spacer = new ViewGroup(getContext()) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {

            }
        };
        spacer.setLayoutParams(new ViewGroup.LayoutParams(10, getResources().getDimensionPixelSize(R.dimen.settings_secondary_category_gap)));

        addView(spacer);
    }

    /**
     * An imageId of 0 hides the icon, and the four-argument overload relies on this. Both the
     * switch and the row flip the row's checked state and report the value read from the row, so
     * both paths agree.
     */
    public void addSwitchItem(String tag, String text, @DrawableRes final int imageId, final boolean isChecked){
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_secondary_switch, this, false);
        newView.setTag(tag);

        final CheckableRelativeLayout myCheckableRelativeLayout = (CheckableRelativeLayout) newView;
        TextView textView = (TextView) newView.findViewById(R.id.text1);
        textView.setText(text);

        ImageView imageView = (ImageView) newView.findViewById(R.id.image1);
        if (imageId == 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(imageId);
        }

        myCheckableRelativeLayout.setChecked(isChecked);

        Switch itemSwitch = (Switch) newView.findViewById(R.id.switch1);
        itemSwitch.setChecked(isChecked);
        itemSwitch.setOnClickListener((View v) -> {
            boolean checked = !myCheckableRelativeLayout.isChecked();
            myCheckableRelativeLayout.setChecked(checked);
            if ( switchListener != null ) {
                switchListener.OnSwitchItemClick(tag, checked);
            }
        });

        myCheckableRelativeLayout.setOnClickListener((View v) -> {
            boolean checked = !myCheckableRelativeLayout.isChecked();
            myCheckableRelativeLayout.setChecked(checked);
            if ( switchListener != null ) {
                switchListener.OnSwitchItemClick(tag, checked);
            }
        });

        addView(newView);
    }

    public void addSwitchItem(String tag, String text, final boolean isChecked){
        addSwitchItem(tag, text, 0, isChecked);
    }

    public void addTextItem(String tag, String text){
        addTextItem(tag, text, null);
    }

    /**
     * The overloads fill in defaults step by step: no value, value clickable, normal tint color.
     */
    public void addTextItem(String tag, String text, @Nullable String value){
        addTextItem(tag, text, value, true);
    }

    public void addTextItem(String tag, String text, @Nullable String value, boolean valueClickable){
        addTextItem(tag, text, value, valueClickable, false);
    }

    /**
     * The value color is picked in two steps. First valueTransparentColor chooses
     * tint_transparent40 or tint; then secondary overrides both when valueClickable is false. A
     * row is clickable only with a non-null tag and valueClickable true, so addTextItem(null,
     * "About") gives a row that ignores clicks.
     */
    public void addTextItem(String tag, String text, @Nullable String value, boolean valueClickable, boolean valueTransparentColor){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_secondary_text, this, false);
        view.setTag(tag);

        TextView textView = (TextView) view.findViewById(R.id.text1);
        TextView valueTextView = (TextView) view.findViewById(R.id.text2);

        textView.setText(text);
        // A null value leaves whatever text the inflated layout already holds.
        if (value != null) {
            valueTextView.setText(value);
        }
        valueTextView.setTextColor(ContextCompat.getColor(getContext(), valueTransparentColor ? R.color.tint_transparent40 : R.color.tint));

        if (tag != null && valueClickable) {
            view.setClickable(true);

            view.setOnClickListener((View v) -> {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(tag);
                }
            });
        } else {
            view.setClickable(false);
        }

        if (!valueClickable) {
            valueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary));
        }

        addView(view);
    }

    /**
     * The click listener is set even for a null tag, in which case it receives null.
     */
    public void addTextItemCentered(String tag, String text){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_secondary_text_middle, this, false);
        view.setTag(tag);

        TextView textView = (TextView) view.findViewById(R.id.text1);

        textView.setText(text);

        view.setOnClickListener((View v) -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(tag);
            }
        });

        addView(view);
    }

    /**
     * Always clickable, reporting its tag. The drawable is set as given rather than loaded from a
     * resource id.
     */
    public void addTextItemWithImage(final String tag, String text, final Drawable image, final String subtitleText, boolean showArrow){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_main_with_subtitle, this, false);
        view.setTag(tag);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.text1);
        TextView subtitleTextView = (TextView) view.findViewById(R.id.subtitle);

        imageView.setImageDrawable(image);
        textView.setText(text);
        subtitleTextView.setText(subtitleText);

        view.setClickable(true);

        view.setOnClickListener((View v) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(tag);
            }
        });

        addView(view);
    }

    /**
     * Titles get no tag and no click handling.
     */
    public void addTitle(String title){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_secondary_title, this, false);

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(title);

        addView(view);
    }
}
