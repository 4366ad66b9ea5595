/*
 * Shows notifications as RecyclerView rows. Items of class NotificationsItemData get type 1 and a
 * ListItemNotifications view, and every other item is handled by BaseRecyclerAdapter. Binding
 * resolves the notification body into clickable spannable text and cuts it to two lines with an
 * ellipsis. It also sets the time-ago label, the read state, a reaction overlay and the avatar.
 * Row and avatar taps go to clickListener, and taps on mention spans go to a separately set
 * mentionsListener; either may be null, in which case the tap is dropped.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.ListItemNotifications;
import com.zenveria.seven.ui.viewutils.ContentTemplateManager;
import com.zenveria.seven.util.DateTimeUtils;

public class NotificationsAdapter extends BaseRecyclerAdapter {

    private NotificationsClickListener clickListener;
    /**
     * Uses the same interface as clickListener, but only onMentionsClicked is ever called on it.
     */
    private NotificationsClickListener mentionsListener;

    public interface NotificationsClickListener {
        void onNotificationClicked(RONotification notification);
        void onProfileImageClicked(ROShortProfile profile);
        void onMentionsClicked(ROMentionedProfile mentionedProfile);
    }

    public NotificationsAdapter(Context context) {
        super(context);
        setAnimationsDefault();
    }

    public void setListener(NotificationsClickListener listener) {
        this.clickListener = listener;
    }

    public void setMentionsListener(NotificationsClickListener mentionsListener) {
        this.mentionsListener = mentionsListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NotificationViewHolder(new ListItemNotifications(getContext()));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type-specific bind runs before the base bind here.
        if (holder.getItemViewType() == 1) {
            NotificationsAdapter.NotificationsItemData data = (NotificationsAdapter.NotificationsItemData) getData().get(position);
            ((NotificationViewHolder) holder).bind(data);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof NotificationsAdapter.NotificationsItemData) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public static class NotificationsItemData {
        RONotification notification;

        public NotificationsItemData(RONotification notification) {
            this.notification = notification;
        }
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ListItemNotifications itemView;
        private RONotification notification;

        NotificationViewHolder(View v) {
            super(v);
            itemView = (ListItemNotifications) v;
            itemView.setOnClickListener(this);
            // The row and its avatar share one handler, and onClick tells them apart by view id.
            itemView.getImage().setOnClickListener(this);
        }

        void bind(NotificationsAdapter.NotificationsItemData data) {
            notification = data.notification;

            ContentTemplateManager templateManager = new ContentTemplateManager(data.notification.getBody());
            // Only the mentioned profile is passed on; the span's text and tag are dropped.
            templateManager.setSpannableClickListener((text, tag, profile) -> onMentionClicked(text, tag, profile));
            itemView.getMainTextView().setVisibility(View.VISIBLE);

            itemView.getMainTextView().setText(templateManager.getResolvedContentAsSpannable(), TextView.BufferType.SPANNABLE);

            // getLineCount is 0 until the text view has a layout, so truncation happens only once
            // it has been laid out. For example, with four lines and the second line ending at
            // character 80, characters 0 to 76 are kept and "..." is appended; the spans survive
            // because the text is spannable.
            if (itemView.getMainTextView().getLineCount() > 2) {
                int endOfLastLine = itemView.getMainTextView().getLayout().getLineEnd(1);
                Spanned d = (Spanned) TextUtils.concat(itemView.getMainTextView().getText().subSequence(0, endOfLastLine - 3), "...");
                itemView.getMainTextView().setText(d, TextView.BufferType.SPANNABLE);
            }

            // Makes ClickableSpans respond to taps. The text view then takes the touch itself, so
            // plain-text taps need the handler below.
            itemView.getMainTextView().setMovementMethod(LinkMovementMethod.getInstance());
            itemView.getMainTextView().setOnClickListener(this::onMainTextClicked);
            // A missing notifiedAt falls back to the current time.
            itemView.getTimeAgoTextView().setText(
                    DateTimeUtils.getTimeAgoFromTimestamp(getContext(),
                    (notification.getNotifiedAt() != null ? notification.getNotifiedAt().getSevenTimestamp() : SevenTimeStamp.now()).getDateInstance()));

            itemView.setNotificationRead(notification.getReadAt() != null);

            // The like overlay appears only for reactions on a comment or an activity. A null type
            // shows no overlay.
            boolean reactedOnContent = data.notification.getType() != null && (data.notification.getType() == RONotificationType.reacted_on_comment ||
                    data.notification.getType() == RONotificationType.reacted_on_activity);

            itemView.showReactionOverlay(reactedOnContent ? ROReactionType.LIKE : null);

            // The publisher must be non-null. One account id gets a bundled avatar, and every
            // other publisher's picture is loaded remotely.
            if (ROProfile.isPerigeeAccount(notification.getPublisher().getId())) {
                itemView.getImage().setImageResource(R.drawable.notifications_avatar_sevenclub);
            } else {
                itemView.getImage().loadRemoteImage(notification.getPublisher().getProfilePicture());
            }
        }

        private void onMentionClicked(String text, String tag, ROMentionedProfile profile) {
            if (mentionsListener != null) mentionsListener.onMentionsClicked(profile);
        }

        private void onMainTextClicked(View v) {
            // With no link selection, both ends are -1, which means the tap hit plain text. It is
            // then replayed as a row tap, so it reaches onClick as a notification tap.
            if (itemView.getMainTextView().getSelectionStart() == -1 && itemView.getMainTextView().getSelectionEnd() == -1) {
                itemView.callOnClick();
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder's item is gone or not yet laid out, so the tap is
            // ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && clickListener != null) {
                // A tap whose view has the avatar's id opens the publisher's profile, and any
                // other tap opens the notification.
                if (v.getId() == itemView.getImage().getId()) {
                    clickListener.onProfileImageClicked(notification.getPublisher());
                } else {
                    clickListener.onNotificationClicked(notification);
                }
            }

        }
    }
}
