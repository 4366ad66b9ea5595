/*
 * Thin AppCompat autocomplete field. Both constructors pass straight to the base class, and the
 * only changed behaviour is the empty replaceText override.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class UsernameAutocompleteTextView extends AppCompatAutoCompleteTextView {

	public UsernameAutocompleteTextView(Context context) {
		super(context);
	}

	public UsernameAutocompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Picking a suggestion leaves the typed text unchanged
	@Override
	public void replaceText(CharSequence text) {
	}
}
