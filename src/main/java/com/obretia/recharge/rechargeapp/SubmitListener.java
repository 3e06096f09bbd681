/*
 * Submit button listener for DTH_Activity; a click only calls showPinDialog on that activity.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;

class SubmitListener implements View.OnClickListener {
	final DTH_Activity activity;

	SubmitListener(DTH_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPinDialog();
	}
}
