/*
 * Opens a date picker that starts on today's date, for choosing the from date. Setting dateTarget
 * to "frm" first makes the fragment's onDateSet put the result in the from button without
 * fetching.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class FromDateClickListener implements View.OnClickListener {
	final RechargeHistoryFragment fragment;

	FromDateClickListener(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dateTarget = "frm";
		Calendar cal = Calendar.getInstance();
		DatePickerDialog dpd = DatePickerDialog.newInstance(fragment, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		dpd.show(fragment.b().getFragmentManager(), "Select From Date");
	}
}
