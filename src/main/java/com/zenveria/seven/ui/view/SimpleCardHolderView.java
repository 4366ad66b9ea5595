/*
 * A card made from an inflated layout holding a background image, an icon, a title and a
 * description. initViews runs once in the constructor and caches the child views that every setter
 * uses, so no setter works before inflation. The setters for icon, title and description also make
 * their view visible, so any of these left unset keeps its visibility from the layout.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class SimpleCardHolderView extends FrameLayout {

	public RelativeLayout cardContainer;
	public ImageView backgroundHolder;
	public ImageView cardIcon;
	public TextView titleView;
	public TextView descriptionView;

	@SuppressWarnings("unused")
	public SimpleCardHolderView(@NonNull Context context) {
		this(context, null);
	}

	@SuppressWarnings("unused")
	public SimpleCardHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public final void initViews() {
		inflate(getContext(), R.layout.view_simple_card_holder, this);
		cardContainer = findViewById(R.id.card_container);
		backgroundHolder = findViewById(R.id.background_holder);
		cardIcon = findViewById(R.id.card_icon);
		titleView = findViewById(R.id.title);
		descriptionView = findViewById(R.id.description);
		// Setting the background here, after inflation, means every card gets the card_item_bg
		// drawable whatever the caller's XML sets.
		setBackgroundResource(R.drawable.card_item_bg);
	}

	/**
	 * Adds a rule to the icon's existing params, which the cast requires to be RelativeLayout
	 * params. Calling setLayoutParams again makes the new rule take effect.
	 */
	public void centreImage() {
		RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) cardIcon.getLayoutParams();
		imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		cardIcon.setLayoutParams(imageLayoutParams);
	}

	@SuppressWarnings("unused")
	public void setCardBackground(@DrawableRes int resId){
		backgroundHolder.setImageResource(resId);
	}

	@SuppressWarnings("unused")
	public void setCardContainerPadding(int leftAndRight, int topAndBottom) {
		cardIcon.setPadding(leftAndRight, topAndBottom, leftAndRight, topAndBottom);
	}

	@SuppressWarnings("unused")
	public void setCardHeight(int height) {
		// LayoutParams here is FrameLayout's nested class, so the card takes the full width and
		// the given pixel height inside this frame.
		cardContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	@SuppressWarnings("unused")
	public void setCardIcon(@DrawableRes int resId){
		// Resolves the drawable with this view's context, then delegates, so the icon is also made
		// visible.
		Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
		setCardIcon(drawable);
	}

	@SuppressWarnings("unused")
	public void setCardIcon(Drawable drawable){
		cardIcon.setVisibility(View.VISIBLE);
		cardIcon.setImageDrawable(drawable);
	}

	@SuppressWarnings("unused")
	public void setDescription(@StringRes int resId){
		String description = getContext().getString(resId);
		setDescription(description);
	}

	@SuppressWarnings("unused")
	public void setDescription(String description){
		descriptionView.setVisibility(View.VISIBLE);
		descriptionView.setText(description);
	}

	public void setFullWidth(int height) {
		// Replaces the background's params with new ones, so any rules it had from the layout are
		// dropped.
		backgroundHolder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	public void setTitle(@StringRes int resId){
		String title = getContext().getString(resId);
		setTitle(title);
	}

	@SuppressWarnings("unused")
	public void setTitle(String title){
		titleView.setVisibility(View.VISIBLE);

		// Once a title is shown, the description loses all its padding, whatever the layout gave
		// it.
		descriptionView.setPadding(0, 0, 0, 0);
		titleView.setText(title);
	}

	@SuppressWarnings("unused")
	public void setTitleAppearance(@StyleRes int resId) {
		TextViewCompat.setTextAppearance(titleView, resId);
	}
}
