/*
 * Fills in and wires up settings rows that already exist inside a LinearLayout in the activity's
 * layout. One of the two create methods must run first to choose the container; every later call
 * picks a row by its raw child position in that container. Switch rows flip the row's checked
 * state on each tap and report the new value to a listener. Text rows pass their taps straight to
 * a listener.
 */
package com.zenveria.seven.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.view.CheckableRelativeLayout;

public class SettingsHandler {

    /**
     * Set only by the two create methods and null until one of them runs, so any row call made
     * before that fails with a NullPointerException.
     */
    private LinearLayout sectionContainer;
    private BaseActivity activity;

    public interface OnSettingItemSwitchListener {
        void OnSwitchItemClick(boolean swtch);
    }

    public interface OnSettingItemClickListener {
        void onItemClick();
    }

    public SettingsHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void createNewMainSection(int resId, int sectionTitle) {
        // Child 0 must be the title TextView. The int is a string resource id, and item indexes
        // used later count this title as position 0.
        sectionContainer = (LinearLayout) activity.findViewById(resId);
        ((TextView) sectionContainer.getChildAt(0)).setText(sectionTitle);
    }

    public void createSecondaryRoot(int resId) {
        sectionContainer = (LinearLayout) activity.findViewById(resId);
    }

    // An imageId of -1 leaves the item's image untouched.
    private void bindSwitchItem(int imageId, int text, int index, boolean state, final OnSettingItemSwitchListener listener) {
        // The index is a raw child position in the current container, and the row must be a
        // CheckableRelativeLayout or the cast fails.
        final CheckableRelativeLayout item = (CheckableRelativeLayout) sectionContainer.getChildAt(index);
        ((TextView) item.findViewById(R.id.text1)).setText(text);
        item.setChecked(state);
        if (imageId != -1) {
            ImageView image = (ImageView) item.findViewById(R.id.image);
            image.setImageResource(imageId);
        }
        final Switch swtch = (Switch) item.findViewById(R.id.switch1);
        // The switch starts in the same state as the row.
        swtch.setChecked(state);
        swtch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the switch and the row handlers flip the row's current checked state, so a
                // tap on either, starting from true, sets the row to false and passes false to the
                // listener.
                boolean newState = !item.isChecked();
                item.setChecked(newState);
                listener.OnSwitchItemClick(newState);
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newState = !item.isChecked();
                item.setChecked(newState);
                listener.OnSwitchItemClick(newState);
            }
        });
    }


    public void setMainSwitchItem(int imageId, int text, int index, boolean state, final OnSettingItemSwitchListener listener) {
        bindSwitchItem(imageId, text, index, state, listener);
    }

    public void setMainTextItem(int imageId, int text, int index, final OnSettingItemClickListener listener) {
        // There is no -1 sentinel here: the image is always set, so imageId must be a real
        // drawable.
        RelativeLayout item = (RelativeLayout) sectionContainer.getChildAt(index);
        ImageView image = (ImageView) item.findViewById(R.id.image);
        TextView textView = (TextView) item.findViewById(R.id.text1);
        image.setImageResource(imageId);
        textView.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });
    }

    /**
     * The left text is a string resource id, while the right text is a plain String, so it can
     * show runtime values.
     */
    public void setSecondaryTextItem(int textLeft, String textRight, int index, final OnSettingItemClickListener listener) {
        RelativeLayout item = (RelativeLayout) sectionContainer.getChildAt(index);
        TextView left = (TextView) item.findViewById(R.id.text1);
        TextView right = (TextView) item.findViewById(R.id.text2);
        left.setText(textLeft);
        right.setText(textRight);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });
    }

    public void setSecondaryTextMiddleItem(int text, int index, final OnSettingItemClickListener listener) {
        RelativeLayout item = (RelativeLayout) sectionContainer.getChildAt(index);
        TextView textView = (TextView) item.findViewById(R.id.text1);
        textView.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });
    }

    public void setSecondarySwitchItem(int text, int index, boolean state, final OnSettingItemSwitchListener listener) {
        // Passing -1 keeps whatever image the secondary row's layout already defines.
        bindSwitchItem(-1, text, index, state, listener);
    }

    public void setSecondarySectionTitle(int title, int index) {
        View item = sectionContainer.getChildAt(index);
        // A secondary title sits inside a child row under R.id.title, not at child 0 as in a main
        // section.
        TextView textView = (TextView) item.findViewById(R.id.title);
        textView.setText(title);
    }

    public void hideView(int index) {
        // GONE frees the row's space, but the row stays in the container, so the indexes of the
        // other rows do not change.
        sectionContainer.getChildAt(index).setVisibility(View.GONE);
    }

    /**
     * The visibility value is applied to each listed child index; an empty array changes nothing.
     */
    public void setGoogleFitDetailsVisibility(int visibility, int[] ids) {
        for (int i : ids) {
            sectionContainer.getChildAt(i).setVisibility(visibility);
        }
    }

}
