/*
 * Fills a what's-new screen: each WhatsNew item becomes a row with icon, title and description
 * (view type 2), and a FooterData marker becomes a footer with a review button (type 3). Anything
 * else goes to the base class. The review label is formatted with the app's version name. Tapping
 * it opens this app's store listing and sends a ReviewTapped analytics event tagged with the
 * what's-new referrer.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.ApplicationUpdateHandler;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.resource.WhatsNew;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.ReviewTapped;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class WhatsNewAdapter extends BaseRecyclerAdapter {

    /**
     * Carries no data; it only marks the list position where getItemViewType returns 3 for the
     * footer.
     */
    public static class FooterData {

    }

    public WhatsNewAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new WhatsNewViewHolder(new ListViewItemMain(getContext()));
            case 3:
                return new FooterViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.whats_new_footer, parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first, then each row kind is bound through the holder type that
        // onCreateViewHolder made for it.
        super.onBindViewHolder(holder, position);

        switch (holder.getItemViewType()) {
            case 2:
                WhatsNew whatsNew = (WhatsNew) getData().get(position);
                ((WhatsNewViewHolder) holder).bind(whatsNew);
                break;
            case 3:
                ((FooterViewHolder) holder).setReviewText();
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof WhatsNew) {
            return 2;
        }

        if (getData().get(position) instanceof FooterData) {
            return 3;
        }

        return super.getItemViewType(position);
    }

    class WhatsNewViewHolder extends RecyclerView.ViewHolder {

        private ListViewItemMain listItem;

        WhatsNewViewHolder(View itemView) {
            super(itemView);

            listItem = (ListViewItemMain) itemView;
            // The row layout is set up once here in the holder, so bind() only has to swap the
            // text and icon.
            listItem.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE);

            RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Anchors the icon to the top of the row, which matters when the subtitle wraps to as
            // many as four lines.
            imageLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // Padding of 6dp above and 16dp to the right is converted to pixels for this context's
            // density and keeps the icon apart from the text.
            listItem.getImage().setPadding(0, CommonUtils.getPxFromDp(getContext(), 6), CommonUtils.getPxFromDp(getContext(), 16), 0);
            listItem.getImage().setLayoutParams(imageLp);
            listItem.getSubtitle().setMaxLines(4);
            TextViewCompat.setTextAppearance(listItem.getSubtitle(), R.style.TextAppearanceSubhead);
        }

        void bind(WhatsNew item) {
            listItem.setTitle(item.getTitle());
            listItem.setSubtitle(item.getDescription());
            listItem.setMainImageDrawable(item.getIcon());
        }


    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SevenButton reviewButton;

        FooterViewHolder(View itemView) {
            super(itemView);

            reviewButton = (SevenButton)itemView.findViewById(R.id.text_view_review);
            reviewButton.setOnClickListener(this);
        }

        void setReviewText() {
            String text = getContext().getString(R.string.review_seven);
            // The review_seven string is used as a format pattern, with the simple version name as
            // its one argument.
            text = String.format(text, ApplicationUpdateHandler.getAppVersionNameSimple(getContext()));
            reviewButton.setText(text);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Only the review button's id triggers the store link and the analytics event.
            if (id == R.id.text_view_review) {
                AndroidUtils.openThisAppOnGooglePlay(getContext());
                AnalyticsController.getInstance().sendEvent(new ReviewTapped(Referrer.WHATS_NEW_SCREEN));
            }
        }
    }
}
