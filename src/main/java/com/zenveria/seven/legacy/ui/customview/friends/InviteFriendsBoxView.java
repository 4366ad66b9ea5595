/*
 * Shows a card that invites the user to bring in friends. The card has an optional image, a title,
 * body text, an optional action button and an optional close cross, all inflated from
 * view_invite_your_friends. setContent fills the parts and shows or hides them. The three listener
 * setters attach an ItemsClickListener to the card, the button or the cross. Each wraps it in an
 * ItemsClickListenerAdapter with its own byte tag (0, 1 or 2), so one adapter type serves all
 * three targets.
 */
package com.zenveria.seven.legacy.ui.customview.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ItemsClickListenerAdapter;

public class InviteFriendsBoxView extends FrameLayout {

    public interface ItemsClickListener {
        void onButtonClicked();
        void onBoxClicked();
        void onExitCrossClicked();
    }

    public static final int defaultFlag = 0;

    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView contentView;
    public final SevenButton buttonView;
    public final ImageView exitCrossView;
    public final ImageView imageView;

    public InviteFriendsBoxView(Context context) {
        this(context, null);
    }

    public InviteFriendsBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_invite_your_friends, this);

        cardView = findViewById(R.id.material_card_view);
        imageView = findViewById(R.id.image);
        exitCrossView = findViewById(R.id.exit_cross);
        titleView = findViewById(R.id.title_text);
        contentView = findViewById(R.id.content_text);
        buttonView = findViewById(R.id.button);
    }

    /**
     * Each setter replaces the previous click listener on its own view; the same listener object
     * can be passed to all three.
     */
    public void setBoxListener(ItemsClickListener listener) {
        cardView.setOnClickListener(new ItemsClickListenerAdapter(listener, (byte) 0));
    }

    public void setButtonListener(ItemsClickListener listener) {
        buttonView.setOnClickListener(new ItemsClickListenerAdapter(listener, (byte) 1));
    }

    public void setCrossListener(ItemsClickListener listener) {
        exitCrossView.setOnClickListener(new ItemsClickListenerAdapter(listener, (byte) 2));
    }

    /**
     * An image id of 0 hides the image, a null button label hides the button, and showExitCross
     * false hides the cross. The title and content are always set, even when they are null.
     */
    public void setContent(@DrawableRes int image, String title, String content, String button, boolean showExitCross) {
        imageView.setVisibility(image == 0 ? View.GONE : View.VISIBLE);
        imageView.setImageResource(image);

        buttonView.setVisibility(button == null ? View.GONE : View.VISIBLE);
        buttonView.setText(button);

        titleView.setText(title);
        contentView.setText(content);

        exitCrossView.setVisibility(!showExitCross ? View.GONE : View.VISIBLE);
    }
}
