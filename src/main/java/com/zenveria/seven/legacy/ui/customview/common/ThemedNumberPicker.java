/*
 * NumberPicker whose text color comes from a theme overlay wrapped around the given context, and
 * whose selection divider is recolored through reflection during construction.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;

import java.lang.reflect.Field;

public class ThemedNumberPicker extends NumberPicker {

    public ThemedNumberPicker(Context context) {
        this(context, null);
    }

    public ThemedNumberPicker(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.NumberPickerTextColorStyle), attrs);
        setDividerColor(R.color.accent);
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, and writes a ColorDrawable into
     * NumberPicker's private mSelectionDivider field. If the field is missing or cannot be set,
     * the existing divider stays.
     */
    private void setDividerColor(int color) {
        try {
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        ColorDrawable c = new ColorDrawable(ContextCompat.getColor(getContext(), color));
                        pf.set(this , c);
                    } catch (IllegalArgumentException | IllegalAccessException | Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // Only one field can match, so the scan stops here.
                    break;
                }
            }
        }catch (Exception e){

        }
    }
}
