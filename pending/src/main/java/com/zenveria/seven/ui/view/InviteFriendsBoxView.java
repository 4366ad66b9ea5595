/*
 * Wraps an inflated invite card with an optional icon, a title, a text, an optional button and an
 * optional close cross. setContent fills these parts and shows or hides them. Three separate
 * setters wire the card, the button and the cross to one method each of an ItemsClickListener, and
 * each click plays the tap sound first. The same listener can be passed to all three setters,
 * because each setter calls only its own method.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;

public class InviteFriendsBoxView extends FrameLayout {

    public MaterialCardView materialCardView;

    public ImageView iconImageView;

    public ImageView exitCrossImageView;

    public TextView titleTextView;

    public TextView contentTextView;

    public SevenButton inviteFriendsButton;

    public InviteFriendsBoxView(@NonNull Context context) {
        this(context, null);
    }

    public InviteFriendsBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_invite_your_friends, this);
        materialCardView = findViewById(R.id.material_card_view);
        iconImageView = findViewById(R.id.image);
        exitCrossImageView = findViewById(R.id.exit_cross);
        titleTextView = findViewById(R.id.title_text);
        contentTextView = findViewById(R.id.content_text);
        inviteFriendsButton = findViewById(R.id.button);
    }

    /**
     * Replaces any earlier card listener; this setter only ever triggers onBoxClicked.
     */
    public void setBoxListener(@NonNull ItemsClickListener itemsClickListener) {
        materialCardView.setOnClickListener(view -> {
            SoundManager.getInstance().playTapSound();
            itemsClickListener.onBoxClicked();
        });
    }

    public void setButtonListener(@NonNull ItemsClickListener itemsClickListener) {
        inviteFriendsButton.setOnClickListener(view -> {
            SoundManager.getInstance().playTapSound();
            itemsClickListener.onButtonClicked();
        });
    }

    /**
     * An icon id of 0 hides the icon and a null button text hides the button, while the title and
     * description are set even when null. For example, setContent(0, t, d, null, false) leaves
     * only the title and the text visible.
     */
    public void setContent(int iconResourceId, String title, String description, String buttonText, boolean shouldDisplayExitCross) {
        iconImageView.setVisibility(iconResourceId != 0 ? VISIBLE : GONE);
        iconImageView.setImageResource(iconResourceId);
        inviteFriendsButton.setVisibility(buttonText != null ? VISIBLE : GONE);
        inviteFriendsButton.setText(buttonText);
        titleTextView.setText(title);
        contentTextView.setText(description);
        exitCrossImageView.setVisibility(shouldDisplayExitCross ? VISIBLE : GONE);
    }

    public void setCrossListener(@NonNull ItemsClickListener itemsClickListener) {
        exitCrossImageView.setOnClickListener(view -> {
            SoundManager.getInstance().playTapSound();
            itemsClickListener.onExitCrossClicked();
        });
    }

    public interface ItemsClickListener {
        void onBoxClicked();
        void onButtonClicked();
        void onExitCrossClicked();
    }
}
