/*
 * A NumberPicker whose text colours come from a wrapping theme and whose selection divider is
 * recoloured through reflection. The constructor wraps the context before the superclass builds
 * its views, then looks up NumberPicker's private divider field by name and replaces it with a
 * ColorDrawable of the accent colour.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

import java.lang.reflect.Field;

/**
 * A {@link NumberPicker} subclass which ensures that the {@link NumberPicker} divider is themed
 * properly.
 */
@SuppressWarnings("unused")
public class ThemedNumberPicker extends NumberPicker {
	public ThemedNumberPicker(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public ThemedNumberPicker(Context context, AttributeSet attrs) {
		// The wrapper must exist before super runs, because the superclass inflates and styles its
		// children from the context it receives.
		super(new ContextThemeWrapper(context, R.style.NumberPickerTextColorStyle), attrs);
		setDividerColor(R.color.accent);
	}

	private void setDividerColor(int color){
		try {
			Field[] fields = NumberPicker.class.getDeclaredFields();
			for (Field field: fields) {
				// If no field has this name, the loop ends without a change and the default
				// divider stays.
				if (field.getName().equals("mSelectionDivider")) {
					field.setAccessible(true);
					try {
						// The colour resource id is resolved to an ARGB value first, then wrapped
						// in a ColorDrawable assigned to the divider field.
						field.set(this, new ColorDrawable(ContextCompat.getColor(getContext(), color)));
					} catch (IllegalArgumentException | IllegalAccessException | Resources.NotFoundException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		} catch (Exception e) {
		}
	}
}
