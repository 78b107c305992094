/*
 * Writes the picked day into a shared Date and shows it as either the illness date or the
 * birthday.
 */
package com.ixneren.glucose.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	final UserEditActivity activity;
	private final Date date;
	private final int pickType;
	BirthDateSetListener(UserEditActivity activity, Date date, int pickType) {
		this.activity = activity;
		this.date = date;
		this.pickType = pickType;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Date keeps years as an offset from 1900, so 1985 is stored as 85. DatePicker months are
		// already 0-based like Date's, so monthOfYear goes in unchanged.
		date.setYear(year - 1900);
		date.setMonth(monthOfYear);
		date.setDate(dayOfMonth);
		// Only pickType 2 means the illness date; every other value updates the birthday.
		if (pickType == 2) {
			UserEditActivity.setIllnessDateText(activity, date);
		} else {
			UserEditActivity.setBirthdayText(activity, date);
		}
	}
}
