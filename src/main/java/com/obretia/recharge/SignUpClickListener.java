/*
 * Validates the sign-up form in a fixed field order when the button is pressed. The first empty
 * field gets an inline error and nothing is sent. Only when all eleven checked fields hold text
 * does it start a SignUpTask for the activity.
 */
package com.obretia.recharge;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {
	final Agent_SignUp_Activity activity;

	SignUpClickListener(final Agent_SignUp_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Lengths are measured on untrimmed text, so a field holding only spaces passes here even
		// though SignUpTask trims it to an empty value.
		if (activity.agentNameField.getText().toString().length() == 0) {
			activity.agentNameField.setError("Enter Agent Name...!!");
		} else if (activity.mobileField.getText().toString().length() == 0) {
			activity.mobileField.setError("Enter MobileNo..!!");
		} else if (activity.shopNameField.getText().toString().length() == 0) {
			activity.shopNameField.setError("Enter Your Shop Name...!!");
		} else if (activity.addressField.getText().toString().length() == 0) {
			activity.addressField.setError("Enter Shop Address..!!");
		} else if (activity.emailField.getText().toString().length() == 0) {
			activity.emailField.setError("Enter Your Email Id..!!");
		} else if (activity.proofTypeField.getText().toString().length() == 0) {
			activity.proofTypeField.setError("Enter Proof Type..!!");
		} else if (activity.proofDataField.getText().toString().length() == 0) {
			activity.proofDataField.setError("Enter Proof Data..!!");
		} else if (activity.userNameField.getText().toString().length() == 0) {
			activity.userNameField.setError("Enter User Name..!!");
		} else if (activity.passwordField.getText().toString().length() == 0) {
			activity.passwordField.setError("Enter Password..!!");
		} else if (activity.balanceField.getText().toString().length() == 0) {
			activity.balanceField.setError("Enter Balance..!!");
		} else if (activity.pinField.getText().toString().length() == 0) {
			activity.pinField.setError("Enter Pin No..!!");
		} else {
			// A fresh task is made on each valid click because an AsyncTask instance can be
			// executed only once.
			new SignUpTask(activity).execute(new String[0]);
		}
	}
}
