/*
 * Binds one notification to a ListItemNotifications row and turns taps on that row into calls on a
 * NotificationsClickListener. onViewBound makes this item the click and long-click listener of
 * both the row and its image. It renders the body through ContentTemplateManager so that mentions
 * become tappable spans, then fills in the time label, read state, reaction overlay and avatar.
 * onClick tells image taps from row taps by the view's type, and taps on the text that hit no link
 * are passed back to the row. Each callback plays the tap sound first and is skipped when no
 * listener was given.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationActionType;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationGiftCard;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.ListItemNotifications;
import com.zenveria.seven.ui.viewutils.ContentTemplateManager;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * List item for a single notification; the item itself serves as the click and long-click listener
 * for the views it binds.
 */
public class NotificationsItem extends AdapterItem<ListItemNotifications> implements View
        .OnLongClickListener, View.OnClickListener {

    public RONotification notification;
    /**
     * May be null; then taps, long taps and mention taps do nothing, not even the sound.
     */
    public NotificationsClickListener clickListener;

    public NotificationsItem(RONotification model, NotificationsClickListener listener){
        notification = model;
        clickListener = listener;
    }

    @NonNull
    @Override
    public ListItemNotifications getNewView(@NotNull ViewGroup parent) {
        return new ListItemNotifications(parent.getContext());
    }

    /**
     * The row and its image both route here; an ImageView source counts as an avatar tap, any
     * other view as a tap on the notification.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();

            if (v instanceof ImageView) {
                clickListener.onProfileImageClicked(notification);
            } else {
                clickListener.onNotificationClicked(notification);
            }
        }
    }

    @Override
    public void onViewBound(@NotNull ListItemNotifications view) {
        // Listeners are set again on every bind, so a recycled row always reports to the item
        // currently bound to it.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.getImage().setOnClickListener(this);
        view.getImage().setOnLongClickListener(this);

        // Content templates
        ContentTemplateManager ctm = new ContentTemplateManager(notification.getBody());
        ctm.setTintColor(ContextCompat.getColor(view.getContext(), R.color.text_color_accent));
        // Mention spans in the body call back into handleMentionClicked with the mentioned
        // profile.
        ctm.setSpannableClickListener((tag, body, mention) ->
                handleMentionClicked(tag, body, mention)
        );

        // Text
        view.getMainTextView().setVisibility(View.VISIBLE);
        view.getMainTextView().setText(ctm.getResolvedContentAsSpannable(), TextView
                .BufferType.SPANNABLE);
        // LinkMovementMethod makes the spans clickable and moves the text selection onto a span
        // when one is touched, which handleMainTextClick relies on to tell link taps from plain
        // taps.
        view.getMainTextView().setMovementMethod(LinkMovementMethod.getInstance());
        // Taps on the text are handled here instead of by the row; handleMainTextClick forwards
        // only those that hit no link.
        view.getMainTextView().setOnClickListener(v -> NotificationsItem.handleMainTextClick
                (view, v));

        // Time ago label.
        SevenTimeStamp sevenTimeStamp = notification.getNotifiedAt() != null ? notification
                .getNotifiedAt().getSevenTimestamp() : SevenTimeStamp.now();
        // A missing notifiedAt falls back to the current time, so the label shows the smallest
        // elapsed time.
        view.getTimeAgoTextView().setText(DateTimeUtils.getTimeAgoFromTimestamp(view
                        .getContext(),
                sevenTimeStamp.getDateInstance()));
        // Any non-null readAt marks the row as read.
        view.setNotificationRead(notification.getReadAt() != null);

        // Reaction.
        if (notification.getType() != null &&
                (notification.getType() == RONotificationType.reacted_on_comment
                        || notification.getType() == RONotificationType.reacted_on_activity)
        ) {
            // Only the two reaction types show an overlay; every other type, including a null
            // type, clears it so a recycled row does not keep an old reaction.
            view.showReactionOverlay(notification.getReactionType());
        } else {
            view.showReactionOverlay(null);
        }

        // Images
        RONotificationActionType at = notification.getAction().getType();
        // The avatar is chosen by action type: the three subscription types share one icon, arena
        // and leagues have fixed icons, gift cards depend on their metadata, and anything else
        // loads the publisher's profile picture.
        if (at == RONotificationActionType.subscription_billing_issue ||
                at == RONotificationActionType.subscription_billing_issue_cancellation ||
                at == RONotificationActionType.canceled_subscription) {
            view.getImage().setImageResource(R.drawable.notifications_avatar_sevenclub);
        } else if (at == RONotificationActionType.arena) {
            view.getImage().setImageResource(R.drawable.notification_arena);
        } else if (at == RONotificationActionType.leagues) {
            view.getImage().setImageResource(R.drawable.notification_league);
        } else if (at == RONotificationActionType.gift_card) {
            // Gift-card details arrive as JSON in the action's meta and are parsed with the app's
            // Gson setup; an anonymous gift shows a present icon instead of the sender's picture.
            RONotificationGiftCard meta = GsonUtils.getGsonWithTypeAdapters().fromJson(
                    notification.getAction().getMeta(), RONotificationGiftCard.class);
            if (meta != null) {
                if (meta.getAnonymous()) {
                    view.getImage().setImageResource(R.drawable.icon_referral_present);
                } else {
                    view.getImage().loadRemoteImage(notification.getPublisher().getProfilePicture());
                }
            }
        } else {
            view.getImage().loadRemoteImage(notification.getPublisher().getProfilePicture());
        }
    }

    /**
     * Returns true in every case, which consumes the long press so no normal click follows it,
     * even when no listener is set.
     */
    @Override
    public boolean onLongClick(View v) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onNotificationLongClicked(notification);
        }
        return true;
    }

    /**
     * Forwards a plain text tap to the row's own click listener, which onViewBound set to this
     * item, so it reaches onClick as a row tap.
     */
    public static void handleMainTextClick(ListItemNotifications view, View v) {
        // Text view selection will be from position -1 to -1 if no links within are clicked.
        if (view.getMainTextView().getSelectionStart() == -1 && view.getMainTextView()
                .getSelectionEnd() == -1) {
            view.callOnClick();
        }
    }

    /**
     * Reports a tapped mention to the listener after the tap sound.
     */
    private void handleMentionClicked(@Nullable String originalText, @NonNull String
            instancePhrase, @NonNull ROMentionedProfile mention) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onMentionsClicked(mention);
        }
    }

    @Override
    public void onItemViewDetached(ListItemNotifications view) {
        // The avatar view has no pending load to cancel.
        super.onItemViewDetached(view);
    }

    /**
     * Callbacks for the four kinds of tap an item reports; each receives the bound notification,
     * except onMentionsClicked, which gets the tapped profile.
     */
    public interface NotificationsClickListener {
        void onNotificationClicked(RONotification item);
        void onProfileImageClicked(RONotification item);
        void onNotificationLongClicked(RONotification item);
        void onMentionsClicked(ROMentionedProfile mention);
    }
}
