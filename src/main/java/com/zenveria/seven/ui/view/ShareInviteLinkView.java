/*
 * Inflates the share-invite layout into this frame and forwards taps on its invite button to an
 * optional listener.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public class ShareInviteLinkView extends FrameLayout {

	public interface InviteButtonListener {
		void onInviteButtonTapped();
	}

	@Nullable
	public InviteButtonListener buttonListener;

	public ShareInviteLinkView(@NonNull Context context) {
		this(context, null);
	}

	public ShareInviteLinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView(){
		inflate(getContext(), R.layout.view_share_invite_link, this);

		initInviteButton();
	}

	public void setButtonListener(InviteButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	private void initInviteButton(){
		MaterialButton button = findViewById(R.id.button_invite);
		// The click handler reads buttonListener at tap time, so a listener set after construction
		// still receives taps. Without one, a tap does nothing.
		button.setOnClickListener(this::onInviteClicked);
	}

	private void onInviteClicked(View button){
		if(buttonListener != null){
			buttonListener.onInviteButtonTapped();
		}
	}
}
