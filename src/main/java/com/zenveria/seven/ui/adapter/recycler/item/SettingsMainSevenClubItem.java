/*
 * Represents one settings row that shows an image, a title and a subtitle, all given as resource
 * ids, and reports taps by its tag key. getNewView creates a ListViewItemMain, and onViewBound
 * configures and fills it. The item registers itself as the view's click listener, so onClick runs
 * with the item's current fields.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import org.jetbrains.annotations.NotNull;

public class SettingsMainSevenClubItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {
    public int mainImageRes;
    public int titleRes;
    public int subtitleRes;
    public String tagKey;
    /**
     * May be null; then taps are ignored and no tap sound plays.
     */
    public SettingsMainItemClickListener clickListener;

    public SettingsMainSevenClubItem(int mainImageRes,
                            int titleRes,
                            int subtitleRes,
                            String tagKey,
                            SettingsMainItemClickListener clickListener) {

        this.mainImageRes = mainImageRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.tagKey = tagKey;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup parent) {
        return new ListViewItemMain(parent.getContext());
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onSettingsItemClick(tagKey);
        }
    }


    @Override
    public void onViewBound(@NotNull ListViewItemMain view) {
        // Declares the image, title and subtitle parts that the setters below fill.
        view.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE,
                            ListViewItemMain.ListOptions.SUBTITLE);

        view.setOnClickListener(this);
        // CENTER_INSIDE scales the image down to fit but never enlarges it.
        view.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        view.setTag(tagKey);
        view.setMainImage(mainImageRes);
        // titleRes and subtitleRes are resolved to strings through the view's context at bind
        // time.
        view.setTitle(view.getContext().getString(titleRes));
        view.setSubtitle(view.getContext().getString(subtitleRes));
    }

    public interface SettingsMainItemClickListener {
        void onSettingsItemClick(String settingsItemTag);
    }
}
