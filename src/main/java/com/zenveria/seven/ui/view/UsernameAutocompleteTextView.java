/*
 * An autocomplete field whose replaceText override is empty, so choosing a suggestion leaves the
 * typed text in the field unchanged.
 */
package com.zenveria.seven.ui.view;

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

	@Override
	public void replaceText(CharSequence text) {
		// DO NOTHING!!!
	}
}
