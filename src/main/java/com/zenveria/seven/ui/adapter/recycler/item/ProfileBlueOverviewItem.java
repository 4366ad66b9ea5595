/*
 * Shows one row made of an icon and a text, both given as resource IDs, in a layout inflated from
 * view_profile_blue_overview. getNewView inflates the layout without attaching it, and onViewBound
 * looks up the child views and sets the icon and text, so a reused view can be filled again by
 * another item. equals and hashCode compare only the two IDs.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

/**
 * An {@link AdapterItem} which wraps a view.
 *
 * @see AdapterItem
 */
public class ProfileBlueOverviewItem extends AdapterItem<View> {

    /**
     * Drawable resource ID that onViewBound sets on the image child.
     */
    public int iconRes;
    /**
     * String resource ID; setText resolves it against the view's resources when bound.
     */
    public int textRes;

    public ProfileBlueOverviewItem(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass())
            return false;

        ProfileBlueOverviewItem that = (ProfileBlueOverviewItem) o;

        if (iconRes != that.iconRes)
            return false;

        return textRes == that.textRes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconRes, textRes);
    }

    @NonNull
    @Override
    public View getNewView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies
        // layout parameters for the inflated root.
        return inflater.inflate(R.layout.view_profile_blue_overview, parent, false);
    }

    @Override
    public void onViewBound(View view) {
        RelativeLayout relLayout = view.findViewById(R.id.holder);
        ImageView iconImageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.text);
        ImageView rightImageView = view.findViewById(R.id.image_go);

        iconImageView.setImageResource(iconRes);
        textView.setText(textRes);

    }
}
