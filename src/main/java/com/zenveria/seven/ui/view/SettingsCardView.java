/*
 * Builds a settings card: it inflates a card layout into itself, then appends image rows, switch
 * rows and titles to the card's general section in call order. Text rows report their tag to the
 * click listener, and switch rows report tag and new state to the switch listener. Either listener
 * may be null, in which case a click changes only local state. addDividerIfNeeded inserts dividers
 * between rows based on how many children the section already holds.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class SettingsCardView extends FrameLayout {

    public interface OnSettingItemClickListener{
        void onItemClick(String tag);
    }
    public interface OnSettingItemSwitchListener{
        void OnSwitchItemClick(String tag, boolean state);
    }

    /**
     * Every added row goes into this container. It is looked up once in setupViews, so that must
     * run before any add method.
     */
    private LinearLayout generalSection;
    private OnSettingItemClickListener itemClickListener;
    private OnSettingItemSwitchListener switchListener;

    public SettingsCardView(Context context, OnSettingItemClickListener itemClickListener, OnSettingItemSwitchListener switchListener) {
        super(context);

        this.itemClickListener = itemClickListener;
        this.switchListener = switchListener;
        setupViews();
    }

    private void setupViews(){
        inflate(getContext(), R.layout.settings_item_primary_card, this);

        // Children may draw into the 1dp top and side padding instead of being cut off at it.
        setClipToPadding(false);
        int paddingTop = CommonUtils.getPxFromDp(getContext(),1);
        int paddingSide = getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        int paddingBottom = 0;
        setPadding(paddingSide, paddingTop, paddingSide, paddingBottom);

        generalSection = (LinearLayout) findViewById(R.id.card_section_general);
    }

    /**
     * Adds a divider only once the section holds two or more views. With a title added first, the
     * first row after it gets no divider and each later row gets one. addTitle never adds a
     * divider itself.
     */
    private void addDividerIfNeeded(){
        if(generalSection.getChildCount() > 1){
            // this is passed as parent only to produce layout params; the divider is attached to
            // the section, not to this view.
            View dividerView = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_primary_divider, this, false);
            generalSection.addView(dividerView);
        }
    }

    /**
     * Both the switch and the whole row flip the row's checked state and report it. The new value
     * is read from the row, not the switch, so both paths report the same state for the same tag.
     */
    public void addSwitchItemWithImage(String tag, String text, final int imageId, final boolean isActive){
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_primary_switch, this, false);

        final CheckableRelativeLayout myCheckableRelativeLayout = (CheckableRelativeLayout) newView;
        TextView textView = (TextView) newView.findViewById(R.id.text1);
        textView.setText(text);
        myCheckableRelativeLayout.setChecked(isActive);

        ImageView imageView = (ImageView) newView.findViewById(R.id.image);
        imageView.setImageResource(imageId);

        final Switch itemSwitch = (Switch) newView.findViewById(R.id.switch1);
        itemSwitch.setChecked(isActive);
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

        addDividerIfNeeded();
        generalSection.addView(newView);
    }

    public void addTextItemWithImage(String tag, String text, int imageId){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_primary_text, this, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.text1);

        imageView.setImageResource(imageId);
        textView.setText(text);

        view.setOnClickListener((View v) -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(tag);
            }
        });

        addDividerIfNeeded();
        generalSection.addView(view);
    }

    /**
     * Works like the three-argument overload but uses a layout with a subtitle line under the
     * text.
     */
    public void addTextItemWithImage(String tag, String text, int imageId, String subtitleText){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_main_with_subtitle, this, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.text1);
        TextView subtitleTextView = (TextView) view.findViewById(R.id.subtitle);

        imageView.setImageResource(imageId);
        textView.setText(text);
        subtitleTextView.setText(subtitleText);

        view.setOnClickListener((View v) -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(tag);
            }
        });

        addDividerIfNeeded();
        generalSection.addView(view);
    }

    /**
     * Titles get no tag, no click handling and no divider.
     */
    public void addTitle(String title){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_main_section_title, this, false);

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(title);

        generalSection.addView(view);
    }
}
