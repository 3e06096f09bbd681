/*
 * Runs one agent sign-up off the UI thread. onPreExecute shows a non-cancellable progress dialog,
 * and doInBackground reads the trimmed form fields and posts them as named form parameters through
 * the activity's JsonParser. onPostExecute then dismisses the dialog and reacts to the outcome.
 * The two steps communicate only through the activity's signUpResult, because signUp always
 * returns null. A result of 1 opens LoginActivity and closes the form, and any other value shows a
 * failure toast and leaves the form open for another try.
 */
package com.obretia.recharge;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SignUpTask extends AsyncTask {
	final Agent_SignUp_Activity activity;

	SignUpTask(final Agent_SignUp_Activity activity) {
		this.activity = activity;
	}

	protected String signUp(String... params) {
		try {
			// The list is rebuilt on each run, so a retry does not resend the pairs from an
			// earlier attempt.
			activity.params = new ArrayList();
			String agentName = activity.agentNameField.getText().toString()
					.trim();
			String mobile = activity.mobileField.getText().toString().trim();
			String shopName = activity.shopNameField.getText().toString()
					.trim();
			String shopAddress = activity.addressField.getText().toString()
					.trim();
			String emailId = activity.emailField.getText().toString().trim();
			String proofType = activity.proofTypeField.getText().toString()
					.trim();
			String proofData = activity.proofDataField.getText().toString()
					.trim();
			String userName = activity.userNameField.getText().toString()
					.trim();
			String password = activity.passwordField.getText().toString()
					.trim();
			String balance = activity.balanceField.getText().toString().trim();
			String pin = activity.pinField.getText().toString().trim();
			String joinDate = activity.joinDateField.getText().toString().trim();

			// These keys, spelled as written including a_prouf_type and a_prouf_data, are the form
			// field names the POST carries. Renaming one changes what the server receives.
			activity.params.add(new BasicNameValuePair("agent_name", agentName));
			activity.params.add(new BasicNameValuePair("a_mobile", mobile));
			activity.params
					.add(new BasicNameValuePair("a_shop_name", shopName));
			activity.params.add(new BasicNameValuePair("a_shop_address",
					shopAddress));
			activity.params.add(new BasicNameValuePair("a_emailid", emailId));
			activity.params.add(new BasicNameValuePair("a_prouf_type",
					proofType));
			activity.params.add(new BasicNameValuePair("a_prouf_data",
					proofData));
			activity.params
					.add(new BasicNameValuePair("a_username", userName));
			activity.params
					.add(new BasicNameValuePair("a_password", password));
			activity.params.add(new BasicNameValuePair("a_bal", balance));
			activity.params.add(new BasicNameValuePair("a_pin", pin));
			activity.params.add(new BasicNameValuePair("agent_join_date",
					joinDate));
			Log.d("agent_name", agentName);
			Log.d("mobile", mobile);
			Log.d("shop name", shopName);
			Log.d("address", shopAddress);
			Log.d("email", emailId);
			Log.d("p type", proofType);
			Log.d("p data", proofData);
			Log.d("U name", userName);
			Log.d("balance", balance);
			Log.d("Date", joinDate);
			JSONObject json = activity.parser
					.makeHttpRequest(
							"https://topup-service.example/app/agent_signup.php",
							"POST", activity.params);
			// If the request failed, json is null and toString throws. The outer catch then logs
			// the error, and signUpResult keeps whatever value it already had.
			Log.d("Create Response", json.toString());

			try {
				// A reply such as {"success":1} sets the result to 1. A reply without a success
				// key throws, the error is only printed, and the result is left unchanged.
				activity.signUpResult = json.getInt("success");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}		
		return null;
	}

	protected void showResult(String result) {
		activity.progressDialog.dismiss();
		// The result is not reset per run. A run that read no reply therefore sees the value left
		// by any earlier run on this activity, which starts at 0.
		if (activity.signUpResult == 1) {
			Toast.makeText(activity.getApplicationContext(),
					"Sign Up Successful...!!", Toast.LENGTH_LONG).show();
			Intent signupIntent = new Intent(activity.getApplicationContext(),
					LoginActivity.class);
			activity.startActivity(signupIntent);
			activity.finish();

		} else{
			Toast.makeText(activity.getApplicationContext(),
					"Failed to Sign Up!!", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because execute is called with a String array, which becomes this varargs
		// array itself.
		return signUp((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is stored on the activity so that showResult can dismiss it once the
		// background step finishes.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Sign Up A New User...!");
		activity.progressDialog.setTitle("Agent Sign Up");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

}
