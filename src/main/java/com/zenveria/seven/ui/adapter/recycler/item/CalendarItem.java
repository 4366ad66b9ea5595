/*
 * Binds one activity-feed session as a list row with an image, a title and a subtitle, all
 * prepared by the caller. Clicks are wired only when a listener was given. A tap then plays the
 * tap sound and passes the stored session back to that listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import org.jetbrains.annotations.NotNull;

public class CalendarItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {

    public interface OnCalendarItemClicked {
        void onSessionItemClicked(ROActivityFeed session);
    }

    public ROActivityFeed session;
    public int imageResource;
    public String title;
    public String subtitle;
    public OnCalendarItemClicked clickListener;
    public Boolean isEpic;

    public CalendarItem(ROActivityFeed session, int imageResource, String title,
                        String subtitle, OnCalendarItemClicked clickListener, Boolean isEpic) {
        this.session = session;
        this.imageResource = imageResource;
        this.title = title;
        this.subtitle = subtitle;

        this.clickListener = clickListener;
        this.isEpic = isEpic;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup parent) {
        return new ListViewItemMain(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain view) {
        view.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE,
                ListViewItemMain.ListOptions.SUBTITLE);

        // Without a listener, this method sets neither the click handler nor the click background,
        // so the row gets no tap handling from this bind.
        if (clickListener != null) {
            view.setOnClickListener(this);
            view.setBackgroundResourceForClicks(0);
        }

        // CENTER_INSIDE fits the whole image inside the image view without cropping, and never
        // scales it above its own size.
        view.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        view.setMainImage(imageResource);
        view.setTitle(title);
        view.setSubtitle(subtitle);
    }

    @Override
    public void onClick(View v) {
        // A null listener makes a tap a no-op, and no sound plays.
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onSessionItemClicked(session);
        }
    }
}
