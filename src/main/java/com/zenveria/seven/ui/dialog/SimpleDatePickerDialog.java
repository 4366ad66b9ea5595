/*
 * Wraps the platform date picker dialog in a fragment that opens on a preset or current date, can
 * limit the selectable range, and forwards the chosen date to a listener. Callers set the date,
 * the range and the listener through the setters before the dialog is created. onCreateDialog
 * reads those fields, and onStart tints the dialog's buttons once they exist.
 */
package com.zenveria.seven.ui.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveria.seven.R;

import java.util.Calendar;

public class SimpleDatePickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	public DatePickerDialog datePickerDialog;
	public int year;
	public int day;
	public int month;
	/**
	 * These are epoch milliseconds, and 0 means no limit, so a bound at exactly the epoch cannot
	 * be set.
	 */
	public long minDate = 0;
	public long maxDate = 0;
	
	public interface OnDatePickedListener {
		public void onDateSet(int year, int month, int day);
	}
	
	public OnDatePickedListener listener;
	
	/**
	 * Defaults to today. month is one-based (1 to 12), as setDate takes it; Calendar months run
	 * from 0 to 11.
	 */
	public SimpleDatePickerDialog() {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;// Note: one based, as setDate takes it
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	public static boolean isSdkVersionInRange(int minVersion, int maxVersion) {
	    int sdkVersion = Build.VERSION.SDK_INT;
	    // Both ends are inclusive.
	    return sdkVersion >= minVersion && sdkVersion <= maxVersion;
	}
	
	public static boolean isSamsungLollipop() {
	    return Build.MANUFACTURER.equalsIgnoreCase("samsung") 
	            && isSdkVersionInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1);
	}

	@SuppressLint("RestrictedApi")
	@NonNull @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getActivity();
		// On API levels 21 and 22 from the manufacturer matched in isSamsungLollipop, the picker
		// uses the platform Holo light dialog theme instead of the activity's theme.
		if (isSamsungLollipop()) {
			context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
		}
	
		// The one-based month is converted back to Calendar's zero-based range, for example 12
		// becomes 11.
		datePickerDialog = new DatePickerDialog(context, this, year, month - 1, day);
		
		// Each bound is applied only when it was set to a non-zero value.
		if (minDate != 0) datePickerDialog.getDatePicker().setMinDate(minDate);
		if (maxDate != 0) datePickerDialog.getDatePicker().setMaxDate(maxDate);
		
		return datePickerDialog;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		if (listener != null) listener.onDateSet(year, monthOfYear, dayOfMonth);
	}
	
	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}
	
	public void setMinMaxDate(long dateMinimum, long dateMaximum) {
		minDate = dateMinimum;
		maxDate = dateMaximum;
	}
	
	public void setOnDatePickedListener(OnDatePickedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
		super.onStart();

		// The buttons exist only after the dialog is created, which onCreateDialog has done before
		// onStart; any button that is missing is skipped.
		TextView positive = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
		TextView neutral = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEUTRAL);
		TextView negative = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE);

		if (positive != null) positive.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_accent));
		if (neutral != null) neutral.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_accent));
		if (negative != null) negative.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_accent));
	}
}
