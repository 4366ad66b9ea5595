/*
 * getNewView builds a horizontal row of two equal-width vertical columns, each holding an image
 * view above a name text, and onViewBound fills them by child index. bindPerson depends on that
 * shape. Child 0 of the row is the first person and child 1 the second. Inside a column, child 0
 * is the ProfileAwsImageView and child 1 the TextView. Changing the order of the addView calls
 * would make the casts in bindPerson throw ClassCastException.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.util.CommonUtils;

/**
 * The heading of a statistics comparison: each person's picture over their name, the first on the
 * left; a tap on a picture hands its address to the listener.
 */
public class StatsCompareHeaderItem extends AdapterItem<LinearLayout> {

    public interface OnImageClickListener {
        void onImageClicked(String profilePicture);
    }

    /**
     * picture1 and picture2 may be null, as the constructor allows; they reach the image view and
     * the listener unchanged.
     */
    private final String picture1;
    private final String name1;
    private final String picture2;
    private final String name2;
    private final OnImageClickListener listener;

    public StatsCompareHeaderItem(@Nullable String picture1, String name1, @Nullable String picture2, String name2,
                                  @Nullable OnImageClickListener listener) {
        this.picture1 = picture1;
        this.name1 = name1;
        this.picture2 = picture2;
        this.name2 = name2;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LinearLayout getNewView(@NonNull ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 64 dp in pixels, for example 128 px at density 2, is used for both width and height, so
        // the picture is square.
        int avatarSize = CommonUtils.getPxFromDp(parent.getContext(), 64);
        for (int i = 0; i < 2; i++) {
            LinearLayout person = new LinearLayout(parent.getContext());
            // A width of 0 with weight 1 splits the row evenly between the two columns, however
            // long the names are.
            person.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            person.setOrientation(LinearLayout.VERTICAL);
            // Centres the picture and the name within each half of the row.
            person.setGravity(Gravity.CENTER_HORIZONTAL);
            person.addView(new ProfileAwsImageView(parent.getContext()), new LinearLayout.LayoutParams(avatarSize, avatarSize));
            TextView name = new TextView(parent.getContext());
            TextViewCompat.setTextAppearance(name, R.style.TextAppearance_Seven_Body1);
            person.addView(name);
            row.addView(person);
        }
        return row;
    }

    @Override
    public void onViewBound(@NonNull LinearLayout view) {
        // The first person goes in the left column and the second in the right, matching the order
        // in which the columns were added.
        bindPerson((LinearLayout) view.getChildAt(0), picture1, name1);
        bindPerson((LinearLayout) view.getChildAt(1), picture2, name2);
    }

    private void bindPerson(LinearLayout person, String picture, String name) {
        ProfileAwsImageView image = (ProfileAwsImageView) person.getChildAt(0);
        image.loadRemoteImage(picture);
        // The lambda captures this bind's picture, so a tap reports the picture on screen;
        // rebinding replaces the previous listener.
        image.setOnClickListener(v -> {
            // With a null listener the tap is a no-op, although the image still gets a click
            // listener.
            if (listener != null) {
                listener.onImageClicked(picture);
            }
        });
        ((TextView) person.getChildAt(1)).setText(name);
    }
}
