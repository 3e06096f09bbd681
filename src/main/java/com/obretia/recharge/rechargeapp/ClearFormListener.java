/*
 * Click listener for a DTH_Activity form that empties the subscriber number, amount and PIN fields
 * and selects the first operator entry again.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;

class ClearFormListener implements View.OnClickListener {
	final DTH_Activity activity;

	ClearFormListener(DTH_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Clear all the fields of the form.
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		activity.subscriberNumberField.setText("");
		activity.amountField.setText("");
		activity.pinField.setText("");
		activity.operatorSpinner.setSelection(0);
	}
}
