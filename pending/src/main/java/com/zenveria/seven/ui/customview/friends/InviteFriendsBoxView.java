/*
 * Inflates a card with an image, title, body text, optional button and optional exit cross, and
 * routes taps on the card, button and cross to one callback interface. Both constructors run
 * initViews, so the child fields are set before any setter can be called. Each listener setter
 * plays the tap sound through SoundManager before it calls the matching callback. setContent
 * decides which optional children are visible.
 */
package com.zenveria.seven.ui.customview.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.customview.common.SevenButton;

public class InviteFriendsBoxView extends FrameLayout {
    /**
     * Each setter invokes only its own method, so one implementation can be passed to all three
     * setters or only to the ones a screen uses.
     */
    public interface ItemsClickListener {
        void onBoxClicked();
        void onButtonClicked();
        void onExitCrossClicked();
    }

    public MaterialCardView cardView;
    public ImageView image, exitCross;
    public TextView titleText;
    public TextView contentText;
    public SevenButton button;

    public InviteFriendsBoxView(@NonNull Context context) {
        this(context, null);
    }

    public InviteFriendsBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout with this view as parent and then caches its children. The setters below
     * rely on these fields already being set.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.view_invite_your_friends, this);

        cardView = findViewById(R.id.material_card_view);
        image = findViewById(R.id.image);
        exitCross = findViewById(R.id.exit_cross);
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        button = findViewById(R.id.button);
    }

    public void setBoxListener(@NonNull ItemsClickListener listener) {
        cardView.setOnClickListener(__ -> {
            SoundManager.getInstance().playTapSound();
            listener.onBoxClicked();
        });
    }

    public void setButtonListener(@NonNull ItemsClickListener listener) {
        button.setOnClickListener(__ -> {
            SoundManager.getInstance().playTapSound();
            listener.onButtonClicked();
        });
    }

    public void setContent(@DrawableRes final int imageSrc,
                           @NonNull final String title,
                           @NonNull final String content,
                           @Nullable final String button,
                           boolean hasExitCross) {
        // A resource id of 0 hides the image and a null label hides the button. For example,
        // setContent(0, t, c, null, false) leaves only the title and body shown.
        image.setVisibility(imageSrc == 0 ? GONE : VISIBLE);

        image.setImageResource(imageSrc);
        this.button.setVisibility(button == null ? GONE : VISIBLE);
        this.button.setText(button);
        titleText.setText(title);
        contentText.setText(content);
        exitCross.setVisibility(hasExitCross ? VISIBLE : GONE);
    }

    public void setCrossListener(@NonNull ItemsClickListener listener) {
        exitCross.setOnClickListener(__ -> {
            SoundManager.getInstance().playTapSound();
            listener.onExitCrossClicked();
        });
    }
}
